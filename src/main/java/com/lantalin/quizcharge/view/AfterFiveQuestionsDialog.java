/*
 * Shows the end-of-round results screen after a six-question round and commits its score. One call
 * records the play locally and uploads it, then works out round points as two per right answer
 * plus a 10-point bonus for a perfect six. It reads the encrypted running total from preferences,
 * adds the bonus, and writes the new total back encrypted to both preferences and the points
 * table. It then uploads point details, wires the OK handler and shows the full-screen transparent
 * dialog. All saving and uploading happens before the dialog appears, so it still happens if
 * showing fails.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.api.PlayDetailsUploader;
import com.lantalin.quizcharge.api.PointDetailsUploader;
import com.lantalin.quizcharge.database.UserPlayDao;
import com.lantalin.quizcharge.database.UserPointsDao;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

public class AfterFiveQuestionsDialog {

    public AfterFiveQuestionsDialog(){}

    /**
     * r is the count of right answers and is displayed as such; the round is always reported as
     * six questions attempted. Example: r=4 gives 8 points, no bonus, and saves the stored total
     * back unchanged.
     */
    public void showAfterFiveQuestionsDialog(Context context, int r)
    {
        // The play is inserted and uploaded before any UI work, exactly once per call.
        UserPlayDao dao = new UserPlayDao();
        dao.insertUserPlay(context);
        new PlayDetailsUploader().uploadPlayDetails(context);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_transparent_after_five_question);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do not close it; closing is left to the
        // OK button's listener.
        dialog.setCancelable(false);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf"); // loading Font Face

        final TextView tv_points_label = (TextView)dialog.findViewById(R.id.tv_points_label_after_five_questions);
        final TextView tv_bonus_points_label = (TextView)dialog.findViewById(R.id.tv_bonus_points_label_after_five_questions);
        final TextView tv_in_account_points_label = (TextView)dialog.findViewById(R.id.tv_in_account_points_label_after_five_questions);
        final TextView tv_total_points_label = (TextView)dialog.findViewById(R.id.tv_total_points_label_after_five_questions);
        final TextView tv_questions_attempted_label = (TextView)dialog.findViewById(R.id.tv_questions_attempted_label_after_five_questions);
        final TextView tv_right_answers_label = (TextView)dialog.findViewById(R.id.tv_right_answers_label_after_five_questions);

        final TextView tv_points = (TextView)dialog.findViewById(R.id.tv_points_value_after_five_questions);
        final TextView tv_bonus_points = (TextView)dialog.findViewById(R.id.tv_bonus_points_value_after_five_questions);
        final TextView tv_in_account_points = (TextView)dialog.findViewById(R.id.tv_in_account_points_value_after_five_questions);
        final TextView tv_total_points = (TextView)dialog.findViewById(R.id.tv_total_points_value_after_five_questions);
        final TextView tv_questions_attempted = (TextView)dialog.findViewById(R.id.tv_questions_attempted_value_after_five_questions);
        final TextView tv_right_answers = (TextView)dialog.findViewById(R.id.tv_right_answers_value_after_five_questions);

        tv_points_label.setTypeface(tf);
        tv_bonus_points_label.setTypeface(tf);
        tv_in_account_points_label.setTypeface(tf);
        tv_total_points_label.setTypeface(tf);
        tv_questions_attempted_label.setTypeface(tf);
        tv_right_answers_label.setTypeface(tf);

        tv_points.setTypeface(tf);
        tv_bonus_points.setTypeface(tf);
        tv_in_account_points.setTypeface(tf);
        tv_total_points.setTypeface(tf);
        tv_questions_attempted.setTypeface(tf);
        tv_right_answers.setTypeface(tf);

        int points = r * 2;
        tv_points.setText(points + "");

        String bonus_points ="";
        // The bonus is granted only for exactly six right answers; bonus_points is kept as a
        // string and parsed back to an int below.
        if(r == 6) {
            tv_bonus_points.setText(10 + "");
            bonus_points = ""+10;
        }
        else {
            tv_bonus_points.setText(0 + "");
            bonus_points = ""+0;
        }

        String key = "userpointencrypted";
        // The running total is stored encrypted under this key and must decrypt to an integer
        // string, or parseInt throws and the method ends before anything is saved or shown.
        String temp1 = new PreferenceStore().getString(context, key);
        StringCipher s = new StringCipher("Ks0c18huL5y6492");
        temp1 = s.decryptString(temp1);

        int userPointsTotal = Integer.parseInt(temp1);
        int userPoint = userPointsTotal - points;
        // Shows this round's earnings as points plus bonus; with r=6 that is 12+10=22.
        tv_in_account_points.setText(points+Integer.parseInt(bonus_points)+"");
        // Only the bonus is added to the stored total here, not the round points; with a stored
        // 100 and r=6 the new total is 110.
        int total = userPointsTotal+Integer.parseInt(bonus_points);
        tv_total_points.setText(total+"");
        tv_questions_attempted.setText(6+"");
        tv_right_answers.setText(r+"");

        final LinearLayout ll_main_container = (LinearLayout)dialog.findViewById(R.id.ll_main_container_after_five_questions);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_center);
        ll_main_container.clearAnimation();
        // The animation is attached before show(), so it is in place when the container is first
        // drawn.
        ll_main_container.setAnimation(animation);
        // The same cipher instance encrypts the new total, and that one ciphertext goes to both
        // preferences and the points table so both hold the same value.
        String userPointString = s.encryptString(""+total);
        new PreferenceStore().saveString(context, key, userPointString);
        new UserPointsDao().insertUserPoints(context, userPointString);

        // Runs after both saves, once per call.
        new PointDetailsUploader().uploadPointDetails(context);

        RelativeLayout rl_ok = (RelativeLayout)dialog.findViewById(R.id.rl_ok_button_after_five_questions);
        // The OK handler receives the animated container and the dialog it belongs to.
        rl_ok.setOnClickListener(new AnimatedDismissClickListener(this, context, ll_main_container, dialog));

        if(dialog.isShowing())
        {
            dialog.dismiss();
        }

        // Any exception from show() is caught and ignored, so the caller gets no signal; the score
        // has already been saved and uploaded by this point.
        try
        {
            dialog.show();
        }catch(Exception e){

        }

    }

}
