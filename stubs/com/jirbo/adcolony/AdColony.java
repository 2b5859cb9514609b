// Stand-in for AdColony's facade (com.jirbo.adcolony.AdColony): a plain ad service that plays no
// video. The zones given to configure are "active", any other zone is "invalid". A shown ad calls
// its listener's started and finished callbacks; a rewarded (V4VC) ad also reports a reward to the
// reward listener, not earned unless a test calls setRewardEarnedForTest.
package com.jirbo.adcolony;

import android.app.Activity;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {

    static final String REWARD_NAME = "credits";
    static final int REWARD_AMOUNT = 1;

    private static final Set<String> zones = new HashSet<String>();
    static AdColonyV4VCListener rewardListener;
    static boolean rewardEarned;

    /** The given zones become active. */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        zones.addAll(Arrays.asList(zoneIds));
    }

    /** A zone's availability never changes here, so the listener is never called. */
    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        rewardListener = listener;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** "active" for a configured zone, else "invalid". */
    public static String statusForZone(String zoneId) {
        // Any configured zone counts as active here. AdColony itself reports "active" only once an
        // ad is ready, and otherwise gives states such as "loading" or "off".
        return zones.contains(zoneId) ? "active" : "invalid";
    }

    /** Nothing to resume. */
    public static void resume(Activity activity) {
    }

    /** Nothing to pause. */
    public static void pause() {
    }

    /** Whether the next rewarded ads report the reward as earned (default false). */
    public static void setRewardEarnedForTest(boolean earned) {
        rewardEarned = earned;
    }
}
