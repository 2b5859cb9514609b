// Stand-in for OfferwallController of the bundled ad SDK (com.c.*), with the two accessors
// OfferwallLoadTask calls: building a placement's adapters and reporting an error.
package com.c.d;

import android.app.Activity;

import com.c.d.c.OfferwallAdapter;
import com.c.d.g.OfferwallResult;

import java.util.ArrayList;

class OfferwallController {

    OfferwallAdapter lastError;

    /** The adapters of a valid result. */
    static ArrayList access$3000(OfferwallController owner, Activity activity, String placement,
            OfferwallResult result) {
        return result.getAdapters();
    }

    /** Reports a load error. */
    static void access$3100(OfferwallController owner, OfferwallAdapter error) {
        owner.lastError = error;
    }
}
