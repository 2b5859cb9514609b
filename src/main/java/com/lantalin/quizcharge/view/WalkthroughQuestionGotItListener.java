/*
 * Got It handler for the question walkthrough. It dismisses the overlay and then starts
 * QuestionScreenActivity with an explicit intent built from the stored context, so this button
 * leads on into the question screen.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantalin.quizcharge.activity.QuestionScreenActivity;

class WalkthroughQuestionGotItListener implements View.OnClickListener {
	final WalkthroughQuestionDialog walkthroughDialog;
	final Context context;
	final Dialog dialog;

	WalkthroughQuestionGotItListener(
			WalkthroughQuestionDialog walkthroughquestiondialog, Dialog dialog,
			Context context1) {
		this.walkthroughDialog = walkthroughquestiondialog;
		this.dialog = dialog;
		this.context = context1;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(context, QuestionScreenActivity.class);
		context.startActivity(intent);
	}
}
