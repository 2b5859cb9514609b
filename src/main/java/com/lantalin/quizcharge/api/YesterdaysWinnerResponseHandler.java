package com.lantalin.quizcharge.api;

import a.a.a.a.e_2;

import android.content.Context;

import com.lantalin.quizcharge.database.YesterdaysWinnerDao;

import org.json.JSONObject;

class YesterdaysWinnerResponseHandler extends com.a.a.a.g {
    final YesterdaysWinnerRestManager manager;
    final Context context;

    YesterdaysWinnerResponseHandler(YesterdaysWinnerRestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void a(int statusCode, e_2[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("Response")) {
                manager.winners = jsonObject.getJSONArray("Data");
                if (manager.winners.length() > 0) {
                    new YesterdaysWinnerDao().insertYesterdaysWinner(context, manager.winners);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void a(int statusCode, e_2[] headers, byte[] responseBody, Throwable error) {

    }
}
