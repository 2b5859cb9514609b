/*
 * Runs a two-phase countdown for each question through static timers shared with ProgressTimer and
 * TimeOutTimer. startTimer cancels any running phase, resets the offset and starts a 16 s phase
 * that ticks every second.
 */
package com.lantalin.quizcharge.quiz;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.progressbar.CircularProgressBar;

public class QuestionTimer {

    static CountDownTimer questionTimer;
    static CountDownTimer timeOutTimer;
    static int timerOffset;

    public void startTimer(Context context){
        cancelTimers();
        timerOffset = 0;
        CircularProgressBar progressBar = (CircularProgressBar) ((Activity)context).findViewById(R.id.progressbar_countdown_circular_question_screen);
        questionTimer = new ProgressTimer(16000, 1000, progressBar, context).start();
    }

    public void cancelTimers(){
        if ( questionTimer != null ){
            questionTimer.cancel();
        }

        if ( timeOutTimer != null ) {
            timeOutTimer.cancel();
        }
    }

    public void setProgressOffset(Context context) {
        // This must follow startTimer, which resets the offset to 0. It raises the count shown on
        // the bar by 6 and lengthens the timeout phase to 6000 ms.
        timerOffset = 6;
    }
}
