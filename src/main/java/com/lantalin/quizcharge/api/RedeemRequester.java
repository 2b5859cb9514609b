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
			jObject.put("access_token_encrypted", accessTokenEncrypted);
			jObject.put("redeem_type_id", redeempack.getRank());
			jObject.put("mobile_number", redeempack.getUsername());
			jObject.put("connection_type", redeempack.getName());
			jObject.put("connection", redeempack.getProfilePic());
			jObject.put("circle", redeempack.getProfilePicThumb());
			jObject.put("amount", redeempack.getPoints());
			jObject.put("amountindollars", redeempack.getPlayCountPerDay());
			jObject.put("dth_number", redeempack.getRankLabel());
			jObject.put("operator", redeempack.getBadge());
			jObject.put("user_email_id", redeempack.getBio());
			jObject.put("website", redeempack.getCountry());
			jObject.put("currency", redeempack.getCity());

			finalJArray.put(jObject);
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
