// Stand-in for OfferwallController of the bundled ad SDK (com.c.*), with the two methods
// OfferwallLoadTask calls: building a placement's adapters and reporting an error.
package com.c.d;

import android.app.Activity;

import com.c.d.c.OfferwallError;
import com.c.d.g.OfferwallResult;

import java.util.ArrayList;

class OfferwallController {

    OfferwallError lastError;

    /** The adapters of a valid result. */
    ArrayList<OfferwallAdapterBase> buildAdapters(Activity activity, String placement, OfferwallResult result) {
        return result.getAdapters();
    }

    /** Reports a load error. */
    void reportLoadError(OfferwallError error) {
        lastError = error;
    }
}
