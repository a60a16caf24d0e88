/*
 * A singleton that the host Application and the game Activity feed their lifecycle into.
 * onAppAttachBaseContext loads the developer and domain properties from assets, builds sdkParams
 * and creates the application proxies; onAppCreate and onAppConfigurationChanged then reuse those
 * proxies. init(Activity) stores the activity that plug-in constructors receive and starts the
 * plug-in facades. onLoginResult checks the login on a worker thread, then on the main looper
 * stores an accepted token and notifies the GRSDKListener and the GetTokenData callback. The
 * activity lifecycle methods only forward to the single GRActivityCallbackAdapter, if one is set.
 */
package com.solsavio.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsavio.game.sdk.plugin.SolsavioAD;
import com.solsavio.game.sdk.plugin.SolsavioQQ;
import com.solsavio.game.sdk.plugin.SolsavioUser;
import com.solsavio.game.sdk.plugin.SolsavioWechat;
import com.solsavio.game.sdk.plugin.SolsavioWithDraw;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.base.GrR;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.sdk.net.service.LoginService;
import com.solsavio.statistics.util.GrRUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Hub of the plug-in framework: holds the configuration, the Application and the game Activity,
 * creates the application proxies and plug-ins, and passes results on to the GRSDKListener.
 */
public class GRSDK {

    /**
     * Both file names are opened from the app's assets by loadProperties in
     * onAppAttachBaseContext.
     */
    public static final String DEVELOPER_CONFIG = "solsavio_developer_config.properties";
    public static final String DOMAIN_CONFIG = "solsavio_domain.properties";

    private static GRSDK instance;

    /**
     * Set by onAppCreate.
     */
    public Application application;
    /**
     * Loaded from assets by onAppAttachBaseContext.
     */
    public Properties developInfo;
    /**
     * The getDomain methods read the keys domain, domain9o and domainMsdk from here. It stays null
     * until onAppAttachBaseContext runs, or if the file could not be read.
     */
    public Properties domainInfo;

    /**
     * Starts as an empty GRSDKParams, so getCurrChannel returns 0 until onAppAttachBaseContext
     * replaces it with the loaded developer config.
     */
    private GRSDKParams sdkParams = new GRSDKParams(null);
    /**
     * Null until the first getApplicationListeners call; after that it is never rebuilt.
     */
    private List<GRApplicationListener> applicationListeners;
    /**
     * The game activity stored by init. GRPluginFactory passes it to plug-ins that have an
     * (Activity) constructor and no getInstance.
     */
    private Activity context;
    private GRSDKListener listener;
    private GRActivityCallbackAdapter activityCallback;
    /**
     * Told only after the server accepts a token, once tokenData already holds it.
     */
    private GRAddNewCallBack.GetTokenData tokenCallBack;
    /**
     * The last token the server accepted.
     */
    private GRToken tokenData;

    private GRSDK() {
    }

    public static GRSDK getInstance() {
        if (instance == null) {
            instance = new GRSDK();
        }
        return instance;
    }

