// Stand-in for OfferwallConfig of the bundled ad SDK (com.c.*): the shared offerwall settings.
package com.c.d.c;

public class OfferwallConfig {

    private static final OfferwallConfig instance = new OfferwallConfig();

    public static OfferwallConfig getInstance() {
        return instance;
    }
}
