/*
 * Sets up the prize screen and, only when a network is up, passes this activity to
 * TodaysPrizeManager to load the prize.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lantalin.quizcharge.api.TodaysPrizeManager;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

/**
 * Shows today's prize and the upcoming ones.
 */
public class TodaysPrizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_prize);

        if (new CheckConnectivity().isNetworkConnected(this)) {
            new TodaysPrizeManager().loadTodaysPrize(this);
        } else {
            // Offline nothing is retried: the screen keeps its bare layout until it is opened
            // again.
            Toast.makeText(this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
        }
    }
}
