package com.solsavio.game.sdk.plugin;

import com.solsavio.game.sdk.GRCrash;
import com.solsavio.game.sdk.GRPluginFactory;

/**
 * Facade over the crash-report plugin. Every call does nothing while crash is null.
 */
public class SolsavioCrash {

    private static SolsavioCrash instance;

    private GRCrash crash;

    private SolsavioCrash() {}

    public static SolsavioCrash getInstance() {
        if (instance == null) {
            instance = new SolsavioCrash();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        crash = (GRCrash) GRPluginFactory.getInstance().initPluginWithoutActivity(GRPluginFactory.PLUGIN_TYPE_CRASH);
    }

    /**
     * 初始化崩溃上报
     */
    public void initCrashReport() {
        if (crash != null) {
            crash.initCrashReport();
        }
    }

    /**
     * 设置登录用户
     * @param userName 用户名
     */
    public void login(String userName) {
        if (crash != null) {
            crash.login(userName);
        }
    }

    /**
     * 清除登录用户
     */
    public void logout() {
        if (crash != null) {
            crash.logout();
        }
    }

    /**
     * 设置设备号
     * @param deviceId 设备号
     */
    public void setDeviceID(String deviceId) {
        if (crash != null) {
            crash.setDeviceID(deviceId);
        }
    }

    /**
     * 设置OAID
     * @param oaid OAID
     */
    public void setOaid(String oaid) {
        if (crash != null) {
            crash.setOaid(oaid);
        }
    }
}
