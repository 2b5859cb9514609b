/*
 * Shows the game history layout and, only when the device is online, asks GameHistoryRestManager
 * to fetch the history into this activity.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lantalin.quizcharge.api.GameHistoryRestManager;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

/**
 * Lists the user's played days: points, rank, play count and date.
 */
public class GameHistoryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_history);

        // Offline, the layout stays as inflated and a long toast is the only feedback.
        if (new CheckConnectivity().isNetworkConnected(this)) {
            new GameHistoryRestManager().fetchGameHistory(this);
        } else {
            Toast.makeText(this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
        }
    }
}
