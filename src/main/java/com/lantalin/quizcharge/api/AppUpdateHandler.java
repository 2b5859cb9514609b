/*
 * Interprets the update-check reply and records its outcome under the checkingappupdate preference
 * key, showing an AppUpdatePopup when the reply calls for one. Only a reply whose Response flag is
 * true is acted on, and all six fields are read from the first Data element before any decision. A
 * false flag changes nothing, while a parse error or a transport failure saves failed. Every
 * accepted reply also stores the advertised new app through NewAppLaunchDao, whichever update
 * branch ran.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.database.NewAppLaunchDao;
import com.lantalin.quizcharge.view.AppUpdatePopup;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class AppUpdateHandler extends AsyncHttpResponseHandler {

	AppUpdateChecker owner;
	Context context;

	AppUpdateHandler(AppUpdateChecker owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody, "UTF-8");

			JSONObject jsonObject = new JSONObject(result);

			if (jsonObject.getBoolean("Response")) {
				JSONArray jsonArray = jsonObject.getJSONArray("Data");

				JSONObject singleJsonObject = jsonArray.getJSONObject(0);

				String app_update_status = singleJsonObject
						.getString("app_update_status");
				String app_update_must_or_not = singleJsonObject
						.getString("app_update_must_or_not");
				String new_app_name = singleJsonObject
						.getString("new_app_name");
				String new_app_image_link = singleJsonObject
						.getString("new_app_image_link");
				String new_app_link = singleJsonObject.getString("new_app_link");
				String user_play_status = singleJsonObject
						.getString("user_play_status");

				// A user_play_status other than exactly Play overrides every update field: the
				// stop popup is shown and appstop is saved, even when app_update_status is
				// charge5.
				if (!user_play_status.equals("Play")){
					new AppUpdatePopup().showUpdatePopup(context, "appstop");
					owner.preferences.saveString(context, "checkingappupdate",
							"appstop");
				}else{
					if (app_update_status.equals("appstop")) {
						// stop application
						new AppUpdatePopup().showUpdatePopup(context, "appstop");
						owner.preferences.saveString(context, "checkingappupdate",
								"appstop");
					} else if (app_update_status.equals("charge5")) {
						owner.preferences.saveString(context, "checkingappupdate",
								"completed");
					} else {
						// Any other status is decided by the must-update flag. Only the exact
						// value mustupdate blocks; any other value shows the optional popup and
						// saves completed, the same state as charge5.
						if (app_update_must_or_not.equals("mustupdate")) {
							// show must update alert
							new AppUpdatePopup().showUpdatePopup(context, "mustupdate");
							owner.preferences.saveString(context, "checkingappupdate",
									"mustupdate");
						} else {
							// show optional update alert
							new AppUpdatePopup().showUpdatePopup(context, "notmust");
							owner.preferences.saveString(context, "checkingappupdate",
									"completed");
						}
					}
				}

				// now save new app details
				NewAppLaunchDao newAppLaunchDao = new NewAppLaunchDao();
				// This runs after every branch, including appstop, so the new app details are
				// stored even when the app is being stopped.
				newAppLaunchDao.insertNewApp(context, new_app_name,
						new_app_image_link, new_app_link);
			}
		} catch (Exception ex) {

			// A missing field, a non-JSON body or an empty Data array throws before any popup,
			// because all fields are read first. If insertNewApp throws, the state saved above is
			// overwritten with failed.
			owner.preferences.saveString(context, "checkingappupdate", "failed");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// Transport failures are recorded exactly like parse errors, so a reader of
		// checkingappupdate cannot tell the two apart.
		owner.preferences.saveString(context, "checkingappupdate", "failed");
	}
}
