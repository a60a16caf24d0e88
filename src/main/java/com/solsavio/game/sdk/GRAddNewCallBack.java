package com.solsavio.game.sdk;

public interface GRAddNewCallBack {

    /**
     * Called by GRSDK after the server has accepted a login token.
     */
    interface GetTokenData {
        void onGetTokenData();
    }
}
