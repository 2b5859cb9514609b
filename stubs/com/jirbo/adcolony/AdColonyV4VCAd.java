// Stand-in for AdColony's rewarded video ad (com.jirbo.adcolony.AdColonyV4VCAd); see AdColony.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

    public AdColonyV4VCAd(String zoneId) {
        super(zoneId, true);
    }
}
