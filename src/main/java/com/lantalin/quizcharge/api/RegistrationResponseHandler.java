/*
 * Handles the registration reply from UserRegistrationRestManager. It closes the progress dialog,
 * and on a true Response reads the first Data record and toasts the server's Message. It then
 * stores the token, a login status, the encrypted promo code and the country name, and opens
 * HomeScreenActivity. A false Response only toasts the Message, while unreadable bodies or missing
 * keys end in a generic toast.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.HomeScreenActivity;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class RegistrationResponseHandler extends AsyncHttpResponseHandler {
    final UserRegistrationRestManager manager;
    final ProgressDialog dialog;
    final Context context;

    RegistrationResponseHandler(UserRegistrationRestManager manager, ProgressDialog dialog, Context context) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        dialog.dismiss();
        try {
            String response = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("Response")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                JSONObject eachObject = jsonArray.getJSONObject(0);
                // Both values are read before anything is saved, so a missing key here stores
                // nothing.
                String userPromoCode = eachObject.getString("user_promo_code_encrypted");
                String countryName = eachObject.getString("country_name");
                Toast.makeText(context, jsonObject.getString("Message"),
                        Toast.LENGTH_LONG).show();
                PreferenceStore preferenceStore = new PreferenceStore();
                // The value read under tokenencypted is stored as accesstoken, which the other
                // managers read and pass through StringCipher before sending.
                preferenceStore.saveString(context, "accesstoken", eachObject.getString("tokenencypted"));
                preferenceStore.saveString(context, "loginstatus", "login");
                preferenceStore.saveString(context, "userpromocodeencrypted", userPromoCode);
                // PointsResponseHandler later compares this stored name with India to pick the
                // balance currency.
                preferenceStore.saveString(context, "countryname", countryName);
                Intent intent = new Intent(context, HomeScreenActivity.class);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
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
