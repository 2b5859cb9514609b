/*
 * Click handler that finishes the activity it was given, so any view can close its screen the way
 * the back key would.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen, as its back key does.
 */
class AlertCloseListener implements View.OnClickListener {
    final Activity activity;

    AlertCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
