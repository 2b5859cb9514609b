/*
 * Quit button handler for the quit/resume dialog. It closes the dialog, cancels the question
 * timers, opens HomeScreenActivity, and pauses background music through the QuizChargeApplication
 * instance built by QuitResumeDialog.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantalin.quizcharge.activity.HomeScreenActivity;
import com.lantalin.quizcharge.activity.QuizChargeApplication;
import com.lantalin.quizcharge.quiz.QuestionTimer;

class QuitButtonClickListener implements android.view.View.OnClickListener{

	final QuitResumeDialog quitResumeDialogHelper;
	final Dialog quitResumeDialog;
	final Context context;
	final QuizChargeApplication quizChargeApplication;

	QuitButtonClickListener(QuitResumeDialog quitresumedialog, Dialog dialog, Context context, QuizChargeApplication quizchargeapplication)
	{
		quitResumeDialogHelper = quitresumedialog;
		quitResumeDialog = dialog;
		this.context = context;
		quizChargeApplication = quizchargeapplication;
	}

	@Override
	public void onClick(View view)
	{
		// The dialog is dismissed first, so it is gone before the home screen is started.
		quitResumeDialog.dismiss();
		QuestionTimer questionTimer = new QuestionTimer();
		questionTimer.cancelTimers();
		Intent intent = new Intent(context, HomeScreenActivity.class);
		context.startActivity(intent);
		quizChargeApplication.pauseBackgroundMusic();
	}
}
