/*
 * Handles the profile-picture upload reply. It closes the progress dialog PictureUploadRestManager
 * opened, then toasts success, the server's own Message when Response is false, or a generic error
 * when the body cannot be read as that JSON. A transport failure also closes the dialog and shows
 * a connection toast.
 */
package com.lantalin.quizcharge.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PictureUploadResponseHandler extends AsyncHttpResponseHandler {
    final PictureUploadRestManager manager;
    final ProgressDialog dialog;
    final Context context;

    PictureUploadResponseHandler(PictureUploadRestManager manager, ProgressDialog dialog, Context context) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Dismissed before parsing so the dialog closes on every path.
        dialog.dismiss();
        try {
            String response = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("Response")) {
                Toast.makeText(context, "Uploaded Successfully!!!", Toast.LENGTH_LONG).show();
            } else {
                // A false Response with no Message key throws here and falls through to the
                // generic toast.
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
