package com.solsavio.statistics.util;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package.
 */
public class GrRUtil {

    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
