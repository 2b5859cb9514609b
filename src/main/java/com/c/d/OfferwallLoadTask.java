package com.c.d;

import android.app.Activity;

import com.c.d.c.OfferwallAdapter;
import com.c.d.e.AdapterRegistry;
import com.c.d.g.ErrorFactory;
import com.c.d.g.ErrorUtils;
import com.c.d.g.OfferwallResult;

import java.util.ArrayList;

/**
 * Loads the offerwall for one placement and either installs adapters or reports exactly one error
 * to the owner.
 */
class OfferwallLoadTask implements Runnable {
    final OfferwallController owner;
    final Activity activity;
    final String placement;

    OfferwallLoadTask(OfferwallController owner, Activity activity, String placement) {
        this.owner = owner;
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void run() {
        // The registry instance must be an AdapterManager; any other type throws
        // ClassCastException here.
        AdapterManager adapterManager = (AdapterManager) AdapterRegistry.getInstance();
        // Without a connection no fetch is attempted.
        if (!ErrorUtils.isNetworkAvailable(this.activity)) {
            OfferwallController.access$3100(this.owner, ErrorFactory.noConnectionError());
        } else {
            OfferwallResult action = adapterManager.getOfferwallResult(this.activity, this.placement);
            if (action != null) {
                if (action.isValid(null)) {
                    ArrayList arrayList = OfferwallController.access$3000(this.owner, this.activity, this.placement, action);
                    // Null and empty lists are both reported as a configuration error, so
                    // setAdapters never receives an empty list.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        adapterManager.setAdapters(arrayList);
                    } else {
                        OfferwallAdapter offerwallAdapter = ErrorFactory.createError("Please check configurations for Offerwall adapters", "Offerwall");
                        OfferwallController.access$3100(this.owner, offerwallAdapter);
                    }
                } else {
                    OfferwallAdapter result = action.getError();
                    // An invalid result without its own error still reports one, through the
                    // generic error.
                    OfferwallAdapter offerwallAdapter2 = result == null ? ErrorFactory.genericError() : result;
                    OfferwallController.access$3100(this.owner, offerwallAdapter2);
                }
            } else {
                // A missing result is reported with its own error, separate from an invalid one.
                OfferwallAdapter offerwallAdapter3 = ErrorFactory.noResultError();
                OfferwallController.access$3100(this.owner, offerwallAdapter3);
            }
        }
    }
}
