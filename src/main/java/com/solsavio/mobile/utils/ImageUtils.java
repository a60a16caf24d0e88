package com.solsavio.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.gr.sdk.Constant;

/**
 * Keeps the SDK's stored values in the shared preferences file Constant.GAORESDK_XML, the same file
 * SDKControl reads directly. A missing string reads as "", a missing number as 0 and a missing flag
 * as false.
 */
public class ImageUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constant.GAORESDK_XML, Context.MODE_PRIVATE);
    }

    public static void setSharePreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringKeyForValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static int getIntKeyForValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static boolean getStringKeyForBoolValue(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * The application's label, as the launcher shows it.
     */
    public static String getApplicationName(Activity activity) {
        return activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
    }
}
