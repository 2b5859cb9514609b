/*
 * Builds the common-notification list screen. It first marks every notification viewed, then reads
 * the stored rows into ProfileSummary objects for NotificationAdapter. With no stored rows it asks
 * NotificationFetcher for them and shows the progress view when online, or shows the empty view
 * with a no-connection message when offline. The back arrow and the back key both leave the
 * screen, the key with a reverse slide.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.api.NotificationFetcher;
import com.lantalin.quizcharge.database.NotificationDao;
import com.lantalin.quizcharge.model.ProfileSummary;
import com.lantalin.quizcharge.receiver.CheckConnectivity;
import com.lantalin.quizcharge.view.NotificationAdapter;
import com.rey.material.widget.Switch;

import java.util.ArrayList;

/**
 * The common notifications list: from the table, or from the server when the table is empty.
 */
public class NotificationActivity extends Activity {

    /**
     * One ProfileSummary per notification row, in cursor order; this same list object is given to
     * the adapter.
     */
    public ArrayList notifications = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifcation);
        // Slide-in from the right; onBackPressed plays the mirror animation on the way out.
        overridePendingTransition(R.anim.right_to_center, R.anim.center_to_left);
        // Runs before the list is read, so opening this screen clears the unviewed state of every
        // notification, whether or not each one is opened.
        new NotificationDao().markAllNotificationsViewed(this);
        ListView notificationsListView = (ListView) findViewById(R.id.lv_notifications_main);
        RelativeLayout containerProgressScreen = (RelativeLayout) findViewById(R.id.container_progress_view_notification);
        Switch onOffSwitchButton = (Switch) findViewById(R.id.switch_activity_notification);
        // The on/off switch is in this layout but is not used for this list.
        onOffSwitchButton.setVisibility(View.GONE);

        RelativeLayout containerNoNotificationView = (RelativeLayout) findViewById(R.id.container_no_notification_view_notification);
        TextView noNotificationTv = (TextView) findViewById(R.id.tv_label_no_notification_view_notification);
        // The empty view starts hidden, and only the offline branch shows it.
        containerNoNotificationView.setVisibility(View.GONE);

        Cursor cursor = new NotificationDao().getNotifications(this);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ProfileSummary profileObject = new ProfileSummary();
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of
                // these columns, rather than reading a wrong index.
                profileObject.setNotificationId(cursor.getInt(cursor.getColumnIndexOrThrow("notification_id")));
                profileObject.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                profileObject.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                profileObject.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("image_url")));
                profileObject.setSiteUrl(cursor.getString(cursor.getColumnIndexOrThrow("site_url")));
                profileObject.setUploadedDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                profileObject.setButtonText(cursor.getString(cursor.getColumnIndexOrThrow("button_text")));
                notifications.add(profileObject);
            }
            containerProgressScreen.setVisibility(View.GONE);
            notificationsListView.setVisibility(View.VISIBLE);
            notificationsListView.setAdapter(new NotificationAdapter(this, notifications, "notificationmessage"));
        } else {
            if (new CheckConnectivity().isNetworkConnected(this)) {
                // Only an empty table triggers a fetch; once rows are stored, the server is not
                // asked again here. The list stays hidden behind the progress view while the fetch
                // is outstanding.
                new NotificationFetcher().fetchNotifications(this, "notificationactivity");
                containerProgressScreen.setVisibility(View.VISIBLE);
                notificationsListView.setVisibility(View.GONE);
            } else {
                containerProgressScreen.setVisibility(View.GONE);
                containerNoNotificationView.setVisibility(View.VISIBLE);
                noNotificationTv.setText("No Internet Connection!!!");
                Toast.makeText(NotificationActivity.this, "No Internet Connection!!!",
                        Toast.LENGTH_LONG).show();
            }
        }
        // Closed on every path, after the rows have been copied into notifications.
        cursor.close();

        ImageView backArrow = (ImageView) findViewById(R.id.iv_back_arrow_notifications);
        backArrow.setOnClickListener(new AlertCloseListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed, which finishes the activity; the transition then
        // applies to that exit.
        overridePendingTransition(R.anim.left_to_center, R.anim.center_to_right);
    }
}
