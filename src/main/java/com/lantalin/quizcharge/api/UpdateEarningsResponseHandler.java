/*
 * Handles the reply to an earnings update. For the buyitems method it closes the dialog
 * UpdateEarningsRestManager opened and, after checking the reply, starts a fresh
 * EarningsRestManager fetch so the store views get new counts. Other methods get no dialog and no
 * refetch on success. A false Response toasts the server's Message, and a true one shows nothing.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class UpdateEarningsResponseHandler extends AsyncHttpResponseHandler {
    final UpdateEarningsRestManager manager;
    final String method;
    final Context context;

    UpdateEarningsResponseHandler(UpdateEarningsRestManager manager, String method, Context context) {
        this.manager = manager;
        this.method = method;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (method.equals("buyitems")) {
            manager.dialog.dismiss();
        }
        try {
            String response = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.getBoolean("Response")) {
                Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        }
        // The refetch runs even when the reply could not be parsed.
        if (method.equals("buyitems")) {
            EarningsRestManager fetchEarningsManager = new EarningsRestManager();
            fetchEarningsManager.fetchUserEarnings(context);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (method.equals("buyitems")) {
            manager.dialog.dismiss();
        }
        // On failure the earnings refetch runs for every method, not only buyitems, and it opens
        // its own progress dialog.
        EarningsRestManager fetchEarningsManager = new EarningsRestManager();
        fetchEarningsManager.fetchUserEarnings(context);
        Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
    }
}
