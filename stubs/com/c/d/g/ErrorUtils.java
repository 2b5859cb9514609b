// Stand-in for ErrorUtils of the bundled ad SDK (com.c.*): the connection check.
package com.c.d.g;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ErrorUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
