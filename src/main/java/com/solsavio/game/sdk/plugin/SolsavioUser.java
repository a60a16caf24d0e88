package com.solsavio.game.sdk.plugin;

import com.solsavio.game.sdk.GRPluginFactory;
import com.solsavio.game.sdk.GRUserAdapter;
import com.solsavio.game.sdk.GRUserExtraData;

/**
 * Facade over the user plugin. Every call goes through the GRUserAdapter held in user, and each
 * one does nothing or reports false while user is null.
 */
public class SolsavioUser {

    private static SolsavioUser instance;

    private GRUserAdapter user;

    private SolsavioUser() {}

    public static SolsavioUser getInstance() {
        if (instance == null) {
            instance = new SolsavioUser();
        }
        return instance;
    }

    /**
     * 初始化用户插件
     * @return true when the user plugin is configured and was created
     */
    public boolean init() {
        user = (GRUserAdapter) GRPluginFactory.getInstance().initPluginWithoutActivity(GRPluginFactory.PLUGIN_TYPE_USER);
        return user != null;
    }

    /**
     * 登录
     */
    public void login() {
        if (user != null) {
            user.login();
        }
    }

    /**
     * 注销
     */
    public void logout() {
        if (user != null) {
            user.logout();
        }
    }

    /**
     * 退出
     */
    public void exit() {
        if (user != null) {
            user.exit();
        }
    }

    /**
     * 提交角色数据
     * @param data 角色数据
     */
    public void submitExtraData(GRUserExtraData data) {
        if (user != null) {
            user.submitExtraData(data);
        }
    }

    /**
     * 上报观看广告次数
     * @param count 次数
     */
    public void postAdCount(int count) {
        if (user != null) {
            user.postAdCount(count);
        }
    }

    /**
     * 插件是否支持该方法
     * @param methodName 方法名
     * @return boolean
     */
    public boolean isSupport(String methodName) {
        return user == null ? false : user.isSupportMethod(methodName);
    }
}
