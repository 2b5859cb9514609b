/*
 * Hub screen of the app: every tile on the layout goes through one click handler to another screen
 * or a dialog. On creation it fetches points and checks for an app update when online. It then
 * shows the new-launch popup, yesterday's winner dialog when the database has a row, and the video
 * tutorial popup until its preference flag is 1. Each time the screen comes to the front it
 * recounts unviewed notifications and alerts, so changes made in screens opened from here show on
 * return.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.api.AppUpdateChecker;
import com.lantalin.quizcharge.api.PointsRestManager;
import com.lantalin.quizcharge.database.AlertMessageDao;
import com.lantalin.quizcharge.database.NotificationDao;
import com.lantalin.quizcharge.database.YesterdaysWinnerDao;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.receiver.CheckConnectivity;
import com.lantalin.quizcharge.view.HomeBottomSheetDialog;
import com.lantalin.quizcharge.view.NewAppLaunchPopup;
import com.lantalin.quizcharge.view.TodaysWinnerDialog;
import com.lantalin.quizcharge.view.VideoTutorialPopup;
import com.lantalin.quizcharge.view.WalkthroughHomeDialog;
import com.lantalin.quizcharge.view.WalkthroughQuestionDialog;

public class HomeScreenActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        // Every id here must also appear in onClick's switch, or tapping it does nothing; both
        // redeem ids, text and icon, share one case.
        int[] controls = {R.id.tv_play_home_screen, R.id.tv_store_home_screen, R.id.tv_todays_prize_home_screen,
                R.id.tv_toppers_home_screen, R.id.tv_game_history_home_screen, R.id.tv_redeem_home_screen,
                R.id.iv_redeem_home_screen, R.id.tv_alerts_home_screen, R.id.tv_notifications_home_screen,
                R.id.tv_profile_home_screen, R.id.tv_video_home_screen, R.id.tv_help_home_screen,
                R.id.tv_menu_home_screen};
        for (int control : controls) {
            findViewById(control).setOnClickListener(this);
        }

        // Only the server calls depend on the connection; the popups below are shown online or
        // offline.
        if (new CheckConnectivity().isNetworkConnected(this)) {
            new PointsRestManager().fetchPointsAndEarnings(this);
            new AppUpdateChecker().checkAppUpdate(this);
        } else {
            Toast.makeText(HomeScreenActivity.this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
        }

        new NewAppLaunchPopup().show(this);

        // The cursor is read here only for its row count and is passed whole to TodaysWinnerDialog
        // when it has at least one row.
        Cursor winner = new YesterdaysWinnerDao().getYesterdaysWinner(this, "homescreen");
        if (winner.getCount() > 0) {
            new TodaysWinnerDialog().show(this, winner);
        }

        // Any stored value other than 1, including whatever getInt returns for a missing key,
        // shows the tutorial popup again on this launch.
        if (new PreferenceStore().getInt(this, "videotutorialpopup") != 1) {
            new VideoTutorialPopup().show(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted in onResume rather than onCreate, so returning from NotificationActivity,
        // which marks all notifications viewed, updates the badge. Concatenating with "" makes
        // setText take a CharSequence; a bare int would be read as a string resource id.
        TextView notificationCount = (TextView) findViewById(R.id.tv_notification_count_home_screen);
        notificationCount.setText(new NotificationDao().countUnviewedNotifications(this) + "");
        TextView alertCount = (TextView) findViewById(R.id.tv_alert_count_home_screen);
        alertCount.setText(new AlertMessageDao().countUnviewed(this) + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Play opens the question walkthrough dialog rather than starting
            // QuestionScreenActivity directly.
            case R.id.tv_play_home_screen:
                new WalkthroughQuestionDialog().show(this);
                break;
            case R.id.tv_store_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, StoreActivity.class));
                break;
            case R.id.tv_todays_prize_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, TodaysPrizeActivity.class));
                break;
            case R.id.tv_toppers_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, ToppersActivity.class));
                break;
            case R.id.tv_game_history_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, GameHistoryActivity.class));
                break;
            case R.id.tv_redeem_home_screen:
            case R.id.iv_redeem_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, RedeemActivity.class));
                break;
            case R.id.tv_alerts_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, AlertMessageActivity.class));
                break;
            case R.id.tv_notifications_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, NotificationActivity.class));
                break;
            case R.id.tv_profile_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, EditProfileActivity.class));
                break;
            case R.id.tv_video_home_screen:
                startActivity(new Intent(HomeScreenActivity.this, AdColonyVideoActivity.class));
                break;
            case R.id.tv_help_home_screen:
                new WalkthroughHomeDialog().show(this);
                break;
            case R.id.tv_menu_home_screen:
                new HomeBottomSheetDialog().showHomeBottomSheet(this);
                break;
        }
    }
}
