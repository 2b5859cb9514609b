/*
 * Builds the daily points request from the encrypted stored access token and today's date from
 * DateProvider, then posts it to the points-and-earnings endpoint. It creates the PreferenceStore
 * held in preferences and shares it, along with the same StringCipher, with PointsResponseHandler,
 * which saves the fetched values through them.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.DateProvider;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

public class PointsRestManager {
    /**
     * Stays null until fetchPointsAndEarnings runs, and the handler reads it.
     */
    PreferenceStore preferences;

    public void fetchPointsAndEarnings(Context context) {
        preferences = new PreferenceStore();
        String accessToken = preferences.getString(context, "accesstoken");
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        String encryptedAccessToken = stringCipher.encryptString(accessToken);
        DateProvider dateProvider = new DateProvider();
        String date = dateProvider.todayDate();
        StringEntity entity = null;
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("access_token_encrypted", encryptedAccessToken);
            jsonBody.put("date", date);
            entity = new StringEntity(jsonBody.toString());
        } catch (Exception ignored) {
        }
        RestApi.sendRequest(context, "selectuserpointsandearnings/doselectuserpointsandearnings", entity,
                new PointsResponseHandler(this, context, stringCipher));
    }
}
