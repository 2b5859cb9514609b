/*
 * Shows a progress dialog, starts the four prize lists and the prize array afresh, and posts the
 * stored access token, passed through StringCipher, to the today's-prize endpoint.
 * TodaysPrizeResponseHandler fills these package-visible fields. The first array entry goes to the
 * screen's header views, and each later entry adds one item to every list.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Performs loading of today's prize from the remote server
 */

public class TodaysPrizeManager {

    // Field definitions
    List prizeTitles;
    /**
     * The lists run in parallel: index i in each describes the same prize, which is entry i+1 of
     * the server array.
     */
    List prizeAmounts;
    List prizeRanks;
    List prizeDates;
    JSONArray prizes;

    /**
     * Performs execution of request for loading today's prize from the server
     *
     * @param mContext  Reference to the calling context
     */
    public void loadTodaysPrize(Context mContext){

        // New lists on each call stop a repeated load from appending to the previous results.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "Loading...", "Please wait...", false);
        prizeTitles = new ArrayList();
        prizeAmounts = new ArrayList();
        prizeRanks = new ArrayList();
        prizeDates = new ArrayList();
        prizes = new JSONArray();

        String key = "accesstoken";
        PreferenceStore preferenceStore = new PreferenceStore();
        String accesstoken = preferenceStore.getString(mContext, key);

        StringCipher scipher = new StringCipher("Ks0c18huL5y6492");
        String accesstokenencrypted = scipher.encryptString(accesstoken);
        StringEntity entity = null;
        JSONObject deviceidentifier = new JSONObject();
        try {
            deviceidentifier.put("access_token_encrypted", accesstokenencrypted);

            entity = new StringEntity(deviceidentifier.toString());
        } catch (Exception e) {

        }

        // The handler gets this manager so that it can write into its fields.
        RestApi.sendRequest(mContext, "selecttodaysprize/doselecttodaysprize", entity, new TodaysPrizeResponseHandler(this, dialog, mContext));
    }
}
