/*
 * Counts down once the last question has timed out. When the countdown ends it closes the timeout
 * dialog and opens the after-five-questions dialog. onTick is empty, so only the end of the
 * countdown has any effect.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;

import com.lantalin.quizcharge.quiz.PreferenceStore;

class AnswerCountdownTimer extends CountDownTimer {
	final QuestionTimeoutDialog timeoutDialog;
	final Context context;
	final Dialog dialog;

	AnswerCountdownTimer(QuestionTimeoutDialog questiontimeoutdialog, long l,
			long l1, Dialog dialog1, Context context1) {
		super(l, l1);
		timeoutDialog = questiontimeoutdialog;
		dialog = dialog1;
		context = context1;
	}

	public void onFinish() {
		dialog.dismiss();
		PreferenceStore preferenceStore = new PreferenceStore();
		// The count saved under questionanswered is read at finish time and passed on unchanged.
		int questionanswered = preferenceStore.getInt(
				context,"questionanswered");
		AfterFiveQuestionsDialog afterfivequestionsdialog = new AfterFiveQuestionsDialog();
		afterfivequestionsdialog.showAfterFiveQuestionsDialog(context, questionanswered);
	}

	public void onTick(long l) {
	}
}
