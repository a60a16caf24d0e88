/*
 * Answers true as soon as one item equals the value; an empty array answers false.
 */
package com.solsavio.game.sdk.utils;

public class GRArrays {

    public static boolean contain(String[] values, String value) {
        for (String item : values) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
