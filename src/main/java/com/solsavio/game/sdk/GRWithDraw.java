package com.solsavio.game.sdk;

import com.solsavio.game.sdk.connect.GrConnectSDK;

/**
 * Withdrawal plug-in contract, reached through SolsavioWithDraw.
 */
public interface GRWithDraw {

    boolean isSupportMethod(String methodName);

    boolean cash(GRCashParams params, GrConnectSDK.CheckGrCashListener listener);
}
