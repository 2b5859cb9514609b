/*
 * Sends a coin amount and a count for one named column, with the encrypted stored access token, to
 * the update-earnings endpoint. Only the buyitems method shows a progress dialog, which is kept in
 * a field so UpdateEarningsResponseHandler can dismiss it. The handler also receives the method to
 * choose its follow-up.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateEarningsRestManager {
    /**
     * Set only when method is buyitems; otherwise it keeps whatever an earlier call left, or null.
     */
    ProgressDialog dialog;
    PreferenceStore preferences;

    /**
     * method is compared with equals, so it must not be null.
     */
    public void updateEarnings(Context context, int coin, String column, int count, String method) {
        if (method.equals("buyitems")) {
            dialog = ProgressDialog.show(context, "Updating...",
                    "Please wait...", false);
        }

        preferences = new PreferenceStore();
        String accessToken = preferences.getString(context, "accesstoken");
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        String encryptedAccessToken = stringCipher.encryptString(accessToken);
        JSONObject userEarningsDetails = new JSONObject();
        JSONArray userEarningsDetailsArray = new JSONArray();
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("access_token_encrypted", encryptedAccessToken);
            jsonBody.put("coins", coin);
            jsonBody.put("column_name", column);
            jsonBody.put("count", count);
            userEarningsDetailsArray.put(jsonBody);
            // The record is wrapped in a one-element array stored as a string under
            // user_earnings_details_array.
            userEarningsDetails.put("user_earnings_details_array", userEarningsDetailsArray.toString());
        } catch (Exception ignored) {
        }
        StringEntity entity = null;
        try {
            entity = new StringEntity(userEarningsDetails.toString());
        } catch (Exception ignored) {
        }
        RestApi.sendRequest(context, "updateuserearnings/doupdateuserearnings", entity,
                new UpdateEarningsResponseHandler(this, method, context));
    }
}
