/*
 * Robolectric tests of two components. NetworkChangeReceiver is fed connectivity broadcasts while
 * the shadow connectivity manager's active network is switched. TrackingEvent has its JSON output
 * checked.
 */
package com.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.c.b.NetworkChangeReceiver;
import com.c.c.TrackingEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BundledSdkTest {

    @Test
    public void receiverReportsEachRealChangeOnceAndIgnoresIntentWithoutExtras() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the default active network so it can be restored later to simulate coming back
        // online.
        NetworkInfo online = manager.getActiveNetworkInfo();
        final List<Boolean> reports = new ArrayList<>();
        // reports::add makes the receiver's callback record each reported state, in order.
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(context, reports::add);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true);

        shadowOf(manager).setActiveNetworkInfo(null);
        // A connectivity intent without extras is expected to produce no report, even while
        // offline.
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, reports.size());
        receiver.onReceive(context, change);
        // Offline twice in a row: the final assertion expects a single false, so repeated states
        // are reported only once.
        receiver.onReceive(context, change);
        shadowOf(manager).setActiveNetworkInfo(online);
        // The extra still says noConnectivity, yet true is expected, so the reported state follows
        // the active network rather than the extra's value.
        receiver.onReceive(context, change);
        assertEquals(Arrays.asList(false, true), reports);
    }

    @Test
    public void trackingEventCarriesItsDataAsJson() {
        TrackingEvent event = new TrackingEvent(1, 5L, null);
        event.putData("score", 5);
        // The expected JSON holds only score, so a NaN value is expected to be left out rather
        // than fail the conversion.
        event.putData("bad", Double.NaN);
        assertEquals("{\"score\":5}", event.toJsonString());
    }
}
