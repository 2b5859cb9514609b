/*
 * Uploads the points stored for the current access token. Each UserPointsDao row has its points
 * value decrypted, parsed as an integer and encrypted again, and its date encrypted. The rows are
 * collected into an array and posted with the encrypted token to the insertuserpointdetails
 * endpoint. PointDetailsHandler marks the points synced once the server accepts the batch. With no
 * stored rows, nothing is sent.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;
import android.database.Cursor;

import com.lantalin.quizcharge.database.UserPointsDao;
import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointDetailsUploader {

	PreferenceStore preferences;

	public void uploadPointDetails(Context context) {
		/* create store for sharedpreference */
		preferences = new PreferenceStore();

		/* get unencrypted access token from sharedpreference */
		String accessToken = preferences.getString(context, "accesstoken");

		/* encrypt unencrypted access token */
		StringCipher sc = new StringCipher("Ks0c18huL5y6492");
		String accessTokenEncrypted = sc.encryptString(accessToken);

		// get stored points
		UserPointsDao daoObj = new UserPointsDao();
		// The lookup uses the plain access token, while the request carries the encrypted one.
		Cursor unsyncedCursor = daoObj.getPoints(context, accessToken);
		if (unsyncedCursor.getCount() > 0) { // there is records to be synced
			/* create request object for rest call */
			StringEntity params = null;
			// prepare params here
			JSONObject finalJsonObject = new JSONObject();
			JSONArray finalJsonArray = new JSONArray();
			try {
				while (unsyncedCursor.moveToNext()) {

					// Example: a stored value that decrypts to the text 25 becomes the int 25 and
					// is re-encrypted from String.valueOf as the text 25. A decrypted 025 would be
					// sent as 25, and surrounding spaces make parseInt throw.
					int question_id = Integer.parseInt(sc.decryptString(unsyncedCursor
							.getString(unsyncedCursor
									.getColumnIndexOrThrow("points"))));
					String date = unsyncedCursor.getString(unsyncedCursor
							.getColumnIndexOrThrow("date"));

					JSONObject jsonObject = new JSONObject();
					jsonObject.put("access_token_encrypted",
							accessTokenEncrypted);
					jsonObject.put("points_encrypted",
							sc.encryptString(String.valueOf(question_id)));
					jsonObject.put("date_encrypted", sc.encryptString(date));

					finalJsonArray.put(jsonObject);
				}
				finalJsonObject.put("user_point_details_array",
						finalJsonArray.toString());
			} catch (Exception ex) {
				// A row that cannot be read stops the upload, so no unsent point is marked synced.
				return;
			} finally {
				// Closing in finally covers both the normal end of the loop and the early return
				// in the catch.
				unsyncedCursor.close();
			}
			try {
				params = new StringEntity(
						finalJsonObject.toString());
			} catch (Exception ex) {
			}

			RestApi.sendRequest(context,
					"insertuserpointdetails/doinsertuserpointdetails", params,
					new PointDetailsHandler(this, context));

		} else {
			unsyncedCursor.close();
		}
	}

}
