/*
 * Registers a new user by showing a non-cancelable dialog and collecting the fields of a
 * ContactInfo plus the device's ANDROID_ID. It posts them as one record to the registration
 * endpoint. RegistrationResponseHandler closes the dialog and stores the login on success, and no
 * access token is sent with this request.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.provider.Settings;

import com.lantalin.quizcharge.model.ContactInfo;
import com.lantalin.quizcharge.rest.RestApi;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserRegistrationRestManager {

    public void registerUser(Context context, ContactInfo contactInfo) {
        ProgressDialog dialog = ProgressDialog.show(context, "Registering...",
                "Please wait...", false);
        String deviceImeiNumber = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String name = contactInfo.getName();
        String email = contactInfo.getEmail();
        // The local names do not match their getters: phone carries getPassword, address the
        // country name, city the country code, state the mobile and zipCode the promo code. Each
        // is put under the key that matches its getter.
        String phone = contactInfo.getPassword();
        String address = contactInfo.getCountryName();
        String city = contactInfo.getCountryCode();
        String state = contactInfo.getMobile();
        String zipCode = contactInfo.getPromoCode();
        JSONObject userDetails = new JSONObject();
        JSONArray userDetailsArray = new JSONArray();
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("email", email);
            jsonBody.put("password", phone);
            jsonBody.put("name", name);
            jsonBody.put("country_code", city);
            jsonBody.put("country_name", address);
            jsonBody.put("mobile", state);
            jsonBody.put("promo_code", zipCode);
            jsonBody.put("device_id", deviceImeiNumber);
            userDetailsArray.put(jsonBody);
            // The record goes into a one-element array stored as a string under
            // user_details_array, as in the other update requests.
            userDetails.put("user_details_array", userDetailsArray.toString());
        } catch (Exception ignored) {
        }
        StringEntity entity = null;
        try {
            entity = new StringEntity(userDetails.toString());
        } catch (Exception ignored) {
        }
        RestApi.sendRequest(context, "userregistration/douserregistration", entity,
                new RegistrationResponseHandler(this, dialog, context));
    }
}
