/*
 * Starts the earnings fetch by showing a non-cancelable progress dialog and encrypting the stored
 * access token with StringCipher. It wraps the token in a one-key JSON body and posts it to the
 * select-user-earnings endpoint through RestApi.sendRequest. The dialog is handed to
 * EarningsResponseHandler, which dismisses it on both success and failure.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

public class EarningsRestManager {
    String TAG = "SelectUserEarningsRestManager";

    public void fetchUserEarnings(Context context) {
        ProgressDialog dialog = ProgressDialog.show(context, "Loading...",
                "Please wait...", false);
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        PreferenceStore preferenceStore = new PreferenceStore();
        String accessToken = preferenceStore.getString(context, "accesstoken");
        String encryptedAccessToken = stringCipher.encryptString(accessToken);
        StringEntity entity = null;
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("access_token_encrypted", encryptedAccessToken);
            // If building the body throws, entity stays null and is still passed on.
            entity = new StringEntity(jsonBody.toString());
        } catch (Exception ignored) {
        }
        RestApi.sendRequest(context, "selectuserearnings/doselectuserearnings", entity,
                new EarningsResponseHandler(this, dialog, context));
    }
}
