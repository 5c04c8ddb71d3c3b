/*
 * Static state and bridge for default-network events. MainActivity stores the ConnectivityManager
 * and sets started under the instance lock. DefaultNetworkCallback then reports each change
 * through notifyDefaultNetwork or notifyDefaultLost, which pass the network handle and a
 * validation code to native methods. reportActiveNetwork re-reads the active network, so a loss
 * can be followed by the network that replaced it.
 */
package com.zalrara.app;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

public final class NetworkWatcher {
    public static final NetworkWatcher instance = new NetworkWatcher();
    /**
     * Main-looper handler that DefaultNetworkCallback.onLost uses for delayed rechecks.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written under MainActivity's lock but read without it, so it is volatile and read into
     * locals before use.
     */
    public static volatile ConnectivityManager connectivityManager;
    public static boolean started;

    /**
     * Reports nothing when there is no manager or no active network. A failed capability lookup
     * still reports the network, with validation -1.
     */
    public static void reportActiveNetwork() {
        ConnectivityManager manager = connectivityManager;
        if (manager == null) return;

        Network activeNetwork = null;
        try {
            activeNetwork = manager.getActiveNetwork();
        } catch (Exception e) {}
        if (activeNetwork == null) return;

        NetworkCapabilities capabilities = null;
        try {
            ConnectivityManager current = connectivityManager;
            if (current != null) {
                capabilities = current.getNetworkCapabilities(activeNetwork);
            }
        } catch (Exception e) {}
        notifyDefaultNetwork(activeNetwork, capabilities);
    }

    public static void notifyDefaultLost(Network network) {
        try {
            // Native code receives only the handle of the lost network; a missing library is
            // ignored.
            nativeDefaultLost(network.getNetworkHandle());
        } catch (UnsatisfiedLinkError e) {
        }
    }

    // validated: -1 unknown, 1 validated, 0 not validated
    public static void notifyDefaultNetwork(Network network, NetworkCapabilities capabilities) {
        try {
            // Null capabilities give -1, capability 16 (VALIDATED) present gives 1, otherwise 0. Native calls
            // fail quietly if the library is not loaded.
            nativeDefaultNetwork(network.getNetworkHandle(), capabilities == null ? -1 : capabilities.hasCapability(16) ? 1 : 0);
        } catch (UnsatisfiedLinkError e) {
        }
    }

    private static native void nativeDefaultNetwork(long handle, int validated);
    private static native void nativeDefaultLost(long handle);
}
