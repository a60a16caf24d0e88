package com.solsavio.sdk.net.utilss;

/**
 * The network layer's name for com.solsavio.mobile.utils.StringHelper.
 */
public class StringHelper {
    public static boolean isBlank(String s) {
        return com.solsavio.mobile.utils.StringHelper.isBlank(s);
    }
}
