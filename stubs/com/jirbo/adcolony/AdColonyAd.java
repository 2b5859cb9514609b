// Stand-in for AdColony's ad (com.jirbo.adcolony.AdColonyAd), the type its callbacks receive; its
// AdColonyVideoAd and AdColonyV4VCAd are the ads the app shows. See AdColony.
package com.jirbo.adcolony;

public class AdColonyAd {

    private final String zoneId;
    private final boolean rewarded;
    private AdColonyAdListener listener;

    /** rewarded: a V4VC ad, which reports a reward when shown. */
    AdColonyAd(String zoneId, boolean rewarded) {
        this.zoneId = zoneId;
        this.rewarded = rewarded;
    }

    public AdColonyAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the ad when its zone is active: started, the reward of a rewarded ad, then finished.
     * An ad of another zone is not shown and only reports finished.
     */
    public void show() {
        // All callbacks run synchronously inside show() here, whereas AdColony plays a full-screen
        // video and calls back as it starts and ends.
        boolean shown = "active".equals(AdColony.statusForZone(zoneId));
        if (shown && listener != null) {
            listener.onAdColonyAdStarted(this);
        }
        if (shown && rewarded && AdColony.rewardListener != null) {
            AdColony.rewardListener.onAdColonyV4VCReward(new AdColonyV4VCReward(AdColony.rewardEarned,
                    AdColony.REWARD_NAME, AdColony.rewardEarned ? AdColony.REWARD_AMOUNT : 0));
        }
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
