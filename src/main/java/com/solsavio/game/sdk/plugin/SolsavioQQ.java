package com.solsavio.game.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.solsavio.game.sdk.GRPluginFactory;
import com.solsavio.game.sdk.GRQQ;
import com.solsavio.game.sdk.SolsavioBindListener;
import com.solsavio.mobile.SolsaVioCallBackListener;

/**
 * Facade over the QQ plugin. Every call does nothing while qq is null.
 */
public class SolsavioQQ {

    private static SolsavioQQ instance;

    private GRQQ qq;

    private SolsavioQQ() {}

    public static SolsavioQQ getInstance() {
        if (instance == null) {
            instance = new SolsavioQQ();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        qq = (GRQQ) GRPluginFactory.getInstance().initPluginWithoutActivity(GRPluginFactory.PLUGIN_TYPE_QQ);
    }

    /**
     * 注册QQ
     * @param activity activity
     */
    public void register(Activity activity) {
        if (qq != null) {
            qq.register(activity);
        }
    }

    /**
     * QQ登录
     * @param activity activity
     * @param listener 登录回调
     */
    public void login(Activity activity, SolsaVioCallBackListener.OnLoginProcessListener listener) {
        if (qq != null) {
            qq.login(activity, listener);
        }
    }

    /**
     * QQ绑定
     * @param activity activity
     * @param listener 绑定回调
     */
    public void bind(Activity activity, SolsavioBindListener listener) {
        if (qq != null) {
            qq.bind(activity, listener);
        }
    }

    /**
     * 在游戏主页面onActivityResult中调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (qq != null) {
            qq.onActivityResult(requestCode, resultCode, data);
        }
    }
}
