/*
 * Reads the display width and height in pixels from the context's display metrics and joins them
 * as width, then "x", then height.
 */
package com.solsavio.statistics.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width and height in pixels, e.g. "1080x1920".
     */
    public static String getScreenResolution(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }
}
