/*
 * Sends a password change. It opens a progress dialog, encrypts the stored access token, and posts
 * the old and new passwords with it to the changepassword endpoint. PasswordChangeHandler closes
 * the dialog and reports the result.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.model.ThreeStrings;
import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class PasswordChanger {

	public void changePassword(Context context, ThreeStrings strings) {
		// show progressbar
		ProgressDialog dialog = ProgressDialog.show(context, "Changing...", "Please wait...",
				false);

		// encrypt access token
		PreferenceStore p = new PreferenceStore();
		String accessToken = p.getString(context, "accesstoken");
		StringCipher sc = new StringCipher("Ks0c18huL5y6492");
		accessToken = sc.encryptString(accessToken);

		String oldPassword = strings.getOldPassword();
		String newPassword = strings.getNewPassword();
		String confirmPassword = strings.getConfirmPassword();

		// prepare request json
		StringEntity params = null;
		JSONObject finalJsonObject = new JSONObject();
		JSONArray finalJsonArray = new JSONArray();
		try {
			JSONObject jsonObject = new JSONObject();
			// The passwords are sent exactly as given; only the access token above is encrypted.
			jsonObject.put("old_password", oldPassword);
			jsonObject.put("new_password", newPassword);
			jsonObject.put("access_token_encrypted", accessToken);

			finalJsonArray.put(jsonObject);
			// The request nests a string rather than an array. The one-element array is serialised
			// with toString and stored as the value of user_details_array, so the body looks like
			// {"user_details_array":"[{...}]"}.
			finalJsonObject.put("user_details_array",
					finalJsonArray.toString());
		} catch (Exception e) {
		}
		try {
			params = new StringEntity(
					finalJsonObject.toString());
		} catch (Exception ex) {

		}

		// request rest
		RestApi.sendRequest(context, "changepassword/dochangepassword", params,
				new PasswordChangeHandler(this, dialog,context));

	}

}
