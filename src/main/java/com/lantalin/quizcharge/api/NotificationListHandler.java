/*
 * Handles the notification-list reply for NotificationRestManager. Each Data element becomes a
 * ProfileSummary appended to the owner's items, and the raw array is kept in the static
 * notifications field. The alertmessageactivity action fills the ListView in the calling Activity
 * and stores the alerts with flag 1. The checkconnectivity action stores them with flag 0 and may
 * post a system notification for each one. On a false Response, a parse error or a failure, the
 * static field is reset from createEmptyNotifications.
 */
package com.lantalin.quizcharge.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.database.AlertMessageDao;
import com.lantalin.quizcharge.model.ProfileSummary;
import com.lantalin.quizcharge.quiz.NotificationHelper;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.view.NotificationAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class NotificationListHandler extends AsyncHttpResponseHandler {
	Context context;
	String action;
	NotificationRestManager owner;
	/**
	 * Mode 0 suppresses the per-item system notification and, after the loop, sets
	 * alertmessagestatus to 1. Any other mode notifies only when that status is already 1.
	 */
	int mode;

	NotificationListHandler(NotificationRestManager owner, String action,
			Context context, int mode) {
		this.owner = owner;
		this.action = action;
		this.context = context;
		this.mode = mode;

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody, "UTF-8");
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getBoolean("Response")) {
				NotificationRestManager.notifications = jsonObject
						.getJSONArray("Data");

				for (int i = 0; i < NotificationRestManager.notifications
						.length(); i++) {
					JSONObject notificationObject = NotificationRestManager.notifications
							.getJSONObject(i);
					ProfileSummary profileSummary = new ProfileSummary();

					profileSummary.setNotificationId(notificationObject.getInt(
							"notification_id"));
					profileSummary.setTitle(notificationObject
							.getString("title"));
					profileSummary.setDescription(notificationObject
							.getString("description"));
					profileSummary.setImageUrl(notificationObject
							.getString("image_url"));
					profileSummary.setSiteUrl(notificationObject
							.getString("site_url"));
					profileSummary.setUploadedDate(notificationObject
							.getString("uploaded_date"));
					profileSummary.setButtonText(notificationObject
							.getString("button_text"));

					// This handler only appends to items, so whatever the list already held is
					// also passed to insertAlerts and to the adapter below.
					owner.items.add(profileSummary);

					// notify about the new alert
					if (action.equals("checkconnectivity")) {
						PreferenceStore p = new PreferenceStore();
						// Example: with alertmessagestatus 1 and mode 1, a three-element reply
						// posts three notifications; with mode 0 it posts none, even when the
						// status is 1.
						if (p.getInt(context,"alertmessagestatus")==1){
						if(mode!=0){
							NotificationHelper nt = new NotificationHelper();
							nt.showNotification(context, profileSummary, "alertmessage");
							
						}}
						
					}

				}

				// This runs after the loop even when Data is empty, so a mode-0 reply always turns
				// alertmessagestatus on for later calls.
				if (mode==0){
					PreferenceStore p=new PreferenceStore();
					p.saveInt(context, "alertmessagestatus",1);
				}
				// list up to view
				if (NotificationRestManager.notifications.length() > 0) {
					if (action.equals("alertmessageactivity")) {
						AlertMessageDao dao = new AlertMessageDao();
						dao.insertAlerts(context, owner.items, 1);
						// context must be the Activity that shows the notification layout, because
						// of the cast and the findViewById lookups.
						ListView notificationListView = (ListView) ((Activity) context)
								.findViewById(R.id.lv_notifications_main);

						// hide loading
						((RelativeLayout) ((Activity) context)
								.findViewById(R.id.container_progress_view_notification))
								.setVisibility(View.GONE);
						notificationListView.setVisibility(View.VISIBLE);
						notificationListView
								.setAdapter(new NotificationAdapter(context,
										owner.items, "alertmessage"));
					} else if (action.equals("checkconnectivity")) {
						AlertMessageDao dao = new AlertMessageDao();
						dao.insertAlerts(context, owner.items, 0);
					}

				} else {
					// For an empty reply, only the activity action changes the screen: the spinner
					// is hidden and the empty view shows No Alerts. checkconnectivity stores
					// nothing.
					if (action.equals("alertmessageactivity")) {
						((RelativeLayout) ((Activity) context)
								.findViewById(R.id.container_progress_view_notification))
								.setVisibility(View.GONE);
						((RelativeLayout) ((Activity) context)
								.findViewById(R.id.container_no_notification_view_notification))
								.setVisibility(View.VISIBLE);
						((TextView) ((Activity) context)
								.findViewById(R.id.tv_label_no_notification_view_notification))
								.setText("No Alerts");
					}
				}

			} else {
				// A false Response still replaces the static array, so readers of
				// NotificationRestManager.notifications see createEmptyNotifications' result
				// instead of an earlier reply.
				NotificationRestManager.notifications = owner
						.createEmptyNotifications();
				if (action.equals("alertmessageactivity")) {
					NotificationFetchHandler.showListMessage(context, "Something went wrong");
				}
			}
		} catch (Exception ex) {
			NotificationRestManager.notifications = owner
					.createEmptyNotifications();
			if (action.equals("alertmessageactivity")) {
				NotificationFetchHandler.showListMessage(context, "Something went wrong");
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		NotificationRestManager.notifications = owner
				.createEmptyNotifications();
		if (action.equals("alertmessageactivity")) {
			NotificationFetchHandler.showListMessage(context, "Can't connect to server, Please try again later");
		}
	}
}
