/*
 * Finishes a point-details upload. Only a reply whose Response flag is true has any effect,
 * marking the stored points synced through UserPointsDao. A false flag, an unreadable body or a
 * connection failure changes nothing and shows nothing.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.database.UserPointsDao;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PointDetailsHandler extends AsyncHttpResponseHandler {

	Context context;
	PointDetailsUploader owner;

	PointDetailsHandler(PointDetailsUploader pointDetailsUploader,
			Context context) {
		owner = pointDetailsUploader;
		this.context = context;

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody, "UTF-8");
			JSONObject response = new JSONObject(result);
			if (response.getBoolean("Response")) {
				// mark status as sync
				UserPointsDao upd = new UserPointsDao();
				// markPointsSynced receives no id, unlike the play handler's lastSentId, so
				// UserPointsDao alone decides which rows it covers.
				upd.markPointsSynced(context);
			}
		}

		catch (Exception ex) {

		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {

	}

}
