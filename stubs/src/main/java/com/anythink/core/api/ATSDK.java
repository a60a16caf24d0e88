// Stand-in for the TopOn/AnyThink mediation SDK: the SDK entry; each call is logged with tag "SdkStub".
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "SdkStub";
    private static final String VERSION = "stub-1.0";
    private static String sChannel;
    private static String sSubChannel;
    private static boolean sNetworkLogDebug;

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static void setSubChannel(String subChannel) {
        sSubChannel = subChannel;
    }

    public static void setNetworkLogDebug(boolean debug) {
        sNetworkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "ATSDK.integrationChecking " + (context != null ? context.getPackageName() : null));
    }

    /**
     * This stub only logs its arguments, whereas the SDK's init sets itself up with the app id and
     * key.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "ATSDK.init appId=" + appId + " appKey=" + appKey + " channel=" + sChannel
                + " subChannel=" + sSubChannel + " networkLogDebug=" + sNetworkLogDebug);
    }

    public static String getSDKVersionName() {
        return VERSION;
    }
}
