/*
 * Shows the locally stored alert messages in a list. onCreate marks every stored alert viewed,
 * copies each row of AlertMessageDao's cursor into a ProfileSummary, and hands the list to
 * NotificationAdapter tagged "alertmessage". With no stored rows it either starts
 * NotificationRestManager's fetch, tagged "alertmessageactivity", behind a progress view, or shows
 * a no-connection message when offline. The back arrow goes to AlertCloseListener, and back
 * navigation plays the reverse slide animation.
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

import com.lantalin.quizcharge.api.NotificationRestManager;
import com.lantalin.quizcharge.database.AlertMessageDao;
import com.lantalin.quizcharge.model.ProfileSummary;
import com.lantalin.quizcharge.receiver.CheckConnectivity;
import com.lantalin.quizcharge.view.NotificationAdapter;
import com.rey.material.widget.Switch;

import java.util.ArrayList;

public class AlertMessageActivity extends Activity {

    /**
     * Filled only in onCreate from the cursor rows; stays empty when nothing is stored.
     */
    public ArrayList notifications = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifcation);
        overridePendingTransition(R.anim.right_to_center, R.anim.center_to_left);
        TextView labelTv = (TextView) findViewById(R.id.tv_label_more_button_notification_details);
        labelTv.setText("ALERT");
        // Alerts are marked viewed as soon as the screen opens, before any are read or shown.
        new AlertMessageDao().markAllViewed(this);
        ListView notoficationsListView = (ListView) findViewById(R.id.lv_notifications_main);
        RelativeLayout containerProgressScreen = (RelativeLayout) findViewById(R.id.container_progress_view_notification);
        Switch onOfSwitchButton = (Switch) findViewById(R.id.switch_activity_notification);
        // The shared notification layout has an on/off switch that this screen hides.
        onOfSwitchButton.setVisibility(View.GONE);

        RelativeLayout containerNoLeaderboardView = (RelativeLayout) findViewById(R.id.container_no_notification_view_notification);
        TextView noLeadrBoardTv = (TextView) findViewById(R.id.tv_label_no_notification_view_notification);
        containerNoLeaderboardView.setVisibility(View.GONE);


        Cursor cursor = new AlertMessageDao().getAlerts(this);
        // The row count alone chooses between showing stored alerts and going to the network.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ProfileSummary alert = new ProfileSummary();
                // getColumnIndexOrThrow throws IllegalArgumentException if the DAO's cursor lacks
                // a column, so these names must match its query.
                alert.setNotificationId(cursor.getInt(cursor
                        .getColumnIndexOrThrow("notification_id")));
                alert.setTitle(cursor.getString(cursor
                        .getColumnIndexOrThrow("title")));
                alert.setDescription(cursor.getString(cursor
                        .getColumnIndexOrThrow("description")));
                alert.setImageUrl(cursor.getString(cursor
                        .getColumnIndexOrThrow("image_url")));
                alert.setSiteUrl(cursor.getString(cursor
                        .getColumnIndexOrThrow("site_url")));
                alert.setUploadedDate(cursor.getString(cursor
                        .getColumnIndexOrThrow("date")));
                alert.setButtonText(cursor.getString(cursor
                        .getColumnIndexOrThrow("button_text")));
                notifications.add(alert);
            }
            containerProgressScreen.setVisibility(View.GONE);
            notoficationsListView.setVisibility(View.VISIBLE);
            notoficationsListView.setAdapter(new NotificationAdapter(this, notifications,"alertmessage"));
        } else {
            // Nothing in this activity hides the progress view again; any later update depends on
            // what fetchNotifications does with this activity and its tag.
            if (new CheckConnectivity().isNetworkConnected(this)) {
                new NotificationRestManager().fetchNotifications(this,"alertmessageactivity");
                containerProgressScreen.setVisibility(View.VISIBLE);
                notoficationsListView.setVisibility(View.GONE);
            } else {
                containerProgressScreen.setVisibility(View.GONE);
                containerNoLeaderboardView.setVisibility(View.VISIBLE);
                noLeadrBoardTv.setText("No Internet Connection!!!");
                Toast.makeText(AlertMessageActivity.this, "No Internet Connection!!!",
                        Toast.LENGTH_LONG).show();
            }
        }
        // Closed after both branches; the list already holds copies of every row, so the adapter
        // does not need the cursor.
        cursor.close();

        ImageView backArrow = (ImageView) findViewById(R.id.iv_back_arrow_notifications);
        backArrow.setOnClickListener(new AlertCloseListener(this));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the mirror of the opening animation pair from onCreate.
        overridePendingTransition(R.anim.left_to_center, R.anim.center_to_right);
    }
}
