package com.solsavio.statistics.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.mobile.utils.StringHelper;

import java.util.UUID;

/**
 * Reads the <application> meta-data of the manifest and the device ids.
 */
public class Util {

    /** Two calls from the same screen closer than this (ms) count as a double click. */
    private static final long FAST_CLICK_INTERVAL = 1000;
    private static long lastClickTime;
    private static int lastClickContext;

    private static Object getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The meta-data value as an int. A missing value or one that is not a number reads as 0.
     */
    public static int getIntFromMateData(Context context, String key) {
        Object value = getMetaData(context, key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * The meta-data value as text (a number is given as its digits); null when it is missing.
     */
    public static String getStringFromMateData(Context context, String key) {
        Object value = getMetaData(context, key);
        return value == null ? null : value.toString();
    }

    /**
     * The device id: the ANDROID_ID, or, where the system has none, a random id made once and kept
     * in the SDK's preferences.
     */
    public static String getDeviceParams(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringHelper.isBlank(deviceId)) {
            deviceId = ImageUtils.getStringKeyForValue(context, "solsavio_device_uuid");
            if (deviceId.equals("")) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                ImageUtils.setSharePreferences(context, "solsavio_device_uuid", deviceId);
            }
        }
        return deviceId;
    }

    /**
     * The OAID. There is no MSA SDK in this build, so this is the OAID stored under SOLSAVIO_OAID,
     * "" when none was stored.
     */
    public static String getMSADeviceParams(Context context) {
        return ImageUtils.getStringKeyForValue(context, "SOLSAVIO_OAID");
    }

    /**
     * True when the previous call came from the same context less than FAST_CLICK_INTERVAL ago
     * (on the uptime clock). A call answered true does not restart the interval.
     */
    public static boolean isFastDoubleClick(Context context) {
        long time = SystemClock.elapsedRealtime();
        int contextId = System.identityHashCode(context);
        if (lastClickTime != 0 && contextId == lastClickContext && time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        lastClickContext = contextId;
        return false;
    }
}
