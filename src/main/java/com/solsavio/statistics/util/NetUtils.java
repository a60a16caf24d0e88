package com.solsavio.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /** The answer of getNetworkStateName when no network is connected. */
    public static final String NETWORK_NONE = "NONE";

    /**
     * The type of the connected network ("WIFI", "MOBILE", ...), NETWORK_NONE when there is none.
     */
    public static String getNetworkStateName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getTypeName();
    }
}
