// Stand-in for the obfuscated AdColony ad (AdColonyVideoAd / AdColonyV4VCAd); see u.
package com.jirbo.adcolony;

public class aa {

    private final String zoneId;
    private final boolean rewarded;
    private ac listener;

    /** rewarded: a V4VC ad, which reports a reward when shown. */
    public aa(String zoneId, boolean rewarded) {
        this.zoneId = zoneId;
        this.rewarded = rewarded;
    }

    public aa withListener(ac listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the ad when its zone is active: started, the reward of a rewarded ad, then finished.
     * An ad of another zone is not shown and only reports finished.
     */
    public void show() {
        boolean shown = "active".equals(u.c(zoneId));
        if (shown && listener != null) {
            listener.b(this);
        }
        if (shown && rewarded && u.rewardListener != null) {
            u.rewardListener.a(new ay(u.rewardEarned, u.REWARD_NAME,
                    u.rewardEarned ? u.REWARD_AMOUNT : 0));
        }
        if (listener != null) {
            listener.a(this);
        }
    }
}
