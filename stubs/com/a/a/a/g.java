// Stand-in for the obfuscated AsyncHttpResponseHandler of android-async-http; extends the served
// com.loopj.android.http.AsyncHttpResponseHandler and forwards onSuccess/onFailure.
package com.a.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class g extends AsyncHttpResponseHandler {

    /** onSuccess */
    public abstract void a(int statusCode, e_2[] headers, byte[] responseBody);

    /** onFailure */
    public abstract void a(int statusCode, e_2[] headers, byte[] responseBody, Throwable error);

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        a(statusCode, wrap(headers), responseBody);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        a(statusCode, wrap(headers), responseBody, error);
    }

    private static e_2[] wrap(Header[] headers) {
        if (headers == null) {
            return null;
        }
        e_2[] wrapped = new e_2[headers.length];
        for (int i = 0; i < headers.length; i++) {
            wrapped[i] = new e_2(headers[i].getName(), headers[i].getValue());
        }
        return wrapped;
    }
}
