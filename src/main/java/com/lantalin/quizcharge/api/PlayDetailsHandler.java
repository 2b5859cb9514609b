/*
 * Finishes a play-details upload. A true Response marks plays synced up to the owner's lastSentId,
 * and a false one toasts the server's Message. An unreadable reply or a connection failure shows a
 * generic toast.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;
import android.widget.Toast;

import com.lantalin.quizcharge.database.UserPlayDao;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PlayDetailsHandler extends AsyncHttpResponseHandler {

	Context context;
	PlayDetailsUploader owner;

	PlayDetailsHandler(PlayDetailsUploader playDetailsUploader,
			Context context) {
		owner = playDetailsUploader;
		this.context = context;

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody, "UTF-8");
			JSONObject response = new JSONObject(result);
			if (response.getBoolean("Response")) {
				// mark status as sync
				UserPlayDao upd = new UserPlayDao();
				// lastSentId is read when the reply arrives, so it reflects the latest
				// uploadPlayDetails run on this owner; a second run before this reply would move
				// it forward.
				upd.markPlaysSynced(context, owner.lastSentId);
			} else {
				Toast.makeText(context, response.getString("Message"),
						Toast.LENGTH_LONG).show();
			}
		}

		catch (Exception ex) {
			Toast.makeText(context, "Something went wrong",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();

	}

}
