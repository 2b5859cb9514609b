/*
 * Checks that the show button of AdColonyVideoActivity follows ad availability for its zone. It
 * also checks that a click runs the ad callbacks in order and credits the user only when a reward
 * was earned. Each callback reports itself through a toast, and the tests read those toasts back
 * from ShadowToast.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jirbo.adcolony.AdColony;
import com.lantalin.quizcharge.activity.AdColonyVideoActivity;
import com.lantalin.quizcharge.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdColonyVideoActivityTest {

    @After
    public void resetReward() {
        AdColony.setRewardEarnedForTest(false);
    }

    @Test
    public void buttonFollowsActiveZoneAndAvailability() {
        AdColonyVideoActivity activity = Robolectric.buildActivity(AdColonyVideoActivity.class).setup().get();
        View button = activity.findViewById(R.id.button_adcolony_video_ad_activity);
        View progress = activity.findViewById(R.id.progress_adcolony_video_ad_activity);
        assertTrue(button.isEnabled());
        assertEquals(View.INVISIBLE, progress.getVisibility());

        activity.onAdColonyAdAvailabilityChange(false, "YOUR_ADCOLONY_ZONE_ID");
        // Availability changes reach the views through the main looper, so the looper is drained
        // before the button state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        activity.onAdColonyAdAvailabilityChange(true, "YOUR_ADCOLONY_ZONE_ID");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
        assertEquals(View.INVISIBLE, progress.getVisibility());
        // The toast carries the availability value appended after the exclamation mark.
        assertTrue(ShadowToast.showedToast(" onAdColonyAdAvailabilityChange!true"));
    }

    @Test
    public void clickShowsAdWithCallbacksAndAwardsOnlyEarnedReward() {
        AdColonyVideoActivity activity = Robolectric.buildActivity(AdColonyVideoActivity.class).setup().get();
        View button = activity.findViewById(R.id.button_adcolony_video_ad_activity);

        // In this environment the whole ad attempt runs during the click, so all its toasts are
        // already recorded when the click returns.
        button.performClick();
        assertTrue(ShadowToast.showedToast(" onAdColonyAdStarted!"));
        assertTrue(ShadowToast.showedToast(" onAdColonyV4VCReward!"));
        assertTrue(ShadowToast.showedToast(" reward.success!false"));
        // The attempt-finished callback comes last; with no earned reward the success flag is
        // false and no credits are given.
        assertEquals(" onAdColonyAdAttemptFinished!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("1 credits awarded!"));

        AdColony.setRewardEarnedForTest(true);
        // Only after the flag is set does a second click award one credit.
        button.performClick();
        assertTrue(ShadowToast.showedToast("1 credits awarded!"));
    }
}
