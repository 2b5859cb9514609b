// Stand-in for the obfuscated ImageLoader of Universal Image Loader; hands on to the served
// com.nostra13.universalimageloader.core.ImageLoader, which does the loading.
package com.b.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class g_2 {

    private static g_2 instance;

    private final ImageLoader loader = ImageLoader.getInstance();

    /** getInstance */
    public static synchronized g_2 a() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** init: a second call keeps the first configuration. */
    public void a(h configuration) {
        loader.init(configuration.configuration);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, d_2 options) {
        loader.displayImage(uri, imageView, options.options);
    }

    /** displayImage with a loading listener */
    public void a(String uri, ImageView imageView, d_2 options, a_2 listener) {
        loader.displayImage(uri, imageView, options.options, new ListenerAdapter(listener));
    }

    private static class ListenerAdapter implements ImageLoadingListener {
        private final a_2 listener;

        ListenerAdapter(a_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            listener.a(imageUri, view);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            listener.a(imageUri, view, new b_2(failReason));
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            listener.a(imageUri, view, loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            listener.b(imageUri, view);
        }
    }
}
