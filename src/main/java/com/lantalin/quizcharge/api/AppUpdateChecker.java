/*
 * Starts the app-update check by reading the stored access token, encrypting it with StringCipher
 * and posting it as the single field access_token_encrypted to the checkingappupdate endpoint.
 * AppUpdateHandler receives the reply and writes its outcome back through this object's
 * preferences field.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

public class AppUpdateChecker {

	/**
	 * Assigned on every checkAppUpdate call before the request is sent, because AppUpdateHandler
	 * later saves the check result through owner.preferences.
	 */
	PreferenceStore preferences;

	public void checkAppUpdate(Context context) {
		/* create store for sharedpreference */
		preferences = new PreferenceStore();

		/* get unencrypted access token from sharedpreference */
		String accessToken = preferences.getString(context, "accesstoken");

		/* encrypt unencrypted access token */
		StringCipher sc = new StringCipher("Ks0c18huL5y6492");
		String accessTokenEncrypted = sc.encryptString(accessToken);

		/* create request object for rest call */
		StringEntity params = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token_encrypted", accessTokenEncrypted);
			params = new StringEntity(
					jsonObject.toString());
		} catch (Exception ex) {

		}

		/* make rest call */
		RestApi.sendRequest(context, "checkingappupdate/docheckingappupdate",
				params, new AppUpdateHandler(this, context));

	}
}
