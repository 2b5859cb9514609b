// Stand-in for the obfuscated AdColonyV4VCListener of AdColony; see u.
package com.jirbo.adcolony;

public interface ax {

    /** onAdColonyV4VCReward */
    void a(ay reward);
}
