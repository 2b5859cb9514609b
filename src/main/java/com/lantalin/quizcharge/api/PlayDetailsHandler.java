package com.lantalin.quizcharge.api;

import a.a.a.a.e_2;

import android.content.Context;
import android.widget.Toast;

import com.lantalin.quizcharge.database.UserPlayDao;

import org.json.JSONObject;

class PlayDetailsHandler extends com.a.a.a.g {

	Context context;
	PlayDetailsUploader owner;

	PlayDetailsHandler(PlayDetailsUploader playDetailsUploader,
			Context context) {
		owner = playDetailsUploader;
		this.context = context;

	}

	@Override
	public void a(int statusCode, e_2[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody, "UTF-8");
			JSONObject trr = new JSONObject(result);
			if (trr.getBoolean("Response")) {
				// mark status as sync
				UserPlayDao upd = new UserPlayDao();
				upd.markPlaysSynced(context, owner.lastSentId);
			} else {
				Toast.makeText(context, trr.getString("Message"),
						Toast.LENGTH_LONG).show();
			}
		}

		catch (Exception ex) {
			Toast.makeText(context, "Something went wrong",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void a(int statusCode, e_2[] headers, byte[] responseBody,
			Throwable error) {
		Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();

	}

}
