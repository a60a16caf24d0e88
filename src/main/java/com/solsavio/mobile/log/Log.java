package com.solsavio.mobile.log;

/**
 * Logging wrapper over android.util.Log. The one-argument forms log under the tag "solsavio".
 */
public class Log {

    private static final String TAG = "solsavio";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
