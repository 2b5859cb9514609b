/*
 * Runs after a timeout once the QUESTION n title has been shown. When the countdown ends it
 * dismisses that title popup and opens the question screen for questionNo. It uses the context
 * held by the NextQuestionClickListener that started it, and ticks are ignored.
 */
package com.lantalin.quizcharge.view;

import android.os.CountDownTimer;

class QuestionTitleTimer extends CountDownTimer {
	final NextQuestionClickListener clickListener;
	final int questionNo;
	final TransparentDialogHelper popup;

	QuestionTitleTimer(NextQuestionClickListener nextquestionclicklistener,
			long l, long l1, TransparentDialogHelper transparentdialoghelper,
			int i) {
		super(l, l1);
		clickListener = nextquestionclicklistener;
		popup = transparentdialoghelper;
		questionNo = i;
	}

	@Override
	public void onFinish() {
		popup.dismiss();
		QuestionScreenHelper questionscreenhelper = new QuestionScreenHelper();
		questionscreenhelper.showQuestion(clickListener.context, questionNo);
	}

	@Override
	public void onTick(long l) {
		//nothing
	}
}
