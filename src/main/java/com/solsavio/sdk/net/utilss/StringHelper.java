package com.solsavio.sdk.net.utilss;

public class StringHelper {
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
