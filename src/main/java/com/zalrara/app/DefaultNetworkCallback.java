/*
 * Forwards default-network events from ConnectivityManager to NetworkWatcher, which passes them to
 * native code. Availability and link-property changes look up capabilities themselves; a missing
 * manager or a failed lookup sends null, which becomes validation -1. Capability changes pass the
 * given object. A loss is reported first, then whatever network is now active, and two
 * NetworkRecheck tasks are queued on the main handler.
 */
package com.zalrara.app;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;

import unnamed.NetworkRecheck;

public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public final void onAvailable(Network network) {

        NetworkCapabilities capabilityData = null;
        try {
            ConnectivityManager m = NetworkWatcher.connectivityManager;
            if (m != null) {
                capabilityData = m.getNetworkCapabilities(network);
            }
        } catch (Exception e) {
        }

        NetworkWatcher.notifyDefaultNetwork(network, capabilityData);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        NetworkWatcher.notifyDefaultNetwork(network, capabilities);
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {

        NetworkCapabilities capabilityData = null;
        try {
            ConnectivityManager manager = NetworkWatcher.connectivityManager;
            if (manager != null) {
                capabilityData = manager.getNetworkCapabilities(network);
            }
        } catch (Exception e) {
        }

        NetworkWatcher.notifyDefaultNetwork(network, capabilityData);
    }

    @Override
    public final void onLost(Network network) {

        NetworkWatcher.notifyDefaultLost(network);
        NetworkWatcher.reportActiveNetwork();

        Handler h = NetworkWatcher.handler;
        // Tasks 0 and 1 run 1000 ms and 3000 ms after the loss.
        h.postDelayed(new NetworkRecheck(0), 1000L);
        h.postDelayed(new NetworkRecheck(1), 3000L);
    }
}
