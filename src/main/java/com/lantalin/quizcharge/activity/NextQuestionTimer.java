/*
 * Two-second pause between questions. The caller has already shown the next question's title and
 * advanced question_no; on finish this timer closes that title and asks QuestionScreenHelper to
 * show question questionNo.
 */
package com.lantalin.quizcharge.activity;

import android.content.Context;
import android.os.CountDownTimer;

import com.lantalin.quizcharge.view.QuestionScreenHelper;
import com.lantalin.quizcharge.view.TransparentDialogHelper;

/**
 * After an answer, keeps the "QUESTION n" title up for the timer's length, as the time-out's OK
 * does, then shows that question. Ticks are ignored.
 */
class NextQuestionTimer extends CountDownTimer {
    final Context context;
    final TransparentDialogHelper title;
    final int questionNo;

    NextQuestionTimer(Context context, TransparentDialogHelper title, int questionNo) {
        // The 1000 ms interval only matters to onTick, which is empty; the delay comes from the
        // 2000 ms total.
        super(2000L, 1000L);
        this.context = context;
        this.title = title;
        this.questionNo = questionNo;
    }

    @Override
    public void onFinish() {
        title.dismiss();
        new QuestionScreenHelper().showQuestion(context, questionNo);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
