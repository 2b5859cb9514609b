/*
 * Starts a rewarded video each time the ad button is pressed, building a new ad object on every
 * click. The activity is registered as the ad's listener, so the ad's callbacks arrive there
 * rather than in this class.
 */
package com.lantalin.quizcharge.activity;

import android.view.View;

import com.jirbo.adcolony.AdColonyV4VCAd;

/**
 * Ad button handler. Shows the rewarded (V4VC) video of the activity's zone with the activity as
 * the ad listener, so its started, reward and finished callbacks run.
 */
class VideoAdClickListener implements View.OnClickListener {
    /** The zone AdColonyVideoActivity configures. */
    private static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

    final AdColonyVideoActivity activity;

    VideoAdClickListener(AdColonyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AdColonyV4VCAd(ZONE_ID).withListener(activity).show();
    }
}
