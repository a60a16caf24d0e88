package com.solsavio.mobile.utils;

public class StringHelper {

    /**
     * True for null, "" and a string of only white space.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
