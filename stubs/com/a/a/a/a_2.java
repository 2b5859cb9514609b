// Stand-in for the obfuscated AsyncHttpClient of android-async-http; hands on to the served
// com.loopj.android.http.AsyncHttpClient.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;

public class a_2 extends AsyncHttpClient {

    /** addHeader: sent with every later request. */
    public void a(String name, String value) {
        addHeader(name, value);
    }

    /** post with an entity and content type. */
    public void a(Context context, String url, HttpEntity entity, String contentType,
            ResponseHandlerInterface handler) {
        post(context, url, entity, contentType, handler);
    }
}
