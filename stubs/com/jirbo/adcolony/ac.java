// Stand-in for the obfuscated AdColonyAdListener of AdColony; see u.
package com.jirbo.adcolony;

public interface ac {

    /** onAdColonyAdAttemptFinished */
    void a(aa ad);

    /** onAdColonyAdStarted */
    void b(aa ad);
}
