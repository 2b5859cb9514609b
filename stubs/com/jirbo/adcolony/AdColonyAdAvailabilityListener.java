// Stand-in for AdColony's AdColonyAdAvailabilityListener; see AdColony.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {

    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
