// Stand-in for the obfuscated AdColony facade (com.jirbo.adcolony.AdColony): a plain ad service
// that plays no video. The zones given to configure are "active", any other zone is "invalid".
// A shown ad calls its listener's started and finished callbacks; a rewarded (V4VC) ad also
// reports a reward to the reward listener, not earned unless a test calls setRewardEarnedForTest.
package com.jirbo.adcolony;

import android.app.Activity;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class u {

    static final String REWARD_NAME = "credits";
    static final int REWARD_AMOUNT = 1;

    private static final Set<String> zones = new HashSet<String>();
    static ax rewardListener;
    static boolean rewardEarned;

    /** configure: the given zones become active. */
    public static void a(Activity activity, String clientOptions, String appId, String... zoneIds) {
        zones.addAll(Arrays.asList(zoneIds));
    }

    /** addAdAvailabilityListener: a zone's availability never changes here, so it is never called. */
    public static void a(ab listener) {
    }

    /** addV4VCListener */
    public static void a(ax listener) {
        rewardListener = listener;
    }

    /** isTablet */
    public static boolean b() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** statusForZone: "active" for a configured zone, else "invalid". */
    public static String c(String zoneId) {
        return zones.contains(zoneId) ? "active" : "invalid";
    }

    /** resume: nothing to resume. */
    public static void a(Activity activity) {
    }

    /** pause: nothing to pause. */
    public static void c() {
    }

    /** Whether the next rewarded ads report the reward as earned (default false). */
    public static void setRewardEarnedForTest(boolean earned) {
        rewardEarned = earned;
    }
}
