/*
 * Puts quiz question qNo, counted from 1, on the current question screen and starts its timer, or
 * sends the player home when the device is offline. Questions come from the application's cached
 * JSON array, kept in a static field shared by all instances. Each question's four options are
 * decrypted with StringCipher, while the question text is shown as stored. Progress goes to
 * PreferenceStore: question 7 sets a flag, and every other question saves its id and number. The
 * context must be the Activity showing the question layout, since every view is found through a
 * cast to Activity.
 */
package com.lantalin.quizcharge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.HomeScreenActivity;
import com.lantalin.quizcharge.activity.QuizChargeApplication;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.QuestionTimer;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionScreenHelper {

    /**
     * Reloaded from the application cache on each connected call, so it holds the array read by
     * the latest call.
     */
    static JSONArray questions;

    public void showQuestion(Context context,int qNo){

        //check connectivity
        CheckConnectivity checkConnectivity = new CheckConnectivity();
        if(checkConnectivity.isNetworkConnected(context)){

            StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
            QuizChargeApplication quizChargeApplication = new QuizChargeApplication();
            // A new QuizChargeApplication instance is used only to read the cached array. If that
            // array is null or too short, the lookup below throws and the catch ends the game.
            questions=quizChargeApplication.getCachedJsonArray();

            QuizChargeApplication quizChargeApplication1= new QuizChargeApplication(context,"");
            quizChargeApplication1.playBackgroundMusic();


            // From the second question on, the option rows are reset from the previous answer:
            // numbers shown again, violet border backgrounds restored, right/wrong icons cleared
            // and rows made clickable. Question 1 skips this and uses the layout as inflated.
            if(qNo>1){
                TextView vwOptionNumberOne = (TextView) ((Activity)context).findViewById(R.id.tv_option_number_one_question_screen);
                TextView vwOptionNumberTwo = (TextView) ((Activity)context).findViewById(R.id.tv_option_number_two_question_screen);
                TextView vwOptionNumberThree = (TextView) ((Activity)context).findViewById(R.id.tv_option_number_three_question_screen);
                TextView vwOptionNumberFour = (TextView) ((Activity)context).findViewById(R.id.tv_option_number_four_question_screen);

                vwOptionNumberOne.setVisibility(View.VISIBLE);
                vwOptionNumberTwo.setVisibility(View.VISIBLE);
                vwOptionNumberThree.setVisibility(View.VISIBLE);
                vwOptionNumberFour.setVisibility(View.VISIBLE);

                RelativeLayout containerA= (RelativeLayout) ((Activity)context).findViewById(R.id.container_option_a_question_screen);
                RelativeLayout containerB= (RelativeLayout) ((Activity)context).findViewById(R.id.container_option_b_question_screen);
                RelativeLayout containerC= (RelativeLayout) ((Activity)context).findViewById(R.id.container_option_c_question_screen);
                RelativeLayout containerD= (RelativeLayout) ((Activity)context).findViewById(R.id.container_option_d_question_screen);

                containerA.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.option_bg_violet_border));
                containerB.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.option_bg_violet_border));
                containerC.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.option_bg_violet_border));
                containerD.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.option_bg_violet_border));

                ImageView vwOptionARight=(ImageView) ((Activity)context).findViewById(R.id.iv_option_a_right_or_wrong);
                ImageView vwOptionBRight=(ImageView) ((Activity)context).findViewById(R.id.iv_option_b_right_or_wrong);
                ImageView vwOptionCRight=(ImageView) ((Activity)context).findViewById(R.id.iv_option_c_right_or_wrong);
                ImageView vwOptionDRight=(ImageView) ((Activity)context).findViewById(R.id.iv_option_d_right_or_wrong);

                vwOptionARight.setImageResource(android.R.color.transparent);
                vwOptionBRight.setImageResource(android.R.color.transparent);
                vwOptionCRight.setImageResource(android.R.color.transparent);
                vwOptionDRight.setImageResource(android.R.color.transparent);

                containerA.setClickable(true);
                containerB.setClickable(true);
                containerC.setClickable(true);
                containerD.setClickable(true);
            }

            TextView questionText = (TextView) ((Activity)context).findViewById(R.id.tv_question_value_question_screen);

            TextView vwOptionA=(TextView) ((Activity)context).findViewById(R.id.tv_option_value_one_question_screen);
            TextView vwOptionB=(TextView) ((Activity)context).findViewById(R.id.tv_option_value_two_question_screen);
            TextView vwOptionC=(TextView) ((Activity)context).findViewById(R.id.tv_option_value_three_question_screen);
            TextView vwOptionD=(TextView) ((Activity)context).findViewById(R.id.tv_option_value_four_question_screen);

            // A question that cannot be shown (index out of range, missing key, decryption) ends
            // the game like a lost connection: the timers stop, nothing is saved and no timer starts.
            try {

                // qNo is 1-based: question 3 reads index 2 of the array.
                JSONObject question = questions.getJSONObject(qNo-1);

                int questionId=question.getInt("question_id");

                String question_text = question.getString("question");

                questionText.setText(question_text);
                // Only the four options pass through decryptString; the question text set just
                // above is displayed unchanged.
                vwOptionA.setText(stringCipher.decryptString(question.getString("optionA")));
                vwOptionB.setText(stringCipher.decryptString(question.getString("optionB")));
                vwOptionC.setText(stringCipher.decryptString(question.getString("optionC")));
                vwOptionD.setText(stringCipher.decryptString(question.getString("optionD")));
                // Question 7 leaves current_question_id as the previous question saved it.
                if(qNo!=7){
                    PreferenceStore preferenceStore=new PreferenceStore();
                    preferenceStore.saveInt(context,"current_question_id",questionId);
                }


            } catch (Exception e) {
                new QuestionTimer().cancelTimers();
                Toast.makeText(context,"Something went wrong",Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, HomeScreenActivity.class));
                return;
            }

            // Any number but 7 is saved as question_no. Question 7 leaves question_no at its
            // previous value and instead sets current_question_no_seven_or_not to "yes".
            if(qNo!=7){

                PreferenceStore preferenceStore=new PreferenceStore();
                preferenceStore.saveInt(context, "question_no", qNo);
            }
            else{
                PreferenceStore preferenceStore=new PreferenceStore();
                preferenceStore.saveString(context,"current_question_no_seven_or_not","yes");
            }


            // The timer starts on every connected call that showed its question.
            QuestionTimer questionTimer = new QuestionTimer();
            questionTimer.startTimer(context);

        }
        //No Internet connection
        else{
            // Offline, no question is shown and no timer started; the player gets a toast and the
            // home screen.
            Toast.makeText(context,"No Internet Connection!!!",Toast.LENGTH_LONG).show();
            context.startActivity(new Intent(context, HomeScreenActivity.class));
        }
    }
}
