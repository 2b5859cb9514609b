/*
 * Submits a redeem request. It opens a progress dialog, encrypts the stored access token, and
 * copies the ProfileDetails fields into one JSON object. That object is sent to the
 * insertredeemrequest endpoint inside a string-valued redeem_details_array. RedeemRequestHandler
 * closes the dialog and moves to the redeem screen on success.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.lantalin.quizcharge.model.ProfileDetails;
import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedeemRequester {

	PreferenceStore preferences;

	public void requestRedeem(Context context, ProfileDetails redeempack) {
		ProgressDialog dialog = ProgressDialog.show(context, "Requesting...",
				"Please wait...", false);

		/* store for sharedpreference */
		preferences = new PreferenceStore();

		/* get unencrypted access token from sharedpreference */
		String accessToken = preferences.getString(context, "accesstoken");

		/* encrypt unencrypted access token */
		StringCipher sc = new StringCipher("Ks0c18huL5y6492");
		String accessTokenEncrypted = sc.encryptString(accessToken);

		JSONObject finalJObject = new JSONObject();
		JSONArray finalJArray = new JSONArray();
		StringEntity params = null;
		try {
			JSONObject jObject = new JSONObject();
			// Only the token is encrypted; the mobile number, email and amounts are sent as their
			// getters return them.
			jObject.put("access_token_encrypted", accessTokenEncrypted);
			// A getter that returns null leaves its key out of the object rather than sending
			// null, because JSONObject.put removes the mapping for a null value.
			jObject.put("redeem_type_id", redeempack.getRedeemTypeId());
			jObject.put("mobile_number", redeempack.getMobileNumber());
			jObject.put("connection_type", redeempack.getConnectionType());
			jObject.put("connection", redeempack.getConnection());
			jObject.put("circle", redeempack.getCircle());
			jObject.put("amount", redeempack.getAmount());
			jObject.put("amountindollars", redeempack.getAmountInDollars());
			jObject.put("dth_number", redeempack.getDthNumber());
			jObject.put("operator", redeempack.getOperator());
			jObject.put("user_email_id", redeempack.getUserEmailId());
			jObject.put("website", redeempack.getWebsite());
			jObject.put("currency", redeempack.getCurrency());

			finalJArray.put(jObject);
			// Like the other batch requests, the one-element array becomes a string before it is
			// stored, so the body is {"redeem_details_array":"[{...}]"} with the inner JSON
			// escaped.
			finalJObject.put("redeem_details_array", finalJArray.toString());
		} catch (Exception ex) {

		}

		try {
			params = new StringEntity(
					finalJObject.toString());
		} catch (Exception ex) {
		}

		RestApi.sendRequest(context, "insertredeemrequest/doinsertredeemrequest", params,
				new RedeemRequestHandler(this, dialog,context));
	}

}
