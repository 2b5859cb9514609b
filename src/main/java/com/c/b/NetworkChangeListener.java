/*
 * Callback interface receiving the device's new online state whenever connectivity flips.
 */
package com.c.b;

public interface NetworkChangeListener {
    void onNetworkChanged(boolean isOnline);
}
