/*
 * Checked exception whose message is always the fixed text "request timed out".
 */
package com.solsavio.sdk.net.exception;

public class TimeoutException extends Exception {
    public TimeoutException() {
        super("request timed out");
    }
}
