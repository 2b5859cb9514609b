/*
 * Reports the password-change reply from PasswordChanger as a long toast, dismissing the progress
 * dialog first on every path. A true Response shows a fixed success message, and a false one shows
 * the server's Message field.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PasswordChangeHandler extends AsyncHttpResponseHandler {

	ProgressDialog dialog;
	Context context;
	PasswordChanger owner;

	PasswordChangeHandler(PasswordChanger owner, ProgressDialog dialog,
			Context context) {
		this.owner = owner;
		this.dialog = dialog;
		this.context = context;

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		dialog.dismiss();
		try {
			String result = new String(responseBody, "UTF-8");
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getBoolean("Response")) {
				// change success
				Toast.makeText(this.context, "Password Changed Successfully!!!",
						Toast.LENGTH_LONG).show();
				
			} else {
				// This handler reads the failure text from Message, while the forgot-password
				// handler reads Data. A reply without Message falls into the catch and shows the
				// generic toast.
				Toast.makeText(context, jsonObject.getString("Message"),
						Toast.LENGTH_LONG).show();
			}
		}

		catch (Exception ex) {
			Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		dialog.dismiss();
		Toast.makeText(context,
				"Can't connect to server, Please try again later",
				Toast.LENGTH_LONG).show();

	}

}
