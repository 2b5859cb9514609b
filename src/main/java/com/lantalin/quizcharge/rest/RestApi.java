/*
 * Sends every API call as a JSON POST through one shared AsyncHttpClient. sendRequest adds the
 * encrypted API_SECRET and API_KEY headers, then posts to the base URL from buildUrl joined with
 * the caller's relative path, and the caller's handler receives the reply.
 */
package com.lantalin.quizcharge.rest;

import android.content.Context;

import com.lantalin.quizcharge.quiz.StringCipher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * This class is used for managing RestAPI
 */
public class RestApi {

    /**
     * Each request gets its own context over the client's shared one. Requests running at once
     * otherwise read each other's connection from it and fail with "Connection has been shut down".
     */
    private static AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                Context context) {
            // BasicHttpContext with the shared context as parent lets lookups fall back to it
            // while attributes this request sets stay local.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                    responseHandler, context);
        }
    };

    /**
     * Both values are encrypted again on every call with the same key as EditProfileActivity's
     * cipher, and the headers are set on the static client, so they apply to all requests it
     * sends.
     */
    public static void sendRequest(Context context, String relativeUrl, StringEntity entity, AsyncHttpResponseHandler responseHandler) {
        StringCipher cipher = new StringCipher("Ks0c18huL5y6492");
        String apiSecret = cipher.encryptString("cYIoggSbd3voPcu");
        String apiKey = cipher.encryptString("Hf0r61cfL7y2636");
        client.addHeader("API_SECRET", apiSecret);
        client.addHeader("API_KEY", apiKey);
        client.post(context, buildUrl(relativeUrl), entity, "application/json", responseHandler);
    }

    private static String buildUrl(String relativeUrl) {
        // The quizcharge.api.url system property, when set, replaces the default base; relativeUrl
        // is appended with no separator, so the base must end with a slash, as the default does.
        return System.getProperty("quizcharge.api.url", "http://api.example:80/quizchargerestwebservice/rest/") + relativeUrl;
    }
}
