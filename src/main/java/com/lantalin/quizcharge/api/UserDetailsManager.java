/*
 * Shows a progress dialog and posts the stored access token, passed through StringCipher, as the
 * only field of a JSON body to the user-profile endpoint. UserDetailsResponseHandler dismisses the
 * dialog and, on success, fills the edit-profile views from the first entry of the returned data
 * array.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

/**
 * Performs loading of user profile information from the remote server
 */

public class UserDetailsManager {

    // Field definitions
    String TAG = "SelectUserDetailsRestManager";

    /**
     * Performs execution of fetching of user profile information request
     *
     * @param mContext Reference to the calling context
     */
    public void loadUserDetails(Context mContext){

        // Created before the request because the handler dismisses it in both its success and
        // failure callbacks.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "Loading...", "Please wait...", false);

        StringEntity entity = null;

        String accesstoken;
        PreferenceStore preferenceStore = new PreferenceStore();
        accesstoken = preferenceStore.getString(mContext, "accesstoken");

        StringCipher scipher = new StringCipher("Ks0c18huL5y6492");
        String accesstokenencrypted = scipher.encryptString(accesstoken);


        try{

            JSONObject deviceidentifier = new JSONObject();
            deviceidentifier.put("access_token_encrypted", accesstokenencrypted);
            entity = new StringEntity(deviceidentifier.toString());

        }catch(Exception e){

        }

        // The handler takes the same dialog and context so it can dismiss the one and look up
        // views in the other, which it casts to Activity.
        UserDetailsResponseHandler userDetailsResponseHandler = new UserDetailsResponseHandler(this,dialog,mContext);
        RestApi.sendRequest(mContext, "selectuserprofiledetails/doselectuserprofiledetails", entity, userDetailsResponseHandler);
    }
}
