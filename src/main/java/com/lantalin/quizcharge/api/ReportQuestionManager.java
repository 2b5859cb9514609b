package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

/**
 * Performs sending of information related to reported questions to the remote server
 */

public class ReportQuestionManager {

    // Field definitions
    String TAG="ReportQuestionManager";
    /**
     * Replaced with a new PreferenceStore on every call.
     */
    PreferenceStore prefs;

    /**
     * Performs sending of report question request to the remote server
     *
     * @param mContext Reference to the application context
     * @param categoryId Integer, giving the category under which question is reported
     * @param questionId Integer, giving the id of question being reported
     */
    public void reportQuestion(Context mContext, int categoryId, int questionId){

        String accesstoken;
        prefs = new PreferenceStore();
        accesstoken = prefs.getString(mContext, "accesstoken");

        // This key string is the same one used by the other managers in this package.
        StringCipher scipher = new StringCipher("Ks0c18huL5y6492");
        String accesstokenencrypted = scipher.encryptString(accesstoken);

        // Stays null if building the JSON body throws.
        StringEntity entity = null;
        JSONObject deviceidentifier = new JSONObject();
        try {
            deviceidentifier.put("access_token_encrypted", accesstokenencrypted);
            deviceidentifier.put("category_id", categoryId);
            deviceidentifier.put("question_id", questionId);
            entity = new StringEntity(deviceidentifier.toString());
        } catch (Exception e) {

        }

        // The method returns nothing; the outcome is shown only through the handler's toasts.
        RestApi.sendRequest(mContext, "reportquestion/doreportquestion", entity, new ReportQuestionResponseHandler(this,mContext));
    }
}
