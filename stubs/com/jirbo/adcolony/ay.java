// Stand-in for the obfuscated AdColonyV4VCReward of AdColony; see u.
package com.jirbo.adcolony;

public class ay {

    private final boolean success;
    private final String name;
    private final int amount;

    ay(boolean success, String name, int amount) {
        this.success = success;
        this.name = name;
        this.amount = amount;
    }

    /** success */
    public boolean a() {
        return success;
    }

    /** name */
    public String b() {
        return name;
    }

    /** amount */
    public int c() {
        return amount;
    }
}
