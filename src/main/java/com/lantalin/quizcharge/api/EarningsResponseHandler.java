/*
 * Handles the reply to the user-earnings request that EarningsRestManager sends. It closes the
 * progress dialog the manager opened, parses the JSON body and, when the server reports success,
 * writes the coin count and the three lifeline counts into text views of the current screen. The
 * context must be an Activity whose layout holds those four views, because they are looked up by
 * id on it. Parse or lookup errors end in one generic toast, and transport failures end in a
 * connection toast.
 */
package com.lantalin.quizcharge.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class EarningsResponseHandler extends AsyncHttpResponseHandler {
    final EarningsRestManager manager;
    final ProgressDialog dialog;
    final Context context;

    EarningsResponseHandler(EarningsRestManager manager, ProgressDialog dialog, Context context) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Dismissed before parsing so the dialog closes on every success path, including bodies
        // that cannot be read.
        dialog.dismiss();
        try {
            String response = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(response);
            // A false Response leaves the views unchanged and shows nothing.
            if (jsonObject.getBoolean("Response")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                // Only the first element of Data is read, and an empty array throws into the
                // generic toast.
                JSONObject eachObject = jsonArray.getJSONObject(0);
                // Each getInt and getDouble throws when its key is absent, so all six keys must be
                // present before any view is touched.
                int coin = eachObject.getInt("coins");
                int fiftyFiftyCount = eachObject.getInt("fifty_fifty_count");
                int changeQuestionCount = eachObject.getInt("change_question_count");
                int addFiveSecondsCount = eachObject.getInt("add_five_seconds_count");
                double cashInAccount = eachObject.getDouble("cash_in_account");
                double totalCash = eachObject.getDouble("total_cash");

                // A context that is not this Activity fails the cast, and a missing id makes
                // setText throw; both land in the catch.
                TextView tvCoins = (TextView) ((Activity) context).findViewById(R.id.tv_value_coins_store_buy_lifeline_activity);
                TextView tvFiftyFifty = (TextView) ((Activity) context).findViewById(R.id.tv_current_count_fifty_fifty_buy_items_store_buy_lifeline_activity);
                TextView tvChangeQuestion = (TextView) ((Activity) context).findViewById(R.id.tv_current_count_change_question_buy_items_store_buy_lifeline_activity);
                TextView tvAddFiveSeconds = (TextView) ((Activity) context).findViewById(R.id.tv_current_count_additional_time_buy_items_store_buy_lifeline_activity);
                tvCoins.setText(coin + "");
                tvFiftyFifty.setText(fiftyFiftyCount + "");
                tvChangeQuestion.setText(changeQuestionCount + "");
                tvAddFiveSeconds.setText(addFiveSecondsCount + "");

            }
        } catch (Exception ignored) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        dialog.dismiss();
        Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
    }
}
