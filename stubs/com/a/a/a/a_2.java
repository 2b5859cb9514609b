// Stand-in for the obfuscated AsyncHttpClient of android-async-http; hands on to the served
// com.loopj.android.http.AsyncHttpClient.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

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

    /**
     * Each request gets its own context over the client's shared one. Requests running at once
     * otherwise read each other's connection from it and fail with "Connection has been shut
     * down".
     */
    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
            HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
            Context context) {
        return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                responseHandler, context);
    }
}
