/*
 * Its methods set the reported user, device ID and OAID and start crash reporting, and
 * isSupportMethod answers by method name.
 */
package com.solsavio.game.sdk;

/**
 * Crash-report plug-in contract, reached through SolsavioCrash.
 */
public interface GRCrash {

    boolean isSupportMethod(String methodName);

    void login(String userName);

    void logout();

    void setDeviceID(String deviceId);

    void setOaid(String oaid);

    void initCrashReport();
}
