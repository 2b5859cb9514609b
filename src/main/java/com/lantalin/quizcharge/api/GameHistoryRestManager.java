/*
 * Starts the game-history request. It shows a non-cancelable progress dialog, resets the four
 * lists, encrypts the stored access token with StringCipher and posts it as JSON through RestApi.
 * GameHistoryResponseHandler receives this manager so it can fill the lists, and receives the
 * dialog so it can dismiss it.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads the user's played days, newest first, for the game history screen.
 */
public class GameHistoryRestManager {
    /** Parallel lists, one entry a day, filled by the handler. */
    List points, ranks, playCounts, dates;

    public void fetchGameHistory(Context context) {
        ProgressDialog dialog = ProgressDialog.show(context, "Loading...",
                "Please wait...", false);
        // New lists on every call, so a second fetch starts empty instead of appending to the rows
        // of the first.
        points = new ArrayList();
        ranks = new ArrayList();
        playCounts = new ArrayList();
        dates = new ArrayList();
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        PreferenceStore preferenceStore = new PreferenceStore();
        String accessToken = preferenceStore.getString(context, "accesstoken");
        String encryptedAccessToken = stringCipher.encryptString(accessToken);
        // If building the body throws, entity stays null and the request below is still sent with
        // that null entity.
        StringEntity entity = null;
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("access_token_encrypted", encryptedAccessToken);
            entity = new StringEntity(jsonBody.toString());
        } catch (Exception ignored) {
        }
        // The handler holds a reference to this manager and reads its lists, so the lists must be
        // assigned before the request goes out.
        RestApi.sendRequest(context, "selectusergamehistory/doselectusergamehistory", entity,
                new GameHistoryResponseHandler(this, dialog, context));
    }
}
