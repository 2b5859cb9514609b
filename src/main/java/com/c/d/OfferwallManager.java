/*
 * Holds the state of an offerwall session: flags for initialization, loading and pausing, retry
 * and page-size settings, and four adapter lists for pending, current, ready and finished offers.
 * The constructor takes the shared OfferwallConfig instance and puts every field into its reset
 * state. setActivity keeps the last non-null activity.
 */
package com.c.d;

import android.app.Activity;

import com.c.d.c.OfferwallConfig;
import com.c.d.e.OfferwallCallbacks;
import com.c.d.e.OfferwallListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

class OfferwallManager implements OfferwallCallbacks {
    private final String tag = getClass().getName();
    private String sessionId;
    private boolean active;
    private boolean debug;
    private boolean initialized;
    private boolean loading;
    private boolean paused;
    private AtomicBoolean started;
    private int maxRetries;
    private int pageSize;
    private int retryCount;
    private Activity activity;
    private OfferwallConfig config;
    private OfferwallListener listener;
    private ArrayList<OfferwallAdapterBase> pendingOffers;
    private ArrayList<OfferwallAdapterBase> offers;
    private ArrayList<OfferwallAdapterBase> readyOffers;
    private ArrayList<OfferwallAdapterBase> finishedOffers;
    private final String userIdKey = "userId";
    private final String appKeyKey = "appKey";

    public OfferwallManager() {
        // The started flag begins true and is not touched by resetState.
        started = new AtomicBoolean(true);
        config = OfferwallConfig.getInstance();
        resetState();
    }

    private void resetState() {
        initialized = false;
        loading = false;
        maxRetries = 0;
        // Reset defaults: no retries, a page size of one and an empty session id.
        pageSize = 1;
        retryCount = 0;
        paused = false;
        debug = false;
        sessionId = "";
        active = false;
        // Fresh lists are created rather than cleared, so earlier references keep their old
        // contents.
        pendingOffers = new ArrayList<>();
        offers = new ArrayList<>();
        readyOffers = new ArrayList<>();
        finishedOffers = new ArrayList<>();
    }

    public void setListener(final OfferwallListener listener) {
        this.listener = listener;
    }

    @Override
    public void setActivity(final Activity activity) {
        // A null activity is ignored, so the previous one stays.
        if (activity != null) {
            this.activity = activity;
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {

    }
}
