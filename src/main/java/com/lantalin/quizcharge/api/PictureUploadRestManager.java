/*
 * Sends the image and thumbnail paths from a MediaInfo, together with the encrypted stored access
 * token, to the profile-picture update endpoint while a non-cancelable dialog is shown.
 * PictureUploadResponseHandler dismisses that dialog and reports the outcome.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.model.MediaInfo;
import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictureUploadRestManager {
    public void uploadPicture(Context context, MediaInfo mediaInfo) {
        ProgressDialog dialog = ProgressDialog.show(context, "Uploading Image...",
                "Please wait...", false);
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        PreferenceStore preferenceStore = new PreferenceStore();
        String accessToken = preferenceStore.getString(context, "accesstoken");
        String encryptedAccessToken = stringCipher.encryptString(accessToken);
        String imagePath = mediaInfo.getImagePath();
        String thumbPath = mediaInfo.getThumbPath();
        JSONObject userDetails = new JSONObject();
        JSONArray userDetailsArray = new JSONArray();
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("profile_pic", imagePath);
            jsonBody.put("profile_pic_thumb", thumbPath);
            jsonBody.put("access_token_encrypted", encryptedAccessToken);
            // The single record goes into an array, and that array is stored as a JSON string
            // rather than a nested array under user_details_array, giving a body like
            // {"user_details_array":"[{...}]"}.
            userDetailsArray.put(jsonBody);
            userDetails.put("user_details_array", userDetailsArray.toString());
        } catch (Exception ignored) {
        }
        // If a put above fails, the partly filled userDetails is still sent; if the entity cannot
        // be built, null is passed on.
        StringEntity entity = null;
        try {
            entity = new StringEntity(userDetails.toString());
        } catch (Exception ignored) {
        }
        RestApi.sendRequest(context, "updateuserprofilepicture/doupdateuserprofilepicture", entity,
                new PictureUploadResponseHandler(this, dialog, context));
    }
}
