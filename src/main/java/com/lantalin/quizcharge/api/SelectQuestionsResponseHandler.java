package com.lantalin.quizcharge.api;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.QuizChargeApplication;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.view.QuestionScreenHelper;
import com.lantalin.quizcharge.view.TransparentDialogHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Parses the response of the question selection request sent to the remote server
 */

class SelectQuestionsResponseHandler extends AsyncHttpResponseHandler {

    // Field definitions
    final StringCipher cipher;
    final TransparentDialogHelper loader;
    final SelectQuestionsManager manager;
    final Context context;

    /**
     * Basic constructor for the class
     *
     * @param manager SelectQuestionsManager class responsible for this service
     * @param loader Reference to the helper class for loading screen
     * @param cipher Reference to the encryption/decryption layer
     * @param context Reference to the calling context
     */
    SelectQuestionsResponseHandler(SelectQuestionsManager manager, TransparentDialogHelper loader, StringCipher cipher, Context context){
        this.manager = manager;
        this.loader = loader;
        this.cipher = cipher;
        this.context = context;
    }

    /**
     * Performs parsing on the question selection response from the server
     *
     * @param statusCode integer containing HTTP status code
     * @param header array containing HTTP headers for the response
     * @param responseBody array containing raw response (JSON)
     */
    @Override
    public void onSuccess(int statusCode, Header[] header, byte[] responseBody) {

        // Dismissed first, so the loader closes on every path, including the exceptions below.
        loader.dismiss();
        try {
                // JSON Parsing of data
                String response = new String(responseBody, "UTF-8");
                JSONObject jObj = new JSONObject(response);
                boolean isSuccess = jObj.getBoolean("Response");

                if(isSuccess){

                    // Replaces the static array that the manager emptied before the request.
                    SelectQuestionsManager.questions = jObj.getJSONArray("Data");
                    // An empty question list gets the same message and navigation as a connection
                    // failure.
                    if(SelectQuestionsManager.questions.length() > 0) {

                        String key = "gamesleftencrypted";
                        PreferenceStore preferenceStore = new PreferenceStore();
                        String gamesleftencrypted = preferenceStore.getString(context, key);
                        // The count is stored encrypted under "gamesleftencrypted". If it is
                        // missing or doesn't decrypt to an integer, parseInt throws and the user
                        // goes home with the generic message.
                        String gamesleft=cipher.decryptString(gamesleftencrypted);
                        // Only a positive count starts the quiz; 0 or a negative value shows the
                        // daily-limit message. This check runs after the questions have already
                        // been fetched.
                        if(Integer.parseInt(gamesleft)>0) {
                            // The questions are stored before showQuestion is called with 1,
                            // matching the "QUESTION 1" loader text.
                            QuizChargeApplication application = new QuizChargeApplication();
                            application.setCachedJsonArray(SelectQuestionsManager.questions);
                            QuestionScreenHelper questionScreenHelper = new QuestionScreenHelper();
                            questionScreenHelper.showQuestion(context, 1);
                        }else{
                            Toast.makeText(context, "You have exceeded today's play count!!! Come back tomorrow", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(context, com.lantalin.quizcharge.activity.HomeScreenActivity.class);
                            context.startActivity(i);
                        }

                    }else{

                        Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(context, com.lantalin.quizcharge.activity.HomeScreenActivity.class);
                        context.startActivity(i);
                    }
                }
                else{
                    // A false "Response" and an exception lead to the same message and the same
                    // home navigation.
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(context, com.lantalin.quizcharge.activity.HomeScreenActivity.class);
                    context.startActivity(i);
                }

        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            Intent i = new Intent(context, com.lantalin.quizcharge.activity.HomeScreenActivity.class);
            context.startActivity(i);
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

        // Every outcome except a started quiz ends at HomeScreenActivity.
        loader.dismiss();
        Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
        Intent i = new Intent(context, com.lantalin.quizcharge.activity.HomeScreenActivity.class);
        context.startActivity(i);
    }
}
