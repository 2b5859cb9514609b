/*
 * Completes a login by dismissing the progress dialog. When the Response flag is true, it reads
 * the first Data element, stores the session values in preferences and opens HomeScreenActivity. A
 * false flag shows an incorrect-credentials toast, and an unreadable body or a transport failure
 * shows a generic error.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.HomeScreenActivity;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginHandler extends AsyncHttpResponseHandler {

	ProgressDialog dialog;
	Context context;
	PreferenceStore p;
	LoginChecker owner;

	LoginHandler(LoginChecker owner, ProgressDialog dialog, Context context,
			PreferenceStore p) {
		this.owner = owner;
		this.dialog = dialog;
		this.context = context;
		this.p = p;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// success
		dialog.dismiss();
		try {
			String result = new String(responseBody, "UTF-8");
			JSONObject response = new JSONObject(result);
			if (response.getBoolean("Response")) {
				// login verified
				JSONArray jsonArray = response.getJSONArray("Data");
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				String userpromocodeencrypted = jsonObject
						.getString("user_promo_code_encrypted");
				// user_promo_code_encrypted and country_name are read before anything is saved, so
				// if either is missing nothing is stored. tokenencypted is read only at the first
				// save, after the welcome toast has already appeared.
				String userCountryName = jsonObject.getString("country_name");

				// goto home screen
				Toast.makeText(context, "Welcome to QuizCharge",
						Toast.LENGTH_LONG).show();
				// The token is stored exactly as the server sends it under accesstoken. The
				// request classes in this package read it back and encrypt it again before each
				// call.
				p.saveString(context, "accesstoken",
						jsonObject.getString("tokenencypted"));
				// All four saves run before startActivity, so the session values are already
				// stored when the next screen opens.
				p.saveString(context, "loginstatus", "login");
				p.saveString(context, "userpromocodeencrypted",
						userpromocodeencrypted);
				p.saveString(context, "countryname", userCountryName);
				Intent intent = new Intent(context, HomeScreenActivity.class);
				context.startActivity(intent);
			} else {
				Toast.makeText(context, "Username or Password is incorrect",
						Toast.LENGTH_LONG).show();
			}
		}

		catch (Exception ex) {
			Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		dialog.dismiss();
		Toast.makeText(context,
				"Can't connect to server, Please try again later",
				Toast.LENGTH_LONG).show();

	}

}
