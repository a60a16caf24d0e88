package com.solsavio.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application proxy contract. GRSDK creates the proxies named in solsavio_plugin_config.properties
 * through their no-arg constructor and forwards the Application callbacks to them.
 */
public interface GRApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyCreate();
}
