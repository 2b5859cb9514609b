/*
 * Runs the second phase of the question countdown, counting down the offset seconds on the same
 * bar. When it ends it clears the offset, empties the bar and shows the time-out dialog.
 */
package com.lantalin.quizcharge.quiz;

import android.os.CountDownTimer;

import com.lantalin.quizcharge.view.QuestionTimeoutDialog;

class TimeOutTimer extends CountDownTimer {
    final ProgressTimer parent;

    TimeOutTimer(ProgressTimer parent, long startTime, long interval) {
        super(startTime, interval);

        this.parent = parent;
    }

    @Override
    public void onFinish() {
        QuestionTimer.timerOffset = 0;
        parent.progressBar.setProgress(0);
        new QuestionTimeoutDialog().show(parent.context, "TIME OUT");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        parent.progressBar.setProgress(seconds);
    }
}
