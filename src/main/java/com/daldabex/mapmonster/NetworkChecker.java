/*
 * Answers whether an active network exists and reports itself connected, so callers can skip a
 * fetch when the device is offline.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
class NetworkChecker {

    static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected; a network that is present but still connecting also gives false.
        return info != null && info.isConnected();
    }
}
