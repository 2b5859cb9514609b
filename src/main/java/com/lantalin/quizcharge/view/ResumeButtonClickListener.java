/*
 * Resume button handler for the quit/resume dialog; unlike the quit handler, it only dismisses the
 * dialog and leaves timers and music untouched.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class ResumeButtonClickListener implements android.view.View.OnClickListener
{

	final QuitResumeDialog quitResumeDialogHelper;
	final Dialog quitResumeDialog;

	ResumeButtonClickListener(QuitResumeDialog quitresumedialog, Dialog dialog)
	{
		quitResumeDialogHelper = quitresumedialog;
		quitResumeDialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		quitResumeDialog.dismiss();
	}
}
