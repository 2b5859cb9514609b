/*
 * Sends a forgot-password request. It opens a progress dialog, encrypts the username with
 * StringCipher, posts it as usernameencrypted to the forgotpassword endpoint, and passes the
 * dialog to ForgotPasswordHandler, which dismisses it.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

public class ForgotPasswordSender {

	public void sendForgotPassword(Context context, String unencryptedusername) {
		// show progress dialog
		ProgressDialog dialog = ProgressDialog.show(context, "Connecting...", "Please wait...",
				false);

		StringCipher sc = new StringCipher("Ks0c18huL5y6492");
		String usernameencrypted = sc.encryptString(unencryptedusername);

		StringEntity params = null;
		try {

			JSONObject jsonObjecta = new JSONObject();
			jsonObjecta.put("usernameencrypted", usernameencrypted);
			params = new StringEntity(
					jsonObjecta.toString());
		} catch (Exception ex) {

		}

		// The dialog stays on screen until the handler's onSuccess or onFailure runs.
		RestApi.sendRequest(context, "forgotpassword/doforgotpassword", params,
				new ForgotPasswordHandler(this, dialog, context));
	}

}
