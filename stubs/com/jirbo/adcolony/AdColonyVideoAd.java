// Stand-in for AdColony's interstitial video ad (com.jirbo.adcolony.AdColonyVideoAd); see AdColony.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

    public AdColonyVideoAd(String zoneId) {
        super(zoneId, false);
    }
}
