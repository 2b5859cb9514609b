/*
 * Drives the offerwall load task through each of its outcomes and checks what it reports, plus the
 * manager's activity setter. The helper load() plants a result for a placement in the shared
 * adapter registry, runs a new OfferwallLoadTask synchronously against a fresh controller, and
 * returns the controller's last error as text, so null means the load succeeded. The connectivity
 * case comes last because it removes the active network for the rest of the test.
 */
package com.c.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.c.d.c.OfferwallError;
import com.c.d.e.AdapterRegistry;
import com.c.d.g.OfferwallResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    /**
     * The registry is cast to AdapterManager to reach setOfferwallResult and getAdapters, which
     * the test uses to feed the task and inspect what it kept.
     */
    private final AdapterManager registry = (AdapterManager) AdapterRegistry.getInstance();

    private String load(String placement, OfferwallResult result) {
        registry.setOfferwallResult(placement, result);
        OfferwallController owner = new OfferwallController();
        new OfferwallLoadTask(owner, activity, placement).run();
        // Errors print as source, colon, message; for example, an error built with message "own"
        // and source "Server" prints as "Server: own".
        return owner.lastError == null ? null : owner.lastError.toString();
    }

    @Test
    public void loadTaskReachesTheReportOfEachBranch() {
        OfferwallError own = new OfferwallError("own", "Server");
        assertEquals("Offerwall: No offerwall result", load("none", null));
        assertEquals("Server: own", load("invalid", new OfferwallResult(null, own)));
        assertEquals("Offerwall: Something went wrong", load("bare", new OfferwallResult(null, null)));
        assertEquals("Offerwall: Please check configurations for Offerwall adapters",
                load("empty", new OfferwallResult(new ArrayList<OfferwallAdapterBase>(), null)));

        ArrayList<OfferwallAdapterBase> adapters = new ArrayList<>(Collections.singletonList(new OfferwallAdapterBase() {
            public int getRank() { return 1; }
            public String getTitle() { return "t"; }
            public String getDescription() { return "d"; }
        }));
        assertNull(load("ok", new OfferwallResult(adapters, null)));
        // A successful load hands the very list from the result to the registry, not a copy of it.
        assertSame(adapters, registry.getAdapters());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the task reports the connection error even though the result
        // holds a valid adapter list.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("Offerwall: No internet connection", load("ok", new OfferwallResult(adapters, null)));
    }

    @Test
    public void managerKeepsItsActivityAndIgnoresNull() {
        OfferwallManager manager = new OfferwallManager();
        manager.setActivity(activity);
        // The null call must leave the earlier activity in place; the private field is read by
        // reflection to check it.
        manager.setActivity(null);
        assertSame(activity, ReflectionHelpers.getField(manager, "activity"));
    }
}
