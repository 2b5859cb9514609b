/*
 * Uploads the locally stored plays that are not yet synced. Each unsynced row from UserPlayDao
 * becomes a JSON object with the encrypted access token, category id, questions answered and date,
 * and the collected array goes to the insertuserplaydetails endpoint. The last row's id stays in
 * lastSentId, which PlayDetailsHandler uses to mark rows synced once the server accepts them. With
 * no unsynced rows, nothing is sent.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;
import android.database.Cursor;

import com.lantalin.quizcharge.database.UserPlayDao;
import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayDetailsUploader {

	PreferenceStore preferences;
	/** The id of the last play in the upload; the handler marks the plays up to it synced. */
	long lastSentId;

	public void uploadPlayDetails(Context context) {
		/* create store for sharedpreference */
		preferences = new PreferenceStore();

		/* get unencrypted access token from sharedpreference */
		String accessToken = preferences.getString(context, "accesstoken");

		/* encrypt unencrypted access token */
		StringCipher sc = new StringCipher("Ks0c18huL5y6492");
		String accessTokenEncrypted = sc.encryptString(accessToken);

		// get non-synced plays
		UserPlayDao daoObj = new UserPlayDao();
		Cursor unsyncedCursor = daoObj.getUnsyncedPlays(context);
		// The cursor is closed on every path: by the finally block when rows exist, or by the else
		// branch when there are none.
		if (unsyncedCursor.getCount() > 0) { // there is records to be synced
			/* create request object for rest call */
			StringEntity params = null;
			// prepare params here
			JSONObject finalJsonObject = new JSONObject();
			JSONArray finalJsonArray = new JSONArray();
			try {
				while (unsyncedCursor.moveToNext()) {

					// This is overwritten for each row, so it ends at the id of the last row read;
					// rows with ids 4, 7 and 9 leave it at 9. That only covers every sent row if
					// the cursor yields ids in ascending order.
					lastSentId = unsyncedCursor.getLong(unsyncedCursor
							.getColumnIndexOrThrow("id"));
					int category_id = unsyncedCursor
							.getInt(unsyncedCursor
									.getColumnIndexOrThrow("question_category_id"));
					int question_answered = unsyncedCursor.getInt(unsyncedCursor
							.getColumnIndexOrThrow("question_answered"));
					String date = unsyncedCursor.getString(unsyncedCursor
							.getColumnIndexOrThrow("date"));

					JSONObject jsonObject = new JSONObject();
					// The same encrypted token is repeated in every element instead of being sent
					// once.
					jsonObject.put("access_token_encrypted",
							accessTokenEncrypted);
					jsonObject.put("category_id", category_id);
					jsonObject.put("questions_answered", question_answered);
					jsonObject.put("date", date);

					finalJsonArray.put(jsonObject);
				}
				// As in the other uploaders, the array is stored as a JSON string value, not as a
				// nested array.
				finalJsonObject.put("user_play_details_array",
						finalJsonArray.toString());
			} catch (Exception ex) {
				// A row that cannot be read stops the upload, so no unsent play is marked synced.
				return;
			} finally {
				unsyncedCursor.close();
			}
			try {
				params = new StringEntity(
						finalJsonObject.toString());
			} catch (Exception ex) {
			}

			RestApi.sendRequest(context,
					"insertuserplaydetails/doinsertuserplaydetails", params,
					new PlayDetailsHandler(this, context));

		} else {
			unsyncedCursor.close();
		}
	}
}
