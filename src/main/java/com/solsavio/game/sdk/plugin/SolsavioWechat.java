package com.solsavio.game.sdk.plugin;

import android.app.Activity;

import com.solsavio.game.sdk.GRPluginFactory;
import com.solsavio.game.sdk.GRWechat;
import com.solsavio.game.sdk.SolsavioBindListener;
import com.solsavio.mobile.SolsaVioCallBackListener;

/**
 * Facade over the WeChat plugin. Every call does nothing while wechat is null.
 */
public class SolsavioWechat {

    private static SolsavioWechat instance;

    private GRWechat wechat;

    private SolsavioWechat() {}

    public static SolsavioWechat getInstance() {
        if (instance == null) {
            instance = new SolsavioWechat();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        wechat = (GRWechat) GRPluginFactory.getInstance().initPluginWithoutActivity(GRPluginFactory.PLUGIN_TYPE_WECHAT);
    }

    /**
     * 注册微信
     * @param activity activity
     */
    public void register(Activity activity) {
        if (wechat != null) {
            wechat.register(activity);
        }
    }

    /**
     * 微信绑定
     * @param activity activity
     * @param listener 绑定回调
     * @param isShow 是否显示弹窗
     */
    public void bind(Activity activity, SolsavioBindListener listener, boolean isShow) {
        if (wechat != null) {
            wechat.bind(activity, listener, isShow);
        }
    }

    /**
     * 微信登录
     * @param activity activity
     * @param listener 登录回调
     * @param isShow 是否显示弹窗
     */
    public void login(Activity activity, SolsaVioCallBackListener.OnLoginProcessListener listener, boolean isShow) {
        if (wechat != null) {
            wechat.login(activity, listener, isShow);
        }
    }
}
