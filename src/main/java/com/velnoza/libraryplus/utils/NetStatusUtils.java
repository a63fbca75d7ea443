/*
 * Answers connectivity questions from ConnectivityManager's active network, reading it fresh on
 * each call.
 */
package com.velnoza.libraryplus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network.
 */
public class NetStatusUtils {

    /**
     * True when some network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is Wi-Fi. Callers ask before playing media on mobile data.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only TYPE_WIFI counts; mobile data or any other transport gives false even when
        // connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // The application context is used for the service lookup, so an activity passed in is not
        // kept.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like no network, and both public checks then return false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
