/*
 * Finishes a redeem request by dismissing the progress dialog. On a true Response it opens
 * RedeemActivity, finishes the calling Activity and toasts success. Any other reply, or a
 * connection failure, leaves the user on the current screen with a toast.
 */
package com.lantalin.quizcharge.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.RedeemActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class RedeemRequestHandler extends AsyncHttpResponseHandler {

	ProgressDialog dialog;
	Context context;
	RedeemRequester owner;

	RedeemRequestHandler(RedeemRequester owner, ProgressDialog dialog,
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
			JSONObject response = new JSONObject(result);
			if (response.getBoolean("Response")) {
				// go to redeem activity
				Intent intent = new Intent(context, RedeemActivity.class);
				// The new activity starts before the current one finishes. If context is not an
				// Activity, the cast throws after startActivity and the catch shows the generic
				// toast.
				context.startActivity(intent);
				((Activity) context).finish();
				Toast.makeText(context, "Request submitted Successfully!!!!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "Something went wrong",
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
