/*
 * Asks for notifications newer than the latest one stored locally. It takes the highest id from
 * NotificationDao, encrypts the stored access token, and posts both with the message type
 * common_message. NotificationFetchHandler receives the reply, together with the action and that
 * last id. When fetchNotifications returns, results is empty unless building the request failed,
 * in which case it holds one placeholder from getDefaultNotifications.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.database.NotificationDao;
import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFetcher {
	public ArrayList notifications = new ArrayList();

	/**
	 * The field is static, so all instances share it; each fetchNotifications call first replaces
	 * it with a new empty array.
	 */
	static JSONArray results;

	public NotificationFetcher() {

	}

	public JSONArray fetchNotifications(Context context, String action) {
		results = new JSONArray();

		NotificationDao notificationDao = new NotificationDao();

		int lastNotificationId = notificationDao
				.getLatestNotificationId(context);

		PreferenceStore ps = new PreferenceStore();
		String accesstoken = ps.getString(context, "accesstoken");
		StringCipher sc = new StringCipher("Ks0c18huL5y6492");
		String accesstokenencrypted = sc.encryptString(accesstoken);

		StringEntity params = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("notification_last_id", lastNotificationId);
			jsonObject.put("access_token_encrypted", accesstokenencrypted);
			jsonObject.put("notification_user_type", "common_message");

			params = new StringEntity(
					jsonObject.toString());

		} catch (Exception ex) {

			results = this.getDefaultNotifications();
		}

		/* rest call */
		RestApi.sendRequest(context, "selectnotificcations/doselectnotificcations",
				params, new NotificationFetchHandler(this,action, context,
						lastNotificationId));

		return results;
	}

	/**
	 * Builds a one-element array whose seven keys are all present with empty values, so code that
	 * reads the usual notification fields finds every key.
	 */
	public JSONArray getDefaultNotifications() {
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("notification_id", "");
			jsonObject.put("title", "");
			jsonObject.put("description", "");
			jsonObject.put("image_url", "");
			jsonObject.put("site_url", "");
			jsonObject.put("uploaded_date", "");
			jsonObject.put("button_text", "");
			jsonArray.put(jsonObject);
		} catch (JSONException ex) {
		}
		return jsonArray;
	}
}
