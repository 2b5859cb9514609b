/*
 * Tracks whether the device has an active network and tells one listener only when that state
 * flips. The constructor reads the current state without notifying, so later broadcasts report
 * only real transitions. Each onReceive with extras re-queries ConnectivityManager and compares
 * the result against the stored flag.
 */
package com.c.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private boolean isConnected;
    private NetworkChangeListener listener;
    private ConnectivityManager connectivityManager;

    public NetworkChangeReceiver(final Context context, final NetworkChangeListener listener) {
        this.listener = listener;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeds the stored flag so the first broadcast does not report an unchanged state as a
        // change.
        updateConnectionState();
    }

    /**
     * Check, store and notify any change in the connection
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            if (updateConnectionState()) {
                notifyListener();
            }
        }
    }

    /**
     * @return boolean True if network state has changed else false
     */
    private boolean updateConnectionState() {
        final boolean wasConnected = isConnected;
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Connecting counts as connected; no active network means offline.
        isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        // Returns true only on a transition, for example offline to online.
        return wasConnected != isConnected;
    }

    private void notifyListener() {
        if (listener != null) {
            if (isConnected) {
                listener.onNetworkChanged(true);
            } else {
                listener.onNetworkChanged(false);
            }
        }
    }
}
