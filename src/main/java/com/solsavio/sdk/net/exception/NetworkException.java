/*
 * Checked exception that carries a caller-supplied message about a network failure.
 */
package com.solsavio.sdk.net.exception;

public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
