/*
 * Cocos2d-x game activity that ties the SDK into the app. onCreate records the instance, forwards
 * the saved state, runs ad setup once per process and starts SDK init with a callback that logs
 * every result and starts login after a successful init. Each lifecycle override calls the
 * framework method first and then hands the same event to GrAPI. gameAnalyticsOnEvent only writes
 * the event to the log.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.game.sdk.GrSDKCallBack;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.GrAPI;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity: starts the ads and the SDK, logs what the game is told and forwards its
 * lifecycle to the SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Within this class it is assigned only in onCreate. Null means no onCreate has run yet in
     * this process, and onCreate reads it before overwriting it.
     */
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AdHelper.init may run once per process (its timer task cannot be scheduled twice).
        boolean firstStart = instance == null;
        // This is assigned after firstStart is read, so a second onCreate in the same process sees
        // a non-null instance and skips AdHelper.init.
        instance = this;
        // Forwards the saved state to the SDK before ad setup and SDK init. The state is null on a
        // fresh start.
        GrAPI.getInstance().grOnCreate(savedInstanceState);
        if (firstStart) {
            AdHelper.init();
        }
        // The anonymous callback holds this activity, and login is started with AppActivity.this.
        GrAPI.getInstance().grInitSDK(this, new GrSDKCallBack() {
            @Override
            public void onPermissionsResult(int code) {
                Log.i("AppActivity", "onPermissionsResult code : " + code);
            }

            @Override
            public void onInitResult(int code) {
                Log.i("AppActivity", "onInitResult code : " + code);
                // Login starts only when init reports code 0. Any other code is logged and no
                // login is tried.
                if (code == 0) {
                    GrAPI.getInstance().grLogin(AppActivity.this);
                }
            }

            @Override
            public void onInitUserPluginResult(int code) {
                Log.i("AppActivity", "onInitUserPluginResult code : " + code);
            }

            @Override
            public void onLoginResult(GRToken token) {
                // Prints every token field on one line. It reads the token without a null check.
                Log.i("AppActivity", "onLoginResult suc : " + token.isSuc() + " code : " + token.getCode()
                        + " userID : " + token.getUserID() + " username : " + token.getUsername()
                        + " token : " + token.getToken() + " nickName : " + token.getNickName()
                        + " headUrl : " + token.getHeadUrl() + " msg : " + token.getMsg());
            }

            @Override
            public void onLoginCancel() {
                Log.i("AppActivity", "onLoginCancel");
            }

            @Override
            public void onLogoutResult(int code) {
                Log.i("AppActivity", "onLogoutResult code : " + code);
            }

            @Override
            public void onPayResult(int code) {
                Log.i("AppActivity", "onPayResult code : " + code);
            }

            @Override
            public void onBannerADResult(int code) {
                Log.i("AppActivity", "onBannerADResult code : " + code);
            }

            @Override
            public void onFullVideoADResult(int code) {
                Log.i("AppActivity", "onFullVideoADResult code : " + code);
            }

            @Override
            public void onInteractionADResult(int code) {
                Log.i("AppActivity", "onInteractionADResult code : " + code);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        GrAPI.getInstance().grOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GrAPI.getInstance().grOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GrAPI.getInstance().grOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GrAPI.getInstance().grOnStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GrAPI.getInstance().grOnRestart();
    }

    @Override
    protected void onDestroy() {
        // The SDK is told after super.onDestroy. The static instance still refers to this activity
        // afterwards.
        super.onDestroy();
        GrAPI.getInstance().grOnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GrAPI.getInstance().grOnNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GrAPI.getInstance().grOnConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GrAPI.getInstance().grOnSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the other hooks, this one also passes this activity to the SDK along with the
        // request code, result code and data.
        GrAPI.getInstance().grOnActivityResult(requestCode, resultCode, data, this);
    }

    /**
     * The game's analytics hook (AdHelper reports ad events here).
     */
    public static void gameAnalyticsOnEvent(String event) {
        // Only logs the event name. No analytics call is made here.
        Log.i("AppActivity", "gameAnalyticsOnEvent : " + event);
    }
}
