/*
 * Application subclass that forwards the attach, create and configuration-change calls to GrAPI,
 * each after the framework's own handling.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.solsavio.mobile.GrAPI;

/**
 * The game's Application: hands the three Application-level calls to the SDK.
 */
public class AppApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the SDK gets this Application and its base
        // context before grOnAppCreate.
        GrAPI.getInstance().grOnAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GrAPI.getInstance().grOnAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GrAPI.getInstance().grOnAppConfigurationChanged(this, newConfig);
    }
}
