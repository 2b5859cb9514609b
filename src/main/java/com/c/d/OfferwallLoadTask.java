/*
 * Loads offerwall adapters for one placement and either installs them in the adapter manager or
 * reports one load error to the controller. Checks run in order: network availability, presence of
 * a result, result validity, then a non-empty adapter list. The first failing check decides which
 * error is reported.
 */
package com.c.d;

import android.app.Activity;

import com.c.d.c.OfferwallError;
import com.c.d.e.AdapterRegistry;
import com.c.d.g.ErrorFactory;
import com.c.d.g.ErrorUtils;
import com.c.d.g.OfferwallResult;

import java.util.ArrayList;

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
        // The cast requires the registry singleton to be an AdapterManager.
        AdapterManager adapterManager = (AdapterManager) AdapterRegistry.getInstance();
        if (!ErrorUtils.isNetworkAvailable(this.activity)) {
            this.owner.reportLoadError(ErrorFactory.noConnectionError());
        } else {
            OfferwallResult result = adapterManager.getOfferwallResult(this.activity, this.placement);
            if (result != null) {
                if (result.isValid(null)) {
                    ArrayList<OfferwallAdapterBase> adapters = this.owner.buildAdapters(this.activity, this.placement, result);
                    // A null or empty list is reported as a configuration problem rather than
                    // installed.
                    if (adapters != null && !adapters.isEmpty()) {
                        adapterManager.setAdapters(adapters);
                    } else {
                        this.owner.reportLoadError(ErrorFactory.createError("Please check configurations for Offerwall adapters", "Offerwall"));
                    }
                } else {
                    OfferwallError error = result.getError();
                    // An invalid result without its own error falls back to a generic one.
                    this.owner.reportLoadError(error == null ? ErrorFactory.genericError() : error);
                }
            } else {
                this.owner.reportLoadError(ErrorFactory.noResultError());
            }
        }
    }
}
