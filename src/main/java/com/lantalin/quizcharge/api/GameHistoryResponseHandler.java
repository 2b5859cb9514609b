/*
 * Handles the reply to GameHistoryRestManager's request. It appends each day's values to the
 * manager's four parallel lists, then shows either a list backed by UserGameHistoryAdapter or the
 * empty text. Both callbacks dismiss the manager's progress dialog first. The context must be the
 * activity that holds both views, because it is cast to Activity for the lookups.
 */
package com.lantalin.quizcharge.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.model.ToppersFourColumns;
import com.lantalin.quizcharge.view.UserGameHistoryAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the game history list; an empty history shows the empty text instead.
 */
class GameHistoryResponseHandler extends AsyncHttpResponseHandler {
    final GameHistoryRestManager manager;
    final ProgressDialog dialog;
    final Context context;

    GameHistoryResponseHandler(GameHistoryRestManager manager, ProgressDialog dialog, Context context) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Dismissed before parsing, so an error further down still leaves no dialog on screen.
        dialog.dismiss();
        try {
            String response = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(response);
            // A false "Response" skips the loop and leaves the lists empty, so the empty text is
            // shown instead of the list.
            if (jsonObject.getBoolean("Response")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                // The four lists grow together, one entry per array element, so index i is the
                // same day in each. Example: a Data array of 3 objects gives four lists of size 3.
                // A missing key throws here and jumps to the catch, and neither view is shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject eachObject = jsonArray.getJSONObject(i);
                    manager.points.add(eachObject.getString("user_points"));
                    manager.ranks.add(eachObject.getString("user_rank"));
                    manager.playCounts.add(eachObject.getString("play_count"));
                    manager.dates.add(eachObject.getString("played_date"));
                }
            }

            ListView lvHistory = (ListView) ((Activity) context).findViewById(R.id.lv_main_game_history);
            TextView tvEmpty = (TextView) ((Activity) context).findViewById(R.id.tv_empty_game_history);
            // Only points is checked, because the loop keeps the other three lists the same size.
            if (manager.points.size() > 0) {
                // The adapter reads names as points, display names as ranks, pictures as play
                // counts and thumbnails as dates.
                ToppersFourColumns columns = new ToppersFourColumns();
                columns.setPoints(manager.points);
                columns.setRanks(manager.ranks);
                columns.setPlayCounts(manager.playCounts);
                columns.setDates(manager.dates);
                lvHistory.setAdapter(new UserGameHistoryAdapter(context, columns));
                lvHistory.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            // Every failure ends here with one generic toast: undecodable bytes, unparsable JSON,
            // a missing key, or a view not found in the activity.
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // For a transport error or an error status, neither the list nor the empty text is made
        // visible; only the toast appears.
        dialog.dismiss();
        Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
    }
}
