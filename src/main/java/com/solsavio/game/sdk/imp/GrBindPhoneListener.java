package com.solsavio.game.sdk.imp;

/**
 * Told by GrBindingPhoneDialog how binding ended: the server's code (10000 = bound) and message.
 */
public interface GrBindPhoneListener {
    void onBindPhoneResult(int code, String msg);
}
