/*
 * Configures AdColony with this app's identifiers when it is given an activity, then shows an
 * interstitial from the zone in every case.
 */
package com.lantalin.quizcharge.quiz;

import android.app.Activity;
import android.content.Context;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;

/**
 * Shows an interstitial video. AdColony needs an activity to be configured, so from any other
 * context only an already configured zone can show.
 */
public class AdLoader {
    private static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

    public void loadAd(Context context) {
        // With any other context, configure is skipped, so the show below depends on an earlier
        // call that was made with an activity.
        if (context instanceof Activity) {
            AdColony.configure((Activity) context, "version:1.0,store:google", APP_ID, ZONE_ID);
        }
        new AdColonyVideoAd(ZONE_ID).show();
    }
}
