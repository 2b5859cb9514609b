/*
 * Callback reporting only whether an asynchronous operation succeeded.
 */
package com.c.c;

public interface ResultCallback {
    void onResult(boolean success);
}