    /**
     * Reads a properties file from assets; null when it cannot be read.
     */
    public static Properties loadProperties(Context context, String fileName) {
        // Declared outside the try so that finally can close the stream whether load failed or
        // open never returned one.
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            Properties properties = new Properties();
            // Properties.load reads ISO-8859-1 key=value lines, and any failure here or in open is
            // logged and turned into a null return.
            properties.load(in);
            return properties;
        } catch (Exception e) {
            Log.e("solsavio", "load " + fileName + " fail : " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        Log.i("solsavio", "GRSDK onAppAttachBaseContext");
        // Either file may be missing and give null; GRSDKParams replaces a null developer config
        // with an empty one, so its getters still return null, 0 or false.
        developInfo = loadProperties(base, DEVELOPER_CONFIG);
        domainInfo = loadProperties(base, DOMAIN_CONFIG);
        sdkParams = new GRSDKParams(developInfo);
        // If nothing built the proxies earlier, they are created here from the plug-in list read
        // through base; each then gets base in list order.
        for (GRApplicationListener proxy : getApplicationListeners(base)) {
            proxy.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate(Application application) {
        Log.i("solsavio", "GRSDK onAppCreate");
        this.application = application;
        // GrR.init runs before any proxy's onProxyCreate.
        GrR.init(application);
        for (GRApplicationListener proxy : getApplicationListeners(application)) {
            proxy.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (GRApplicationListener proxy : getApplicationListeners(application)) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Creates the application proxies once, in the order of the plug-in list.
     */
    private List<GRApplicationListener> getApplicationListeners(Context context) {
        // Built once from whichever context arrives first; later calls ignore their context
        // argument.
        if (applicationListeners == null) {
            applicationListeners = new ArrayList<GRApplicationListener>();
            GRPluginFactory.getInstance().loadPluginInfo(context);
            for (String name : GRPluginFactory.getInstance().getApplicationProxies()) {
                // Each proxy needs a public no-arg constructor and must implement
                // GRApplicationListener. A proxy that fails to be created or cast is logged and
                // skipped, and the others still load.
                try {
                    applicationListeners.add((GRApplicationListener) Class.forName(name).getConstructor().newInstance());
                } catch (Exception e) {
                    Log.e("solsavio", "application proxy create fail : " + name, e);
                }
            }
        }
        return applicationListeners;
    }

    /**
     * Keeps the game activity and initialises the configured plug-ins. The user plug-in is
     * reported to the listener: 33 when it initialised, 34 when there is none or it failed.
     */
    public void init(Activity activity) {
        Log.i("solsavio", "GRSDK init");
        // Stored before the plug-ins are created, because GRPluginFactory falls back to an
        // (Activity) constructor fed from getContext().
        this.context = activity;
        SolsavioAD.getInstance().init();
        SolsavioAD.getInstance().init(activity);
        SolsavioWechat.getInstance().init();
        SolsavioQQ.getInstance().init();
        SolsavioWithDraw.getInstance().init();
        // Only the user plug-in's outcome is reported. For example, when the plug-in list has no
        // key 1, init() returns false and the listener receives 34.
        if (SolsavioUser.getInstance().init()) {
            onResult(33, "init userPlugin success");
        } else {
            onResult(34, "not init userPlugin");
        }
    }

    public Application getApplication() {
        return application;
    }

    public Activity getContext() {
        return context;
    }

    public GRSDKParams getSDKParams() {
        return sdkParams;
    }

    public String getDomain() {
        return domainInfo.getProperty("domain");
    }

    public String getDomain9o() {
        return domainInfo.getProperty("domain9o");
    }

    public String getDomainMsdk() {
        return domainInfo.getProperty("domainMsdk");
    }

    /**
     * SOLSAVIO_CHANNELID of the developer config.
     */
    public int getCurrChannel() {
        // Goes through GRSDKParams.getInt, so a missing key or a value such as abc reads as
        // channel 0.
        return sdkParams.getInt("SOLSAVIO_CHANNELID");
    }

    public GRToken getUToken() {
        return tokenData;
    }

    /**
     * The user id of the last accepted token, "0" before any login.
     */
    public String getUserID() {
        // A token with uid 1 gives "1". A refused login does not replace tokenData, so the
        // previous user id stays until onLogout clears it.
        return tokenData == null ? "0" : String.valueOf(tokenData.getUserID());
    }

    public void setSDKListener(GRSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(GRActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void setTokenCallBack(GRAddNewCallBack.GetTokenData callBack) {
        this.tokenCallBack = callBack;
    }

    /**
     * Every result is logged, but it is passed on only when a listener is set.
     */
    public void onResult(int code, String msg) {
        Log.i("solsavio", "GRSDK onResult code : " + code + " msg : " + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLogout() {
        // Cleared before the listener runs, so getUserID already returns "0" inside onLogout.
        tokenData = null;
        if (listener != null) {
            listener.onLogout();
        }
    }

    /**
     * Has the server check the login (off the UI thread); the token comes back on the main
     * looper to onAuthResult and, when accepted, to the GetTokenData callback.
     */
    public void onLoginResult(final String loginJson, final Activity activity) {
        Log.i("solsavio", "GRSDK onLoginResult : " + loginJson);
        if (listener != null) {
            // The listener sees the raw login JSON before the server check starts.
            listener.onLoginResult(loginJson);
        }
        // checkToken and parseToken both run on the worker pool, and only the finished GRToken is
        // posted back.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // parseToken turns a null reply, a refusal and bad JSON each into a failed
                // GRToken, so the token is never null here.
                final GRToken token = parseToken(new LoginService().checkToken(loginJson), activity);
                // Posting to the main looper means tokenData is written, and both callbacks run,
                // on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A refused token is still reported to onAuthResult but leaves tokenData
                        // as it was.
                        if (token.isSuc()) {
                            tokenData = token;
                        }
                        if (listener != null) {
                            listener.onAuthResult(token);
                        }
                        // GetTokenData fires only after tokenData holds the new token and
                        // onAuthResult has run.
                        if (token.isSuc() && tokenCallBack != null) {
                            tokenCallBack.onGetTokenData();
                        }
                    }
                });
            }
        });
    }

    /**
     * reply: {"code":10000,"msg":"...","data":{"uid":1,"uname":"...","token":"..."}}; any other
     * code is a refusal, null a network failure.
     */
    private GRToken parseToken(String reply, Activity activity) {
        // A null reply from checkToken is treated as a network failure, with code -1 and the
        // localised gr_network_error text.
        if (reply == null) {
            return new GRToken(GrRUtil.getString(activity, "gr_network_error"), -1);
        }
        try {
            JSONObject obj = new JSONObject(reply);
            int code = obj.optInt("code");
            // Any code other than Constants.GR_REQUEST_OK_CODE is a refusal carrying the server's
            // own code and msg.
            if (code != Constants.GR_REQUEST_OK_CODE) {
                return new GRToken(obj.optString("msg"), code);
            }
            // getJSONObject throws when data is missing, which lands in the catch below. The
            // fields use opt*, so a missing uid becomes 0 and a missing uname or token becomes an
            // empty string.
            JSONObject data = obj.getJSONObject("data");
            GRToken token = new GRToken();
            token.setSuc(true);
            token.setUserID(data.optInt("uid"));
            token.setUsername(data.optString("uname"));
            token.setToken(data.optString("token"));
            // The SDK user id is the uid as text, so uid 1 gives "1", and the SDK user name
            // repeats uname.
            token.setSdkUserID(String.valueOf(data.optInt("uid")));
            token.setSdkUsername(data.optString("uname"));
            token.setMsg(obj.optString("msg"));
            return token;
        } catch (Exception e) {
            // Malformed JSON or a missing data object gives GR_REQUEST_JSONERROR_CODE, with the
            // raw reply in the message.
            return new GRToken("token reply error : " + reply, Constants.GR_REQUEST_JSONERROR_CODE);
        }
    }

    /**
     * This and the lifecycle methods below only forward to activityCallback and do nothing while
     * none is set; nothing here calls them on its own.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }
}
