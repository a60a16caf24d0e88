/*
 * A read-only wrapper; the constructor turns a null Properties into an empty one, so the getters
 * never dereference null.
 */
package com.solsavio.game.sdk;

import java.util.Properties;

/**
 * Developer configuration (assets/solsavio_developer_config.properties). A missing key reads as
 * null, 0 or false.
 */
public class GRSDKParams {

    private Properties configs;

    public GRSDKParams(Properties configs) {
        this.configs = configs == null ? new Properties() : configs;
    }

    public String getString(String key) {
        return configs.getProperty(key);
    }

    public int getInt(String key) {
        try {
            // Trims before parsing, so " 42 " gives 42. A missing key throws inside and returns 0,
            // and so does "4x".
            return Integer.parseInt(configs.getProperty(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(configs.getProperty(key));
    }
}
