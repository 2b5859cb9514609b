package com.lantalin.quizcharge.rest;

import a.a.a.a.g.g;

import android.content.Context;

import com.lantalin.quizcharge.quiz.StringCipher;

/**
 * This class is used for managing RestAPI
 */
public class RestApi {

    private static com.a.a.a.a_2 client = new com.a.a.a.a_2();

    public static void sendRequest(Context context, String relativeUrl, g responseHandler, com.a.a.a.g headerHandler) {
        StringCipher cipher = new StringCipher("Ks0c18huL5y6492");
        String apiSecret = cipher.encryptString("cYIoggSbd3voPcu");
        String apiKey = cipher.encryptString("Hf0r61cfL7y2636");
        client.a("API_SECRET", apiSecret);
        client.a("API_KEY", apiKey);
        client.a(context, buildUrl(relativeUrl), responseHandler, "application/json", headerHandler);
    }

    private static String buildUrl(String relativeUrl) {
        return System.getProperty("quizcharge.api.url", "http://api.example:80/quizchargerestwebservice/rest/") + relativeUrl;
    }
}
