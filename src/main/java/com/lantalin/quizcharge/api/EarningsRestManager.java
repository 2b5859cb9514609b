package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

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
        a.a.a.a.g.g entity = null;
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("access_token_encrypted", encryptedAccessToken);
            entity = new a.a.a.a.g.g(jsonBody.toString());
        } catch (Exception ignored) {
        }
        RestApi.sendRequest(context, "selectuserearnings/doselectuserearnings", entity,
                new EarningsResponseHandler(this, dialog, context));
    }
}
