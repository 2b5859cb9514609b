/*
 * Handles the OK button on the timeout dialog. It closes that dialog and, while questions remain,
 * saves the next question number and flashes a QUESTION n title through TransparentDialogHelper.
 * It then starts a QuestionTitleTimer that later dismisses the title and opens the question
 * screen.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.lantalin.quizcharge.quiz.PreferenceStore;

class NextQuestionClickListener implements View.OnClickListener {
	final QuestionTimeoutDialog timeoutDialog;
	final Context context;
	final Dialog dialog;
	final PreferenceStore preferenceStore;
	/**
	 * This is the question number read from preferences when the timeout dialog was built; it is
	 * not read again at click time.
	 */
	final int currentQuestionNo;

	NextQuestionClickListener(QuestionTimeoutDialog questiontimeoutdialog,
			Dialog dialog, int i, PreferenceStore preferencestore,
			Context context1) {
		timeoutDialog = questiontimeoutdialog;
		this.dialog = dialog;
		currentQuestionNo = i;
		preferenceStore = preferencestore;
		context = context1;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// Below 6 the listener advances, so 3 becomes 4 and shows the title QUESTION 4. At 6 or
		// above only the dismiss runs.
		if (currentQuestionNo < 6) {
			int questionNo = 1 + currentQuestionNo;
			preferenceStore.saveInt(context,
					"question_no", questionNo);
			TransparentDialogHelper transparentdialoghelper = new TransparentDialogHelper();
			transparentdialoghelper.show(context, (new StringBuilder(
					"QUESTION ")).append(questionNo).toString());
			// The timer gets this listener so it can reach the context. It runs 2000 ms in total
			// with 1000 ms ticks.
			CountDownTimer countdowntimer = new QuestionTitleTimer(this,
					2000L, 1000L, transparentdialoghelper, questionNo);
			countdowntimer.start();
		}
	}
}
