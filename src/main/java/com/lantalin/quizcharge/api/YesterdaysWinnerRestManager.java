/*
 * Requests yesterday's winners with the encrypted stored access token as the only body field.
 * YesterdaysWinnerResponseHandler writes the result back into winners and the local database.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class YesterdaysWinnerRestManager {
    /**
     * Reset to an empty array at each fetch and replaced by the handler on a true Response; it
     * stays empty otherwise.
     */
    JSONArray winners;

    public void fetchYesterdaysWinner(Context context) {
        winners = new JSONArray();
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        PreferenceStore preferenceStore = new PreferenceStore();
        String accessToken = preferenceStore.getString(context, "accesstoken");
        String encryptedAccessToken = stringCipher.encryptString(accessToken);
        StringEntity entity = null;
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("access_token_encrypted", encryptedAccessToken);
            // If the body cannot be built, entity stays null and the request is still sent.
            entity = new StringEntity(jsonBody.toString());
        } catch (Exception ignored) {
        }
        RestApi.sendRequest(context, "selectyesterdayswinner/doselectyesterdayswinner", entity,
                new YesterdaysWinnerResponseHandler(this, context));
    }
}
