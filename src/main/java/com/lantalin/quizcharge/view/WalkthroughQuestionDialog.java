/*
 * Shows a full-screen, cancelable walkthrough overlay for the question screen with five labels in
 * the riffic font. Its Got It text dismisses the overlay and starts QuestionScreenActivity through
 * WalkthroughQuestionGotItListener.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

public class WalkthroughQuestionDialog {

	public void show(final Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.walkthrough_question);
		// Both dimensions match the parent and the window background is transparent, so the layout
		// covers the whole screen.
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The overlay is cancelable: a back press closes it without starting
		// QuestionScreenActivity, because only the Got It path starts that activity.
		dialog.setCancelable(true);

		TextView fiftyFifty = (TextView) dialog.findViewById(R.id.tv_label_fifty_fifty_walkthrough_question);
		TextView changeQuestion = (TextView) dialog.findViewById(R.id.tv_label_change_question_walkthrough_question);
		TextView addFiveSeconds = (TextView) dialog.findViewById(R.id.tv_additional_five_seconds_walkthrough_question);
		TextView report = (TextView) dialog.findViewById(R.id.tv_report_walkthrough_question);
		TextView timer = (TextView) dialog.findViewById(R.id.tv_timer_walkthrough_question);

		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf");

		fiftyFifty.setTypeface(font);
		changeQuestion.setTypeface(font);
		addFiveSeconds.setTypeface(font);
		report.setTypeface(font);
		timer.setTypeface(font);

		TextView gotIt = (TextView) dialog.findViewById(R.id.tv_got_it_walkthrough_question);
		gotIt.setOnClickListener(new WalkthroughQuestionGotItListener(this, dialog, context));

		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Any exception from show is caught and dropped, so the method returns without the
		// overlay.
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}
}
