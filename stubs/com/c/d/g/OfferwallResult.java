// Stand-in for OfferwallResult of the bundled ad SDK (com.c.*): the fetched offerwall, either its
// adapters or an error.
package com.c.d.g;

import com.c.d.OfferwallAdapterBase;
import com.c.d.c.OfferwallError;

import java.util.ArrayList;

public class OfferwallResult {

    private final ArrayList<OfferwallAdapterBase> adapters;
    private final OfferwallError error;

    public OfferwallResult(ArrayList<OfferwallAdapterBase> adapters, OfferwallError error) {
        this.adapters = adapters;
        this.error = error;
    }

    /** Valid when it carries its adapters (a list, maybe empty) and no error. */
    public boolean isValid(Object unused) {
        return adapters != null && error == null;
    }

    public OfferwallError getError() {
        return error;
    }

    public ArrayList<OfferwallAdapterBase> getAdapters() {
        return adapters;
    }
}
