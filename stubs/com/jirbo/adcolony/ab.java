// Stand-in for the obfuscated AdColonyAdAvailabilityListener of AdColony; see u.
package com.jirbo.adcolony;

public interface ab {

    /** onAdColonyAdAvailabilityChange */
    void a(boolean available, String zoneId);
}
