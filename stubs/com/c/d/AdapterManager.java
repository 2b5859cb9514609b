// Stand-in for AdapterManager of the bundled ad SDK (com.c.*): the adapter registry, holding the
// offerwall result of each placement and the installed adapters.
package com.c.d;

import android.app.Activity;

import com.c.d.e.AdapterRegistry;
import com.c.d.g.OfferwallResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdapterManager extends AdapterRegistry {

    private final Map<String, OfferwallResult> results = new HashMap<String, OfferwallResult>();
    private ArrayList<OfferwallAdapterBase> adapters = new ArrayList<OfferwallAdapterBase>();

    /** The result fetched for the placement, or null when there is none. */
    public OfferwallResult getOfferwallResult(Activity activity, String placement) {
        return results.get(placement);
    }

    public void setOfferwallResult(String placement, OfferwallResult result) {
        results.put(placement, result);
    }

    public void setAdapters(ArrayList<OfferwallAdapterBase> adapters) {
        this.adapters = adapters;
    }

    public ArrayList<OfferwallAdapterBase> getAdapters() {
        return adapters;
    }
}
