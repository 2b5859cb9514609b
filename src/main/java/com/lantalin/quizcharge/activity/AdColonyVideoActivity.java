/*
 * Offers a rewarded video from one AdColony zone. onCreate configures the SDK with appId and
 * zoneId, registers this activity for availability and reward callbacks, keeps phones in portrait,
 * hands button taps to VideoAdClickListener, and enables the button at once only if the zone
 * already reports "active". Later availability changes reach VideoButtonEnabler on the UI thread,
 * reward callbacks report the result in toasts, and onResume and onPause pass the lifecycle on to
 * AdColony.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

public class AdColonyVideoActivity extends Activity implements AdColonyAdAvailabilityListener, AdColonyAdListener, AdColonyV4VCListener {

    private final String appId = "YOUR_ADCOLONY_APP_ID";
    /**
     * Used both to configure the SDK and to query the zone status, so the two uses must name the
     * same zone.
     */
    private final String zoneId = "YOUR_ADCOLONY_ZONE_ID";

    ProgressBar progressBar;
    Button adButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v4_vc);

        /** Configure AdColony once during your app's onCreate() method. */
        AdColony.configure(this, "version:1.0,store:google", appId, zoneId);
        /** Set up the availability listener so we know when the ads available. */
        AdColony.addAdAvailabilityListener(this);
        /** Set up the reward listener to handle V4VC reward granted callbacks. */
        AdColony.addV4VCListener(this);
        // Only non-tablets are locked to portrait; tablets keep the default orientation behaviour.
        if (!AdColony.isTablet()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        progressBar = (ProgressBar) findViewById(R.id.progress_adcolony_video_ad_activity);
        adButton = (Button) findViewById(R.id.button_adcolony_video_ad_activity);
        adButton.setOnClickListener(new VideoAdClickListener(this));

        /**
         * Check for whether a V4VC ad is currently available to show, and update
         * the state of the button we display to users appropriately.
         */
        if (AdColony.statusForZone(zoneId).equals("active")) {
            // Reached only when the status string equals "active"; any other status leaves the
            // button and progress bar as the layout sets them until onAdColonyAdAvailabilityChange
            // arrives.
            adButton.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onAdColonyAdAvailabilityChange(boolean avail, String zone_id) {
        Toast.makeText(this, " onAdColonyAdAvailabilityChange!"+avail, Toast.LENGTH_LONG).show();
        // The button is changed through runOnUiThread so the view update happens on the main
        // thread, whichever thread delivers this callback; zone_id is not checked, so any zone's
        // change toggles the button.
        runOnUiThread(new VideoButtonEnabler(this, avail));
    }

    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
        Toast.makeText(this, " onAdColonyV4VCReward!", Toast.LENGTH_LONG).show();
        Toast.makeText(this, " reward.success!" + reward.success(), Toast.LENGTH_LONG).show();
        // Amount and name are shown only for a successful reward; a failed one ends after the
        // status toast.
        if (reward.success()) {
            Toast.makeText(this, reward.amount() + " " + reward.name() + " awarded!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
        Toast.makeText(this, " onAdColonyAdAttemptFinished!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdColonyAdStarted(AdColonyAd ad) {
        Toast.makeText(this, " onAdColonyAdStarted!", Toast.LENGTH_LONG).show();
    }

    /**
     * Resume AdColony during the activity's onResume() method.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdColony.resume(this);
    }

    /**
     * Pause AdColony during the activity's onPause() method.
     */
    @Override
    public void onPause() {
        super.onPause();
        AdColony.pause();
    }
}
