// Stand-in for the obfuscated DisplayImageOptions.Builder of Universal Image Loader; wraps the
// served com.nostra13.universalimageloader.core.DisplayImageOptions.Builder.
// The call sites chain b(true).c(true).a(true).b(res).c(res).a(res).a(), the order of the
// library's usual recipe: cacheInMemory, cacheOnDisk, considerExifParams, showImageOnLoading,
// showImageForEmptyUri, showImageOnFail, build.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** considerExifParams */
    public f_2 a(boolean considerExifParams) {
        builder.considerExifParams(considerExifParams);
        return this;
    }

    /** cacheInMemory */
    public f_2 b(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    /** cacheOnDisk */
    public f_2 c(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    /** showImageOnFail */
    public f_2 a(int imageRes) {
        builder.showImageOnFail(imageRes);
        return this;
    }

    /** showImageOnLoading */
    public f_2 b(int imageRes) {
        builder.showImageOnLoading(imageRes);
        return this;
    }

    /** showImageForEmptyUri */
    public f_2 c(int imageRes) {
        builder.showImageForEmptyUri(imageRes);
        return this;
    }

    /** build */
    public d_2 a() {
        return new d_2(builder.build());
    }
}
