// Stand-in for OfferwallCallbacks of the bundled ad SDK (com.c.*): the activity callbacks of the
// offerwall.
package com.c.d.e;

import android.app.Activity;

public interface OfferwallCallbacks {

    void setActivity(Activity activity);

    void onActivityPaused(Activity activity);
}
