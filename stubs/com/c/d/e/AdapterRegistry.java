// Stand-in for AdapterRegistry of the bundled ad SDK (com.c.*): the one registry of offerwall
// adapters, an AdapterManager.
package com.c.d.e;

import com.c.d.AdapterManager;

public abstract class AdapterRegistry {

    private static AdapterRegistry instance;

    public static synchronized AdapterRegistry getInstance() {
        if (instance == null) {
            instance = new AdapterManager();
        }
        return instance;
    }
}
