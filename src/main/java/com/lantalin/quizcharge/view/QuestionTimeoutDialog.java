/*
 * Runs when the time for a question is up. It pauses background music, plays a timeout sound when
 * soundstatus is 1, shows a full-screen, non-cancelable message dialog and records the current
 * question as wrong. For questions below 6, the OK button hands off to NextQuestionClickListener,
 * which moves on to the next question. For question 6, the button row is hidden, the stored
 * question number is reset to 0 and an AnswerCountdownTimer closes the dialog after three seconds.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.QuizChargeApplication;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.quiz.PreferenceStore;

public class QuestionTimeoutDialog {
	public  void show(final Context context, String message)
	{

		new QuizChargeApplication(context, "").pauseBackgroundMusic();

		PreferenceStore preferenceStore=new PreferenceStore();
		// question_no is the question that just timed out. It keys the result saved below and
		// selects the last-question branch.
		int questionNo=preferenceStore.getInt(context,"question_no");
		int soundstatus = preferenceStore.getInt(context,"soundstatus");

		if(soundstatus==1) {
			MediaPlayer mp;
			mp = MediaPlayer.create(context, R.raw.timeout);
			// Each timeout makes a new player, so each releases itself once played.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();
		}

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_transparent_text_button);
		dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The dialog is not cancelable, so a back press cannot skip either the OK button or the
		// final countdown.
		dialog.setCancelable(false);

		TextView textTransparentActivity=(TextView)dialog.findViewById(R.id.tv_common_text_transparent_activity);
		textTransparentActivity.setText(message);
		Typeface Station = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf");
		textTransparentActivity.setTypeface(Station);

		RelativeLayout buttonLayout=(RelativeLayout)dialog.findViewById(R.id.rl_common_button_transparent_activity);
		RelativeLayout okButton=(RelativeLayout)dialog.findViewById(R.id.rl_transparent_text_ok_button_layout);

		okButton.setOnClickListener(new NextQuestionClickListener(this, dialog, questionNo, preferenceStore, context));

		if (dialog.isShowing()){
			dialog.dismiss();
		}
		try{
			dialog.show();
		}
		catch(Exception e){}
		// The result is saved after the dialog is shown. For example, question_no 4 stores wrong
		// under questionno4.
		preferenceStore.saveString(context, "questionno" + questionNo, "wrong");

		if(questionNo==6)
		{
			// count down timer
			buttonLayout.setVisibility(View.GONE);
			// The number is reset to 0 so the next read of question_no does not see 6.
			preferenceStore.saveInt(context, "question_no",0);
			new AnswerCountdownTimer(this, 3000L, 1000L, dialog, context).start();
		}
	}
}
