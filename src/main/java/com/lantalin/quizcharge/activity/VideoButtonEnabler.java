/*
 * Carries one availability value to the UI thread. It writes straight to the activity's adButton
 * and progressBar fields, so it can only run after both have been assigned.
 */
package com.lantalin.quizcharge.activity;

import android.view.View;

/**
 * Runs on the UI thread when the ad availability changes: the ad button follows it and the
 * progress bar is hidden.
 */
class VideoButtonEnabler implements Runnable {
    final AdColonyVideoActivity activity;
    final boolean avail;

    VideoButtonEnabler(AdColonyVideoActivity activity, boolean avail) {
        this.activity = activity;
        this.avail = avail;
    }

    @Override
    public void run() {
        activity.adButton.setEnabled(avail);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
