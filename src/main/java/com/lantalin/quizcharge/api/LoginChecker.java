/*
 * Starts a login by opening a progress dialog, encrypting the username and the password with one
 * StringCipher, and posting them as usernameencrypted and passwordencrypted to the login-check
 * endpoint. LoginHandler receives the dialog and a new PreferenceStore, and uses that store to
 * save the session when the login succeeds.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

public class LoginChecker {

	public void login(Context context, String username, String password) {
		/* store for sharedpreference */
		PreferenceStore p = new PreferenceStore();

		/* show progressbar */
		ProgressDialog dialog = ProgressDialog.show(context, "Connecting...",
				"Please wait...", false);

		// encrypt username and password
		StringCipher sc = new StringCipher("Ks0c18huL5y6492");
		// Both values go through the same cipher object, built with the same key string as every
		// other request in this package.
		String usernameencrypted = sc.encryptString(username);
		String passwordencrypted = sc.encryptString(password);

		// create request object for rest call
		StringEntity params = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("usernameencrypted", usernameencrypted);
			jsonObject.put("passwordencrypted", passwordencrypted);

			params = new StringEntity(
					jsonObject.toString());
		} catch (Exception ex) {

		}

		// hit rest
		RestApi.sendRequest(context,
				"checkinglogincredentials/docheckinglogincredentials", params,
				new LoginHandler(this, dialog, context, p));

	}

}
