/*
 * Handles the reply to the daily points-and-earnings request. On success it takes the first Data
 * record, encrypts each counter with the StringCipher passed in by PointsRestManager, and saves it
 * through that manager's PreferenceStore. It also fills the home screen's points, coins,
 * games-left and redeem views, showing the redeem balance in rupees or dollars depending on the
 * stored country name. A false Response whose Message is novaliduser clears the token and opens
 * the welcome screen, and any other false Response stores an encrypted zero for points. Parse and
 * view errors end in a generic toast.
 */
package com.lantalin.quizcharge.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.activity.WelcomeScreenActivity;
import com.lantalin.quizcharge.quiz.CurrencyFormatter;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class PointsResponseHandler extends AsyncHttpResponseHandler {
    /**
     * The manager's preferences field must already be set, which fetchPointsAndEarnings does
     * before sending.
     */
    final PointsRestManager manager;
    final Context context;
    final StringCipher stringCipher;

    PointsResponseHandler(PointsRestManager manager, Context context, StringCipher stringCipher) {
        this.manager = manager;
        this.context = context;
        this.stringCipher = stringCipher;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(response);
            String encryptedPoint;
            if(jsonObject.getBoolean("Response")){
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                JSONObject eachObject = jsonArray.getJSONObject(0);
                // Each value is turned into text before it is encrypted, so 120 points is stored
                // as the cipher text of "120".
                encryptedPoint = stringCipher.encryptString(eachObject.getInt("points") + "");
                manager.preferences.saveString(context, "userpointencrypted", encryptedPoint);
                String encryptedCoin = stringCipher.encryptString(eachObject.getInt("coins") + "");
                manager.preferences.saveString(context, "coinsencrypted", encryptedCoin);
                String encryptedfifityfifty = stringCipher.encryptString(eachObject.getInt("fifty_fifty_count") + "");
                manager.preferences.saveString(context, "fiftyfiftycountencrypted", encryptedfifityfifty);
                String encryptedchangequestion = stringCipher.encryptString(eachObject.getInt("change_question_count") + "");
                manager.preferences.saveString(context, "changequestioncountencrypted", encryptedchangequestion);
                String encryptedaddfiveseconds = stringCipher.encryptString(eachObject.getInt("add_five_seconds_count") + "");
                manager.preferences.saveString(context, "addfivesecondscountencrypted", encryptedaddfiveseconds);
                // The context must be the home screen Activity, or a failed cast or missing view
                // throws into the catch; any values saved above by then stay saved.
                TextView tvRedeem = (TextView) ((Activity) context).findViewById(R.id.tv_redeem_count_home_screen);
                TextView tvTodaysGamesLeft = (TextView) ((Activity) context).findViewById(R.id.tv_user_todays_games_left_home_screen);
                tvTodaysGamesLeft.setText(eachObject.getInt("games_left") + "");
                String encryptedGamesLeft = stringCipher.encryptString(eachObject.getInt("games_left") + "");
                manager.preferences.saveString(context, "gamesleftencrypted", encryptedGamesLeft);
                // point_fetched_date is read as a string and stored encrypted exactly as the
                // server sent it.
                String encryptedPointFetchedDate = stringCipher.encryptString(eachObject.getString("point_fetched_date"));
                manager.preferences.saveString(context, "pointfetcheddateencrypted", encryptedPointFetchedDate);

                PreferenceStore preferenceStore = new PreferenceStore();
                String countryName = preferenceStore.getString(context, "countryname");
                // The comparison is exact and case-sensitive, and any other stored name takes the
                // dollar branch.
                if (countryName.equals("India")) {
                    // Balance shown in rupees at a fixed rate of 60 per dollar
                    int value = (int) Math.round(Math.round(eachObject.getDouble("cash_in_account") * 60 * 100) / 100.0);
                    tvRedeem.setText(value + " \u20B9");
                } else {
                    new CurrencyFormatter();
                    String currentString = CurrencyFormatter.format(eachObject.getDouble("cash_in_account"), 2);
                    tvRedeem.setText(currentString + " " + "$");
                }
                ImageView ivRedeem = (ImageView) ((Activity) context).findViewById(R.id.iv_redeem_home_screen);
                ivRedeem.setVisibility(View.VISIBLE);
                tvRedeem.setVisibility(View.VISIBLE);
                Animation animAlpha = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                ivRedeem.setAnimation(animAlpha);
                tvRedeem.setAnimation(animAlpha);

                // The cash balance is saved as the encrypted text of the double, so 1.5 becomes
                // "1.5", and this happens only after the redeem views were filled.
                String encryptedcashinaccount = stringCipher.encryptString(eachObject.getDouble("cash_in_account") + "");
                manager.preferences.saveString(context, "cashinaccountencrypted", encryptedcashinaccount);
                TextView tvPoint;
                tvPoint = (TextView) ((Activity) context).findViewById(R.id.tv_user_todays_points_home_screen);
                tvPoint.setText(eachObject.getInt("points") + "");
                TextView tvCoin;
                tvCoin = (TextView) ((Activity) context).findViewById(R.id.tv_user_coin_count_home_screen);
                tvCoin.setText(eachObject.getInt("coins") + "");
            }
            else {
                // A false Response with no Message key throws here and ends in the generic toast.
                if (jsonObject.getString("Message").equals("novaliduser")) {
                    // The reset happens before the redirect, so stored state is already logged out
                    // when WelcomeScreenActivity is started.
                    manager.preferences.saveString(context, "accesstoken", "");
                    manager.preferences.saveString(context, "loginstatus", "logout");
                    Toast.makeText(context, "Server Connection Failure... Please Login once again!!!", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context, WelcomeScreenActivity.class);
                    context.startActivity(intent);
                } else {
                    // Only points are reset here; the other stored counters keep their previous
                    // encrypted values.
                    encryptedPoint = stringCipher.encryptString("0");
                    manager.preferences.saveString(context, "userpointencrypted", encryptedPoint);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(context, "Server Connection Failure!!!", Toast.LENGTH_LONG).show();
    }
}
