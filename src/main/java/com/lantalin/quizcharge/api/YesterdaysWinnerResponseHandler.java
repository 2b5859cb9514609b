/*
 * Stores yesterday's winners from the server. On a true Response it keeps the Data array on
 * YesterdaysWinnerRestManager and, when the array is not empty, passes it to YesterdaysWinnerDao
 * for insertion. Errors, false responses and transport failures are all dropped silently, leaving
 * the manager's array as it was.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.database.YesterdaysWinnerDao;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class YesterdaysWinnerResponseHandler extends AsyncHttpResponseHandler {
    final YesterdaysWinnerRestManager manager;
    final Context context;

    YesterdaysWinnerResponseHandler(YesterdaysWinnerRestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("Response")) {
                manager.winners = jsonObject.getJSONArray("Data");
                // The manager's field is replaced even when the array is empty; only the insert is
                // skipped.
                if (manager.winners.length() > 0) {
                    new YesterdaysWinnerDao().insertYesterdaysWinner(context, manager.winners);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
