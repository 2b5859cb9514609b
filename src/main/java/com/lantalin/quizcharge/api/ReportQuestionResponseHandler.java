package com.lantalin.quizcharge.api;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Response handler for receiving the status from the report question remote server
 */

class ReportQuestionResponseHandler extends AsyncHttpResponseHandler
{

	/// Field definitions
	final Context context;
    final ReportQuestionManager manager;

    /**
     * Basic constructor for the class
     *
     * @param manager ReportQuestionManager class responsible for this execution
     * @param context Reference to the application context
     */
    ReportQuestionResponseHandler(ReportQuestionManager manager, Context context){
        this.manager = manager;
        this.context = context;
    }

    /**
     * Performs parsing on the JSON response of report question status upload
     *
     * @param statusCode integer containing HTTP status code
     * @param header array containing HTTP headers for the response
     * @param responseBody array containing raw response (JSON)
     */
    @Override
    public void onSuccess(int statusCode, Header[] header, byte[] responseBody) {

        // Any parse failure, including a null body or a missing "Response", ends in the generic
        // toast and is never thrown to the caller.
        try {
                // JSON Parsing of data
                String response = new String(responseBody, "UTF-8");
                JSONObject jObj = new JSONObject(response);
                boolean isSuccess = jObj.getBoolean("Response");

                // On false, the server's "Message" is shown as sent; if that key is missing,
                // getString throws and the generic toast appears instead.
                if(isSuccess)
                {
                    Toast.makeText(context, "Question reported Successfully!!!", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(context, jObj.getString("Message"), Toast.LENGTH_LONG).show();
                }

        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Callback invoked when HTTP connection does not return success
     *
     * @param statusCode integer containing HTTP status code
     * @param header array containing HTTP headers for the response
     * @param responseBody array containing raw response (JSON)
     * @param error An error thrown by the Rest API layer
     */
    @Override
    public void onFailure(int statusCode, Header[] header, byte[] responseBody, Throwable error) {
        // A transport failure gets different text from a parse failure, so the user can tell the
        // two apart.
        Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
    }
}
