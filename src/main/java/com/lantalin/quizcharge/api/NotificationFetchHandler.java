package com.lantalin.quizcharge.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.model.ProfileSummary;
import com.lantalin.quizcharge.database.NotificationDao;
import com.lantalin.quizcharge.quiz.NotificationHelper;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.view.NotificationAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Performs loading of the list of notifications
 */

class NotificationFetchHandler extends AsyncHttpResponseHandler {

    // Field definitions
    final String source;
    final Context context;
    final NotificationFetcher quizStore;
    final int mode;

    /**
     * Basic constructor for the class
     *
     * @param quizStore Reference to the main manager class
     * @param source String containing information about the calling activity
     * @param context Reference to the calling context
     * @param mode Classifies if the particular flow was triggered on a first run basis
     */
    NotificationFetchHandler(NotificationFetcher quizStore, String source, Context context, int mode) {
        this.quizStore = quizStore;
        this.source = source;
        this.context = context;
        this.mode = mode;
    }

    /**
     * Performs parsing on the JSON response of the notifications list
     *
     * @param statusCode integer containing HTTP status code
     * @param header array containing HTTP headers for the response
     * @param responseBody array containing raw response (JSON)
     */
    @Override
    public void onSuccess(int statusCode, Header[] header, byte[] responseBody) {
        try {
            // A null body makes this constructor throw, and the catch below then falls back to the
            // default notifications.
            String response = new String(responseBody, "UTF-8");
            JSONObject jObj = new JSONObject(response);
            // getBoolean throws if "Response" is missing or is not a boolean, which also ends in
            // the default fallback.
            boolean isSuccess = jObj.getBoolean("Response");
            if (isSuccess) {
                // results is a static field on NotificationFetcher, so every handler shares it;
                // each response replaces it rather than merging into it.
                NotificationFetcher.results = jObj.getJSONArray("Data");
                for (int i = 0; i < NotificationFetcher.results.length(); i++) {
                    JSONObject notificationObject = NotificationFetcher.results.getJSONObject(i);
                    ProfileSummary notification = new ProfileSummary();
                    notification.setNotificationId(notificationObject.getInt("notification_id"));
                    notification.setTitle(notificationObject.getString("title"));
                    notification.setDescription(notificationObject.getString("description"));
                    notification.setImageUrl(notificationObject.getString("image_url"));
                    notification.setSiteUrl(notificationObject.getString("site_url"));
                    notification.setUploadedDate(notificationObject.getString("uploaded_date"));
                    notification.setButtonText(notificationObject.getString("button_text"));

                    // Items are appended before any later item is parsed, so a failure on item i
                    // keeps items 0 to i-1 in the list while results is reset to the defaults.
                    quizStore.notifications.add(notification);

                    // A system notification is shown per item only when the source is
                    // "checkconnectivity", the stored "notificationstatus" is 1 and mode is
                    // non-zero.
                    if (source.equals("checkconnectivity")) {

                        String val = "notificationstatus";
                        PreferenceStore preferenceStore = new PreferenceStore();
                        if (preferenceStore.getInt(context, val) == 1) {
                            if (mode != 0) {
                                NotificationHelper notificationHelper = new NotificationHelper();
                                notificationHelper.showNotification(context, notification, "notificationmessage");
                            }
                        }
                    }
                }

                // With mode 0 nothing is shown above, and the flag is then set to 1, so later runs
                // with a non-zero mode can show notifications.
                if (mode == 0) {
                    PreferenceStore preferenceStore = new PreferenceStore();
                    preferenceStore.saveInt(context, "notificationstatus", 1);
                }

                // A length is never negative, so this branch is the empty-list case.
                if (NotificationFetcher.results.length() <= 0) {

                    if (source.equals("notificationactivity")) {

                        // The "notificationactivity" source must pass an Activity that holds these
                        // views; otherwise the cast or a null view throws into the catch.
                        RelativeLayout progressContainer = (RelativeLayout) ((Activity) context).findViewById(R.id.container_progress_view_notification);
                        progressContainer.setVisibility(View.GONE);
                        RelativeLayout noNotificationContainer = (RelativeLayout) ((Activity) context).findViewById(R.id.container_no_notification_view_notification);
                        noNotificationContainer.setVisibility(View.VISIBLE);
                        TextView noNotificationsTextView = (TextView) ((Activity) context).findViewById(R.id.tv_label_no_notification_view_notification);
                        noNotificationsTextView.setText("No Notifications");
                    }

                } else {

                    if (source.equals("notificationactivity")) {

                        NotificationDao notificationDao = new NotificationDao();
                        // The last argument is 1 for this source and 0 for "checkconnectivity".
                        notificationDao.insertNotifications(context, quizStore.notifications, 1);
                        ListView notificationsList = (ListView) ((Activity)context).findViewById(R.id.lv_notifications_main);
                        RelativeLayout progressContainer = (RelativeLayout) ((Activity) context).findViewById(R.id.container_progress_view_notification);
                        progressContainer.setVisibility(View.GONE);
                        notificationsList.setVisibility(View.VISIBLE);
                        NotificationAdapter notificationAdapter = new NotificationAdapter(context, quizStore.notifications, "notificationmessage");
                        notificationsList.setAdapter(notificationAdapter);

                    }else if(source.equals("checkconnectivity")) {
                        NotificationDao notificationDao = new NotificationDao();
                        notificationDao.insertNotifications(context, quizStore.notifications, 0);
                    }
                }

            } else {
                // When "Response" is false, results is reset and the screen says so.
                NotificationFetcher.results = quizStore.getDefaultNotifications();
                if (source.equals("notificationactivity")) {
                    showListMessage(context, "Something went wrong");
                }
            }

        } catch (Exception e) {
            NotificationFetcher.results = quizStore.getDefaultNotifications();
            if (source.equals("notificationactivity")) {
                showListMessage(context, "Something went wrong");
            }
        }
    }

    /**
     * Hides the list screen's progress view and shows the message in its place.
     */
    static void showListMessage(Context context, String message) {
        ((Activity) context).findViewById(R.id.container_progress_view_notification).setVisibility(View.GONE);
        ((Activity) context).findViewById(R.id.container_no_notification_view_notification).setVisibility(View.VISIBLE);
        ((TextView) ((Activity) context).findViewById(R.id.tv_label_no_notification_view_notification)).setText(message);
    }

    /**
     * Callback invoked when HTTP connection does not return success
     *
     * @param statusCode integer containing HTTP status code
     * @param header array containing HTTP headers for the response
     * @param responseBody array containing raw response (JSON)
     * @param error An error thrown by the Rest API layer
     */
    @Override
    public void onFailure(int statusCode, Header[] header, byte[] responseBody, Throwable error) {
        // A transport failure takes the same fallback as a parse failure.
        NotificationFetcher.results = quizStore.getDefaultNotifications();
        if (source.equals("notificationactivity")) {
            showListMessage(context, "Can't connect to server, Please try again later");
        }
    }

}
