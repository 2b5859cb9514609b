/*
 * Runs the first phase of the question countdown: each tick shows the remaining seconds plus
 * QuestionTimer.timerOffset, and the end of this phase starts the timeout phase.
 */
package com.lantalin.quizcharge.quiz;

import android.content.Context;
import android.os.CountDownTimer;

import com.lantalin.quizcharge.progressbar.CircularProgressBar;

class ProgressTimer extends CountDownTimer {
    final CircularProgressBar progressBar;
    final Context context;

    ProgressTimer(long startTime, long interval, CircularProgressBar bar, Context context) {
        super(startTime, interval);
        this.progressBar = bar;
        this.context = context;
    }

    @Override
    public void onFinish() {
        // The timer is kept in the static field so cancelTimers can stop it; with an offset of 0
        // it lasts 0 ms, and the dialog follows at once.
        QuestionTimer.timeOutTimer = new TimeOutTimer(this, QuestionTimer.timerOffset * 1000, 1000);
        QuestionTimer.timeOutTimer.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        // Example: with offset 6 and 9.4 s left, the bar shows 9 + 6 = 15.
        progressBar.setProgress(seconds + QuestionTimer.timerOffset);
    }
}
