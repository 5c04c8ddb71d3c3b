/*
 * Drives the default-network callback the activity registers and checks the line the core gets for
 * each event. A network line ends in 1 when the network's capabilities hold VALIDATED, 0 when they
 * lack it, and -1 when the manager has no capabilities for that network. A loss is reported at
 * once together with the active network, and the active network is reported again on two timed
 * rechecks.
 */
package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Test
    public void defaultNetworkEventsReachTheCore() {
        MainActivity activity = Core.launch();
        ShadowConnectivityManager manager = shadowOf(activity.getSystemService(ConnectivityManager.class));
        // Only one callback is expected, so the first one the shadow holds is the one driven.
        ConnectivityManager.NetworkCallback callback = manager.getNetworkCallbacks().iterator().next();

        Network validated = ShadowNetwork.newInstance(7);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        manager.setNetworkCapabilities(validated, capabilities);
        Network activeNetwork = activity.getSystemService(ConnectivityManager.class).getActiveNetwork();
        // The active network gets the validated capability too, so every report of it after the
        // loss ends in 1.
        manager.setNetworkCapabilities(activeNetwork, capabilities);
        String active = "nativeDefaultNetwork " + activeNetwork.getNetworkHandle() + " 1";
        // Flushes whatever the launch posted to the main thread before the log is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        Network unknown = ShadowNetwork.newInstance(8);
        long v = validated.getNetworkHandle();
        long u = unknown.getNetworkHandle();
        ShadowLog.clear();
        callback.onAvailable(validated);
        callback.onCapabilitiesChanged(validated, ShadowNetworkCapabilities.newInstance());
        callback.onLinkPropertiesChanged(unknown, new LinkProperties());
        assertEquals(List.of("nativeDefaultNetwork " + v + " 1", "nativeDefaultNetwork " + v + " 0",
                "nativeDefaultNetwork " + u + " -1"), Core.lines());

        // Lost: the loss, the active network, then rechecks after 1 s and 3 s.
        ShadowLog.clear();
        callback.onLost(validated);
        assertEquals(List.of("nativeDefaultLost " + v, active), Core.lines());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At the one-second mark only the first recheck has run, so there are three lines: the
        // loss, the active network and one recheck.
        assertEquals(3, Core.lines().size());
        // Two more seconds reach the three-second mark and the second recheck.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("nativeDefaultLost " + v, active, active, active), Core.lines());

        Core.launch();
        assertEquals(1, manager.getNetworkCallbacks().size());
    }
}
