package com.lantalin.quizcharge.api;

import a.a.a.a.e_2;

import android.content.Context;

import com.lantalin.quizcharge.database.UserPointsDao;

import org.json.JSONObject;

class PointDetailsHandler extends com.a.a.a.g {

	Context context;
	PointDetailsUploader owner;

	PointDetailsHandler(PointDetailsUploader pointDetailsUploader,
			Context context) {
		owner = pointDetailsUploader;
		this.context = context;

	}

	@Override
	public void a(int statusCode, e_2[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody, "UTF-8");
			JSONObject trr = new JSONObject(result);
			if (trr.getBoolean("Response")) {
				// mark status as sync
				UserPointsDao upd = new UserPointsDao();
				upd.markPointsSynced(context);
			}
		}

		catch (Exception ex) {

		}
	}

	@Override
	public void a(int statusCode, e_2[] headers, byte[] responseBody,
			Throwable error) {

	}

}
