/*
 * Shows a loading dialog, builds a JSON body holding the quiz category and the stored access
 * token, each passed through the same StringCipher, and posts it to the question-selection
 * endpoint through RestApi. SelectQuestionsResponseHandler receives the dialog, the cipher and the
 * context, and on success writes the returned array into the static questions field.
 * selectQuestions resets that field first, so any reader sees an empty array until a reply
 * replaces it.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.view.TransparentDialogHelper;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Performs loading of quiz questions from the remote server
 */

public class SelectQuestionsManager {

    // Field definitions
    static JSONArray questions;

    /**
     * Performs execution of question selection request on the remote server
     *
     * @param mContext Reference to the calling context
     * @param quizCategory String specifying the category of quiz being played
     */
    public void selectQuestions(Context mContext, String quizCategory){

        // The handler dismisses this dialog in both onSuccess and onFailure, so it must be shown
        // before the request is sent.
        TransparentDialogHelper transparentDialogHelper = new TransparentDialogHelper();
        transparentDialogHelper.show(mContext,"QUESTION 1");

        // Resetting here drops the questions of any earlier game before the new request starts.
        questions = new JSONArray();
        StringEntity entity = null;

        String category = quizCategory;
        // This one cipher instance is used for both the category and the token, and is then handed
        // to the handler, which uses it to decrypt the stored games-left count.
        StringCipher scipher = new StringCipher("Ks0c18huL5y6492");
        String catenc = scipher.encryptString(category);

        String key = "accesstoken";
        PreferenceStore preferenceStore = new PreferenceStore();
        String accesstoken = preferenceStore.getString(mContext, key);
        String accesstokenencrypted = scipher.encryptString(accesstoken);

        try{
            JSONObject deviceidentifier = new JSONObject();
            deviceidentifier.put("categoryidencrypted", catenc);
            deviceidentifier.put("access_token_encrypted", accesstokenencrypted);

            entity = new StringEntity(deviceidentifier.toString());

        }catch(Exception e){
            // If the body cannot be built, the user is told and sent back to the home screen.
            Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();

            Intent i = new Intent(mContext, com.lantalin.quizcharge.activity.HomeScreenActivity.class);
            mContext.startActivity(i);
        }

        SelectQuestionsResponseHandler selectQuestionsResponseHandler = new SelectQuestionsResponseHandler(this,transparentDialogHelper,scipher,mContext);

        RestApi.sendRequest(mContext, "selectquestions/doselectquestions", entity, selectQuestionsResponseHandler);
    }

}
