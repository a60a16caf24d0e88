/*
 * onLoginResult receives the raw login JSON before it is checked, and onAuthResult receives the
 * checked GRToken on the main thread.
 */
package com.solsavio.game.sdk;

import com.solsavio.game.sdk.verify.GRToken;

/**
 * Receives what GRSDK reports (set through GRSDK.setSDKListener).
 */
public interface GRSDKListener {

    void onResult(int code, String msg);

    void onAuthResult(GRToken token);

    void onLoginResult(String result);

    void onLogout();

    void onPayResult(GRPayResult result);

    void onInitResult(GRInitResult result);
}
