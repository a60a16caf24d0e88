/*
 * Each method receives an int result code, except onLoginResult, which receives the GRToken, and
 * onLoginCancel, which receives nothing.
 */
package com.solsavio.game.sdk;

import com.solsavio.game.sdk.verify.GRToken;

/**
 * What the game is told (given to GrAPI.grInitSDK).
 */
public interface GrSDKCallBack {

    void onPermissionsResult(int code);

    void onInitResult(int code);

    void onInitUserPluginResult(int code);

    void onLoginResult(GRToken token);

    void onLoginCancel();

    void onLogoutResult(int code);

    void onPayResult(int code);

    void onBannerADResult(int code);

    void onFullVideoADResult(int code);

    void onInteractionADResult(int code);
}
