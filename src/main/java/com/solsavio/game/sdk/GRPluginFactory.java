package com.solsavio.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Creates the plug-ins named in assets/solsavio_plugin_config.properties (type number = class
 * name). The same file lists the application proxies under
 * application_proxies, comma separated, in the order they are called.
 */
public class GRPluginFactory {

    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_WITHDRAW = 2;
    public static final int PLUGIN_TYPE_AD = 10;
    public static final int PLUGIN_TYPE_WECHAT = 11;
    public static final int PLUGIN_TYPE_QQ = 12;
    public static final int PLUGIN_TYPE_CRASH = 13;

    public static final String PLUGIN_CONFIG = "solsavio_plugin_config.properties";

    private static GRPluginFactory instance;

    private Properties pluginInfo;

    private GRPluginFactory() {
    }

    public static GRPluginFactory getInstance() {
        if (instance == null) {
            instance = new GRPluginFactory();
        }
        return instance;
    }

    /**
     * Reads the plug-in list once; later calls keep the first one.
     */
    public void loadPluginInfo(Context context) {
        if (pluginInfo == null) {
            pluginInfo = GRSDK.loadProperties(context, PLUGIN_CONFIG);
        }
    }

    /**
     * Class names of the application proxies, in order; empty when none is configured.
     */
    public String[] getApplicationProxies() {
        String proxies = pluginInfo == null ? null : pluginInfo.getProperty("application_proxies");
        if (proxies == null || proxies.trim().length() == 0) {
            return new String[0];
        }
        String[] names = proxies.split(",");
        for (int i = 0; i < names.length; i++) {
            names[i] = names[i].trim();
        }
        return names;
    }

    /**
     * Returns a plug-in of this type, or null when the type is not
     * configured or the plug-in could not be created. A plug-in is created through its static
     * getInstance() when it has one, else through its (Activity) constructor with GRSDK's current
     * activity.
     */
    public Object initPluginWithoutActivity(int type) {
        String className = pluginInfo == null ? null : pluginInfo.getProperty(String.valueOf(type));
        if (className == null || className.trim().length() == 0) {
            Log.i("solsavio", "plugin type " + type + " not configured");
            return null;
        }
        try {
            Class<?> pluginClass = Class.forName(className.trim());
            Object plugin;
            try {
                plugin = pluginClass.getMethod("getInstance").invoke(null);
            } catch (NoSuchMethodException e) {
                plugin = pluginClass.getConstructor(Activity.class).newInstance(GRSDK.getInstance().getContext());
            }
            Log.i("solsavio", "plugin type " + type + " : " + className);
            return plugin;
        } catch (Exception e) {
            Log.e("solsavio", "plugin type " + type + " create fail : " + className, e);
            return null;
        }
    }
}
