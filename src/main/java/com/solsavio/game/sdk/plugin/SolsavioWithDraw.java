package com.solsavio.game.sdk.plugin;

import com.solsavio.game.sdk.GRCashParams;
import com.solsavio.game.sdk.GRPluginFactory;
import com.solsavio.game.sdk.GRWithDraw;
import com.solsavio.game.sdk.connect.GrConnectSDK;

/**
 * Facade over the withdrawal plugin. cash answers false while withDraw is null.
 */
public class SolsavioWithDraw {

    private static SolsavioWithDraw instance;

    private GRWithDraw withDraw;

    private SolsavioWithDraw() {}

    public static SolsavioWithDraw getInstance() {
        if (instance == null) {
            instance = new SolsavioWithDraw();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        withDraw = (GRWithDraw) GRPluginFactory.getInstance().initPluginWithoutActivity(GRPluginFactory.PLUGIN_TYPE_WITHDRAW);
    }

    /**
     * 提现
     * @param params 提现参数
     * @param listener 提现回调
     * @return false when no withdrawal plugin handled it
     */
    public boolean cash(GRCashParams params, GrConnectSDK.CheckGrCashListener listener) {
        return withDraw == null ? false : withDraw.cash(params, listener);
    }
}
