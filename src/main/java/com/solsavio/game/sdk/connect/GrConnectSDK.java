/*
 * Bridges the game to the platform SDK through one shared instance. initSDK records the activity
 * and the game's GrSDKCallBack, installs a GRSDK listener that turns numeric result codes into
 * callback calls, and asks the server on a pool thread which login route to use. That answer comes
 * back to onGrRequestFinished under the "login" tag and sets mLoginPlatformFlag and
 * isGetLoginType, which decide whether sdkLogin, sdkLogout, submitExtendData and sdkExit use
 * SolsavioUser or the platform's own notice and login screens. The ad, bind, cash-check and
 * withdrawal calls each store a listener in a field, post a request to the pool, and are answered
 * in onGrRequestFinished by a tag string. The activity lifecycle methods pass straight through to
 * GRSDK.
 */
package com.solsavio.game.sdk.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solsavio.game.sdk.GRInitResult;
import com.solsavio.game.sdk.GRPayResult;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.GRSDKListener;
import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.game.sdk.GrSDKCallBack;
import com.solsavio.game.sdk.plugin.SolsavioCrash;
import com.solsavio.game.sdk.plugin.SolsavioQQ;
import com.solsavio.game.sdk.plugin.SolsavioUser;
import com.solsavio.game.sdk.plugin.SolsavioWechat;
import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.SolsaVioCallBackListener;
import com.solsavio.mobile.GrAPI;
import com.solsavio.mobile.GrControlCenter;
import com.solsavio.mobile.GrLoginControl;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.base.GrAppInfo;
import com.solsavio.mobile.base.PhoneBaseInfoHelper;
import com.solsavio.mobile.gamenotice.GrShowGameNotice;
import com.solsavio.mobile.log.Log;
import com.solsavio.mobile.status.GrBaseInfo;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.model.GRSDKBehavior;
import com.solsavio.sdk.net.model.GrADSlot;
import com.solsavio.sdk.net.model.KfAddress;
import com.solsavio.sdk.net.model.PhoneModel;
import com.solsavio.sdk.net.model.RegInfo;
import com.solsavio.sdk.net.service.GrBatteryReceiver;
import com.solsavio.sdk.net.service.PayService;
import com.solsavio.sdk.net.service.SystemService;
import com.solsavio.statistics.SolsavioManage;
import com.solsavio.statistics.util.GrRUtil;
import com.solsavio.statistics.util.NetUtils;
import com.solsavio.statistics.util.ScreenUtils;
import com.solsavio.statistics.util.ToastUtils;
import com.solsavio.statistics.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: GrConnectSDK
 * @Description: sdk中介类
 */
public class GrConnectSDK implements GrRequestCallback {
    /**
     * Created on the first getInstance call and kept from then on; every field below lives on this
     * single object, so all callers share one login state and one set of listeners.
     */
    private static GrConnectSDK mInstance = null;

    /**
     * Each listener field holds the listener from the latest call of its check method, and
     * onGrRequestFinished reads it when the reply with the matching tag arrives. A second call
     * made before the first reply replaces the first listener, so the first caller never hears
     * back. This field is shared by the WeChat and QQ bind checks.
     */
    private CheckGrBindListener mCheckGrBindListener;
    private CheckGrCashListener mCheckGrCashListener;
    private CheckGRListener mCheckGRListener;
    /**
     * Shared by checkGrADState and checkGrSplashADState, which both reply under the
     * GR_CHECK_AD_STATE tag.
     */
    private CheckGrADStateListener mCheckGrADStateListener;
    private CheckGrBindPhoneListener mCheckGrBindPhoneListener;
    //检测广告状态接口

    public interface CheckGrADStateListener {
        /**
         * Receives the server's data "enum" string when the reply code is 10000, and
         * "GR_CHECK_AD_SLOT_ERROR" for any other code or for a reply that cannot be parsed.
         */
        void state(String state);
    }

    /**
     * 检测广告状态
     */
    public void checkGrADState(final Activity activity, final String slot_id, CheckGrADStateListener listener) {
        // Stores the listener and then, on a pool thread, sends the game id and ad app id from
        // manifest metadata, the slot id and the current user id. The answer arrives later in
        // onGrRequestFinished under GR_CHECK_AD_STATE.
        mCheckGrADStateListener = listener;
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The "" + prefix turns the integer metadata into a string. getUserID is read when
                // the task runs on the worker thread, not at the moment checkGrADState was called.
                SystemService.getInstance().checkGrADState(activity, "" + Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"),
                        "" + Util.getIntFromMateData(activity, "SOLSAVIO_AD_APPID"), slot_id, GRSDK.getInstance().getUserID(), "GR_CHECK_AD_STATE", GrConnectSDK.this);
            }
        });
    }

    /**
     * @param context
     * @param slot
     * @Title: uploadADLog
     * @Description: 广告log上传
     */
    public void uploadADLog(final Context context, final GrADSlot slot) {
        // Fire and forget: there is no listener and no tag, so nothing reports back. The try only
        // covers handing the task to the executor; an exception thrown inside run happens on the
        // pool thread and is not caught here.
        try {
            SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    SystemService.getInstance().uploadADLog(context, "" + Util.getIntFromMateData(context, "SOLSAVIO_GAME_ID"), slot);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context
     * @param slot
     * @Title: uploadADErrorLog
     * @Description: 广告error log上传
     */
    public void uploadADErrorLog(final Context context, final GrADSlot slot) {
        // Same pattern as uploadADLog but calls the error-log endpoint; the caller gets no result
        // either way.
        try {
            SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    SystemService.getInstance().uploadADErrorLog(context, "" + Util.getIntFromMateData(context, "SOLSAVIO_GAME_ID"), slot);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测开屏广告状态
     */
    public void checkGrSplashADState(final Activity activity, final String slot_id, CheckGrADStateListener listener) {
        // Sends the same request and tag as checkGrADState but passes an empty user id, so it does
        // not read GRSDK's user state. It overwrites the same listener field.
        mCheckGrADStateListener = listener;
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkGrADState(activity, "" + Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"),
                        "" + Util.getIntFromMateData(activity, "SOLSAVIO_AD_APPID"), slot_id, "", "GR_CHECK_AD_STATE", GrConnectSDK.this);
            }
        });
    }

    public interface CheckGrBindPhoneListener {
        /**
         * Called with the server code when it equals GR_REQUEST_OK_CODE or GR_REQUEST_UNBIND_CODE,
         * or with GR_REQUEST_JSONERROR_CODE when the reply cannot be parsed.
         */
        void result(int resultCode);
    }

    //判断绑定结果
    public void checkGrBindPhoneState(final Activity activity, CheckGrBindPhoneListener listener) {
        // Reads getUToken().getUsername() inside the worker task, so GRSDK is expected to hold a
        // token when the task runs. The reply comes back under GR_CHECK_BIND_PHONE_STATE.
        mCheckGrBindPhoneListener = listener;
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkGrBindPhoneState(activity, "" + Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"),
                        "" + GRSDK.getInstance().getUToken().getUsername(), GRSDK.getInstance().getUserID(), "GR_CHECK_BIND_PHONE_STATE", GrConnectSDK.this);
            }
        });
    }


    public interface CheckGrBindListener {
        /**
         * nickname and head path are filled only when the reply code is GR_REQUEST_OK_CODE; every
         * other outcome passes null for both.
         */
        void result(int resultCode, String str_nickname, String str_head_path);
    }

    /**
     * 获取微信绑定结果
     */
    public void checkGrWeChatBindState(final Activity activity, CheckGrBindListener listener) {
        // Asks for the WeChat bind state of the current user and replies under
        // GR_CHECK_BIND_WECHAT_STATE. Like the other checks, it expects a token in GRSDK.
        mCheckGrBindListener = listener;
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkGrWeChatBindState(activity, "" + Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"),
                        "" + GRSDK.getInstance().getUToken().getUsername(), GRSDK.getInstance().getUserID(), "GR_CHECK_BIND_WECHAT_STATE", GrConnectSDK.this);
            }
        });
    }

    /**
     * 获取qq 绑定结果
     */
    public void checkGrQQBindState(final Activity activity, CheckGrBindListener listener) {
        // Uses the same listener field as the WeChat check. If both run at once, this listener
        // receives both replies, each told apart only by the code and data it carries.
        mCheckGrBindListener = listener;
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkGrQQBindState(activity, "" + Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"),
                        "" + GRSDK.getInstance().getUToken().getUsername(), GRSDK.getInstance().getUserID(), "GR_CHECK_BIND_QQ_STATE", GrConnectSDK.this);
            }
        });
    }

    public interface CheckGRListener {
        /**
         * Here phoneNum is always "" on a parsed reply and "json error" on a parse failure.
         * payCheckPhonePass comes from the server only on the OK code and is false otherwise.
         */
        void state(int resultCode, String phoneNum, boolean payCheckPhonePass);
    }

    /**
     * @Title: checkGrCash
     * @Description: 是否显示提现
     * @param activity
     * @param listener
     */
    public void checkGrCash(final Activity activity, CheckGRListener listener) {
        // Stores the listener and sends the game id, username and user id from a pool thread; the
        // reply comes back under GR_CHECK_CASH.
        mCheckGRListener = listener;
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkGrCash(activity, "" + Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"),
                        "" + GRSDK.getInstance().getUToken().getUsername(), GRSDK.getInstance().getUserID(), "GR_CHECK_CASH", GrConnectSDK.this);
            }
        });
    }

    public interface CheckGrCashListener {
        /**
         * Receives the server code for a withdrawal request whether it succeeded or not, or
         * GR_REQUEST_JSONERROR_CODE when the reply cannot be parsed.
         */
        void result(int resultCode);
    }

    /**
     * @param activity
     * @param money
     * @param ext
     * @Title: getCash
     * @Description: 提现接口
     */
    public void getCash(final Activity activity, String money, String ext, CheckGrCashListener listener) {
        // Passes money and ext through unchanged to startGetCash, with two empty strings and the
        // device params; the reply comes back under GR_GET_CASH.
        mCheckGrCashListener = listener;
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                GrLoginControl.getInstance().startGetCash(activity, "", "", money, ext, Util.getDeviceParams(activity), "GR_GET_CASH", GrConnectSDK.this);
            }
        });
    }

    /**
     * The server's login-type answer is compared against these strings. "-1" leaves the type
     * unknown, "1" selects the platform's own login, and any other non-null answer selects
     * third-party login through SolsavioUser.
     */
    private final String FAILPLATFORM = "-1";
    private final String THIRDPLATFORM = "0";
    private final String GRPLATFORM = "1";
    /**
     * Starts as THIRDPLATFORM. Until the server answers, sdkLogout, submitExtendData and
     * isSupportExit take their third-party branch.
     */
    private String mLoginPlatformFlag = THIRDPLATFORM;

    /**
     * Filled at the end of setGameInfo and copied into every login JSON. The getLoginType task
     * also reads the agent and site ids, so setGameInfo must run before it.
     */
    private String mAgentId;
    private String mSiteId;
    private String mDeviceId;

    /**
     * isGetLoginType becomes true only after a non-null answer other than "-1". isLoginAfter
     * remembers a login asked for before that answer, so onGrRequestFinished can replay it once.
     */
    private boolean isGetLoginType = false;
    private boolean isLoginAfter = false;

    /**
     * Set by initSDK. onGrRequestFinished uses it to init GRSDK and replay a deferred login, so
     * initSDK must run before any server reply arrives.
     */
    private Activity mActivity;
    /**
     * Static and read by the listener built in setCallBackListener; until initSDK stores it,
     * getCallBackListener returns null.
     */
    private static GrSDKCallBack mSDKCallBack;

    /**
     * 单例sdk连接
     *
     * @return
     */
    public static GrConnectSDK getInstance() {
        // Creates the instance the first time it is asked for and returns the same object on every
        // later call.
        if (mInstance == null) {
            mInstance = new GrConnectSDK();
        }
        return mInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 初始化接口
     *
     * @param activity
     * @param listener
     */
    public void initSDK(Activity activity, GrSDKCallBack listener) {
        // The order of steps matters. The success flag is reset, the callback and GRSDK listener
        // are installed, and setGameInfo fills the agent and site ids before getLoginType starts
        // the request whose reply drives GRSDK.init.
        mActivity = activity;
        // Cleared on each init; onAuthResult sets it to true after a verified login and onLogout
        // clears it again.
        ImageUtils.setSharePreferences(mActivity, "GR_COM_PLATFORM_SUCCESS", false);
        // Registers a new GrBatteryReceiver for ACTION_BATTERY_CHANGED broadcasts each time
        // initSDK runs.
        activity.registerReceiver(new GrBatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // This check and the next one only log and show a toast; initSDK carries on either way.
        if (GRSDK.getInstance().application == null) {
            Log.e("solsavio", "don't have onAppCreate");
            ToastUtils.toastShow(activity,
                    "\u8bf7\u5728application\u7c7b\u63a5\u5165onAppCreate\u65b9\u6cd5\u5e76\u5728manifest.xml\u4e2d\u6ce8\u518capplication");
        }

        if (GRSDK.getInstance().developInfo == null || GRSDK.getInstance().domainInfo == null) {
            Log.e("solsavio", "don't have onAppAttachBaseContext");
            ToastUtils.toastShow(activity,
                    "\u8bf7\u5728application\u7c7b\u63a5\u5165onAppAttachBaseContext\u65b9\u6cd5\u5e76\u5728manifest.xml\u4e2d\u6ce8\u518capplication");
        }
        Log.e("solsavio", "application is already");

        // Records the content view width in preferences for later use; see setChildAt0Width.
        setChildAt0Width(activity);

        GrAPI.getInstance().grSavePlatformType(activity);
        GrAPI.getInstance().grPrintVersion();
        mSDKCallBack = listener;
        setCallBackListener(activity);
        setGameInfo(activity);
        getLoginType(activity);
    }

    private void setChildAt0Width(Activity activity) {
        // The first child of the decor view is read inside a posted task so the width is taken
        // after the view has had a chance to be measured; read at once during initSDK,
        // getMeasuredWidth can still be 0. The result goes into preferences under
        // solsavio_main_width.
        View childAt = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        childAt.post(new Runnable() {
            @Override
            public void run() {
                int childAtMeasuredWidth = childAt.getMeasuredWidth();
                ImageUtils.setSharePreferences(activity, "solsavio_main_width",
                        childAtMeasuredWidth);
            }
        });
    }

    /**
     * 主要用于设置渠道基本信息
     *
     * @param activity
     */
    private void setGameInfo(final Activity activity) {
        // Builds the app info from manifest metadata (game id, app key, channel id) and hands it
        // to GrControlCenter before the customer-service lookup starts.
        GrAppInfo grAppInfo = new GrAppInfo();
        grAppInfo.setCtx(activity);
        grAppInfo.setAppId(GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_GAME_ID") + "");
        grAppInfo.setAppKey(GRHttpUtils.getStringFromMateData(activity, "SOLSAVIO_APP_KEY"));
        // 渠道基本信息
        grAppInfo.setChannelId((GRHttpUtils
                .getIntFromMateData(activity, "SOLSAVIO_CHANNELID") == 0 ? 67
                : GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_CHANNELID"))
                + "");

        // The channel id above falls back to 67 when SOLSAVIO_CHANNELID reads as 0. For example, 0
        // gives "67" and 12 gives "12".
        GrControlCenter.getInstance().inital(grAppInfo);

        if (null != grAppInfo.getChannelId()) {

            SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Runs synchronously on the pool thread. When ret is 1, the phone number,
                        // contact URL, QQ URL and state are cached in preferences. Any other ret
                        // leaves whatever was cached before.
                        KfAddress kfaddress = SystemService.getInstance().getKfAddress("" + GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"), ImageUtils.getApplicationName(activity), "123456789", "", "", "");
                        if (kfaddress.getRet() == 1) {
                            ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_phonenum", kfaddress.getPhonenum());
                            ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_url", kfaddress.getContact_url());
                            ImageUtils.setSharePreferences(activity, "solsavio_kfqqaddress_url", kfaddress.getQq_url());
                            ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_state", kfaddress.getState());
                        }
                    } catch (Exception e) {
                        // Any exception in the lookup replaces the cached values with empty
                        // strings and state 1, so readers see a defined value instead of stale
                        // data.
                        ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_phonenum", "");
                        ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_url", "");
                        ImageUtils.setSharePreferences(activity, "solsavio_kfqqaddress_url", "");
                        ImageUtils.setSharePreferences(activity, "solsavio_kfaddress_state", 1);
                    }
                }
            });
        }

        // These three values are used later by the login JSON builder and by the getLoginType
        // request.
        mAgentId = CommonFunctionUtils.getAgentId(activity);
        mSiteId = CommonFunctionUtils.getSiteId(activity);
        mDeviceId = Util.getDeviceParams(activity);
    }

    private void getLoginType(final Activity activity) {
        //获取登陆方式
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Sends the game id, the stored platform type, the agent and site ids, the channel
                // key and the game version. The "login" tag routes the answer to the first branch
                // of onGrRequestFinished. sdkLogin also calls this when the type is still unknown.
                String gameVersion = CommonFunctionUtils.getSolsavioGameVersion(activity);
                PayService.getInstance().getLoginPlatformFlag("" + GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"),
                        "" + ImageUtils.getIntKeyForValue(activity, "solsavio_login_platformType"), mAgentId, mSiteId, "" + CommonFunctionUtils.getSolsavioChannelKey(activity),
                        gameVersion, "login", GrConnectSDK.this);
            }
        });
    }

    /**
     * 初始化监听
     *
     * @param activity
     */
    private void setCallBackListener(final Activity activity) {
        // Replaces GRSDK's listener with one that turns GRSDK results into calls on the game's
        // GrSDKCallBack, which is read from the static field on each call.
        GRSDK.getInstance().setSDKListener(new GRSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                // Code 1 becomes onInitResult(0), 7 becomes onLoginCancel, and -81 is passed to
                // onLogoutResult. Codes 2 and 5 are only logged, and any code not listed falls
                // through to the default log line.
                switch (code) {
                    case 1:
                        //初始化成功
                        mSDKCallBack.onInitResult(0);
                        Log.i("solsavio", "onResult:init success");
                        break;
                    case 2:
                        Log.i("solsavio", "onResult:init fail");
                        break;
                    case 10:
                        // Code 10 is reported to the game as pay result -62, and code 11 below as
                        // -61.
                        mSDKCallBack.onPayResult(-62);
                        break;
                    case 7:
                        //用户未登录
                        android.util.Log.i("solsavio", "CODE_UNLOGIN");
                        mSDKCallBack.onLoginCancel();
                        break;
                    case -81:
                        //退出登录
                        mSDKCallBack.onLogoutResult(code);
                        break;
                    case 11:
                        mSDKCallBack.onPayResult(-61);
                        break;
                    case 5:
                        Log.i("solsavio", "onResult:login fail");
                        break;
                    //横幅广告
                    case 20048:
                    case 20050:
                    case 20051:
                    case 20052:
                    case 20055:
                    case 20056:
                    case 20057:
                    case 20058:
                    case 20059:
                    case 20060:
                    case 20061:
                    case 20062:
                        // Each listed banner code is passed on unchanged. 20049, 20053 and 20054
                        // are not in the list, so they only reach the default log.
                        mSDKCallBack.onBannerADResult(code);
                        break;
                    //全屏视频广告
                    case 40075:
                    case 40076:
                    case 40077:
                    case 40078:
                    case 40079:
                    case 40080:
                    case 40081:
                    case 40082:
                        // Full-screen video codes 40075 through 40082 form an unbroken range and
                        // are passed on unchanged.
                        mSDKCallBack.onFullVideoADResult(code);
                        break;
                    //插屏视频广告
                    case 50083:
                    case 50084:
                    case 50085:
                    case 50086:
                    case 50089:
                    case 50090:
                    case 50091:
                    case 50092:
                    case 50093:
                    case 50094:
                    case 50095:
                        // Interstitial codes 50083 to 50086 and 50089 to 50095 are passed on
                        // unchanged; 50087 and 50088 are not listed and only get logged.
                        mSDKCallBack.onInteractionADResult(code);
                        break;
                    //第三方初始化回调成功
                    case 33:
                        // Codes 33 and 34 both go to onInitUserPluginResult with the raw code, so
                        // the game tells them apart by value. onGrRequestFinished sends 34 on the
                        // platform login route.
                        mSDKCallBack.onInitUserPluginResult(code);
                        break;
                    //第三方初始化回调失败
                    case 34:
                        mSDKCallBack.onInitUserPluginResult(code);
                        break;
                    default:
                        Log.i("solsavio", "code :" + code);
                        break;
                }
            }

            @Override
            public void onAuthResult(final GRToken authResult) {
                // On success, the cached nickname and head URL are attached to the token before
                // the game sees it. Then the crash plugin gets the username and the success flag
                // is stored. Unlike the failure branch, this runs on whatever thread GRSDK calls
                // from, not on the UI thread.
                if (authResult.isSuc()) {//验证token成功
                    try {
                        Log.i("solsavio", "get Token success !");
                        //请求成功，获取用户头像，昵称
                        authResult.setNickName(getNickName(activity));
                        authResult.setHeadUrl(getHeadUrl(activity));
                        mSDKCallBack.onLoginResult(authResult);
                        SolsavioCrash.getInstance().login(authResult.getUsername());
                        ImageUtils.setSharePreferences(activity, "GR_COM_PLATFORM_SUCCESS", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Failure only shows a toast, on the UI thread, and only when the token
                    // carries a message; the game's callback is not called.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("solsavio", "get Token fail !");
                            if (authResult.getMsg() != null) {
                                ToastUtils.toastShow(activity, authResult.getMsg());
                            }
                        }
                    });
                }
            }

            @Override
            public void onLoginResult(String result) {

            }

            @Override
            public void onLogout() {
                // Runs on the UI thread. It tells the game with -81, the same code the switch
                // above sends to onLogoutResult, then clears the success flag and logs the crash
                // plugin out.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.i("solsavio", "logout sdk inner");
                        mSDKCallBack.onLogoutResult(-81);
                        ImageUtils.setSharePreferences(activity, "GR_COM_PLATFORM_SUCCESS", false);
                        SolsavioCrash.getInstance().logout();
                    }
                });
            }

            @Override
            public void onPayResult(GRPayResult result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            @Override
            public void onInitResult(GRInitResult result) {

            }

        });
    }

    //获取用户昵称

    public String getNickName(Activity activity) {
        // Reads the values written by setNickName and setHeadUrl below; onAuthResult copies them
        // onto every successful token.
        return ImageUtils.getStringKeyForValue(activity, "GR_SDK_NICK_NAME");
    }

    public String getHeadUrl(Activity activity) {
        return ImageUtils.getStringKeyForValue(activity, "GR_SDK_HEAD_URL");
    }

    //设置用户昵称,头像
    public void setNickName(Activity activity, String str_nick_name) {
        ImageUtils.setSharePreferences(activity, "GR_SDK_NICK_NAME", str_nick_name);
    }

    public void setHeadUrl(Activity activity, String str_head_url) {
        ImageUtils.setSharePreferences(activity, "GR_SDK_HEAD_URL", str_head_url);
    }

    /**
     * 微信登录
     *
     * @param activity
     */
    public void grLoginWechat(final Activity activity, final boolean isShow) {
        // Registers and starts WeChat login on the UI thread. isShow is passed through to
        // SolsavioWechat.login unchanged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SolsavioWechat.getInstance().register(activity);
                SolsavioWechat.getInstance().login(activity, new SolsaVioCallBackListener.OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code) {
                        // 将result执行到回调参数
                        switch (code) {
                            case 0:
                                // Code 0 builds the login JSON from the global session object plus
                                // the cached device, agent and site ids, with platflag "1". For
                                // example, uname "u1" and session "s1" give openid "u1" and
                                // sessionid "s1", and the JSON goes to GRSDK.onLoginResult.
                                String loginJson = getSolsavioLoginParam(
                                        GrBaseInfo.gSessionObj.getUname(),
                                        GrBaseInfo.gSessionObj.getSessionid(),
                                        mDeviceId, mAgentId, mSiteId, "1");
                                GRSDK.getInstance().onLoginResult(loginJson, activity);
                                break;
                            case -1:
                                // -1 is reported as a cancel; every other code is ignored.
                                mSDKCallBack.onLoginCancel();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void finishLogoutProcess(int code) {//退出登录修改token参数
                        // Clears every token field, then tells GRSDK about the logout. When there
                        // is no token, the clearing is skipped but GRSDK.onLogout still runs.
                        if (GRSDK.getInstance().getUToken() != null) {
                            GRSDK.getInstance().getUToken().setExtension(null);
                            GRSDK.getInstance().getUToken().setSdkUserID(null);
                            GRSDK.getInstance().getUToken().setSdkUsername(null);
                            GRSDK.getInstance().getUToken().setSuc(false);
                            GRSDK.getInstance().getUToken().setToken(null);
                            GRSDK.getInstance().getUToken().setUserID(0);
                            GRSDK.getInstance().getUToken().setUsername(null);
                        }
                        GRSDK.getInstance().onLogout();
                    }
                }, isShow);
            }
        });
    }

    /**
     * 调用qq登录
     */
    public void grLoginQQ(final Activity activity) {
        // Same flow as the WeChat login, without the isShow flag, using the QQ plugin's register
        // and login.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SolsavioQQ.getInstance().register(activity);
                SolsavioQQ.getInstance().login(activity, new SolsaVioCallBackListener.OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code) {
                        // 将result执行到回调参数
                        switch (code) {
                            case 0:
                                String loginJson = getSolsavioLoginParam(
                                        GrBaseInfo.gSessionObj.getUname(),
                                        GrBaseInfo.gSessionObj.getSessionid(),
                                        mDeviceId, mAgentId, mSiteId, "1");
                                GRSDK.getInstance().onLoginResult(loginJson, activity);
                                break;
                            case -1:
                                mSDKCallBack.onLoginCancel();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void finishLogoutProcess(int code) {//退出登录修改token参数
                        if (GRSDK.getInstance().getUToken() != null) {
                            GRSDK.getInstance().getUToken().setExtension(null);
                            GRSDK.getInstance().getUToken().setSdkUserID(null);
                            GRSDK.getInstance().getUToken().setSdkUsername(null);
                            GRSDK.getInstance().getUToken().setSuc(false);
                            GRSDK.getInstance().getUToken().setToken(null);
                            GRSDK.getInstance().getUToken().setUserID(0);
                            GRSDK.getInstance().getUToken().setUsername(null);
                        }
                        GRSDK.getInstance().onLogout();
                    }
                });
            }
        });
    }


    /**
     * 登陆接口
     *
     * @param activity
     */
    public void sdkLogin(final Activity activity) {
        // There are three routes. If the login type is not known yet, the login is marked as
        // deferred, the type is asked for again and nothing else happens; onGrRequestFinished
        // calls sdkLogin again once a usable answer arrives. An answer of "-1" keeps isLoginAfter
        // set until a later answer succeeds.
        if (!isGetLoginType) {
            Log.i("solsavio", "getlogin type fail");
            isLoginAfter = true;
            getLoginType(activity);
            return;
        } else if (mLoginPlatformFlag == THIRDPLATFORM) {
            // Third-party route: opens SolsavioUser's login on the UI thread, and no listener is
            // passed from here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("solsavio", "SolsavioUser.getInstance().login()");
                    SolsavioUser.getInstance().login();
                }
            });

        } else {
            // Platform route: shows the game notice with a listener that works the same way as the
            // WeChat and QQ ones, so success leads to GRSDK.onLoginResult with platflag "1".
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GrShowGameNotice.getInstance().show(activity, new SolsaVioCallBackListener.OnLoginProcessListener() {
                        @Override
                        public void finishLoginProcess(int code) {
                            // 将result执行到回调参数
                            switch (code) {
                                case 0:
                                    String loginJson = getSolsavioLoginParam(
                                            GrBaseInfo.gSessionObj.getUname(),
                                            GrBaseInfo.gSessionObj.getSessionid(),
                                            mDeviceId, mAgentId, mSiteId, "1");
                                    GRSDK.getInstance().onLoginResult(loginJson, activity);
                                    break;
                                case -1:
                                    mSDKCallBack.onLoginCancel();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void finishLogoutProcess(int code) {//退出登录修改token参数
                            if (GRSDK.getInstance().getUToken() != null) {
                                GRSDK.getInstance().getUToken().setExtension(null);
                                GRSDK.getInstance().getUToken().setSdkUserID(null);
                                GRSDK.getInstance().getUToken().setSdkUsername(null);
                                GRSDK.getInstance().getUToken().setSuc(false);
                                GRSDK.getInstance().getUToken().setToken(null);
                                GRSDK.getInstance().getUToken().setUserID(0);
                                GRSDK.getInstance().getUToken().setUsername(null);
                            }
                            GRSDK.getInstance().onLogout();
                        }
                    });
                }
            });
        }

    }

    /**
     * 从sdk获取的参数
     *
     * @param userName
     * @param sessionId
     * @param deviceid
     * @param agent_id
     * @param site_id
     * @return
     */
    private String getSolsavioLoginParam(String userName, String sessionId, String deviceid, String agent_id, String site_id, String platflag) {
        // With org.json, putting a null value removes the key, so a null session name or id leaves
        // "openid" or "sessionid" out of the JSON. A failure is only printed, and whatever was put
        // before it is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", userName);
            jsonObject.put("sessionid", sessionId);
            jsonObject.put("uuid", deviceid);
            jsonObject.put("agent_id", agent_id);
            jsonObject.put("site_id", site_id);
            jsonObject.put("platflag", platflag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 退出登陆
     */
    public void sdkLogout(final Activity activity) {
        Log.i("solsavio", "logout");
        // Third-party route hands the logout to SolsavioUser. The platform route calls grLogout
        // and, in its callback, clears the token on the UI thread.
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {

            SolsavioUser.getInstance().logout();

        } else {
            GrAPI.getInstance().grLogout(activity, new SolsaVioCallBackListener.OnCallbackListener() {

                @Override
                public void callback(int code, RegInfo info) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The code and info from grLogout are not checked. When there is no
                            // token, nothing is cleared and no -81 result is sent.
                            if (GRSDK.getInstance().getUToken() != null) {
                                GRSDK.getInstance().getUToken().setExtension(null);
                                GRSDK.getInstance().getUToken().setSdkUserID(null);
                                GRSDK.getInstance().getUToken().setSdkUsername(null);
                                GRSDK.getInstance().getUToken().setSuc(false);
                                GRSDK.getInstance().getUToken().setToken(null);
                                GRSDK.getInstance().getUToken().setUserID(0);
                                GRSDK.getInstance().getUToken().setUsername(null);
                                Log.i("solsavio", "logout game inner");

                                GRSDK.getInstance().onResult(-81, "logout success");
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * 随着游戏的状态提交数据
     *
     * @param activity
     * @param data
     */
    public void submitExtendData(Activity activity, GRUserExtraData data) {
        // Data type 3 also pushes role id, role name and server name to GrAPI before anything
        // else. Errors there are printed and do not stop the upload.
        if (data.getDataType() == 3) {
            try {
                GrAPI.getInstance().grSetGamePlayerInfo(activity,
                        data.getRoleID(), data.getRoleName(),
                        data.getServerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the third-party route passes the extra data to SolsavioUser; the switch below only
        // logs the type.
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            SolsavioUser.getInstance().submitExtraData(data);
        }
        switch (data.getDataType()) {

            case 1:
                Log.i("solsavio", "proxy");
                break;
            case 2:
                Log.i("solsavio", "create role");
                break;
            case 3:
                Log.i("solsavio", "enter game");
                break;
            case 4:
                Log.i("solsavio", "leavel up");
                break;
            case 5:
                Log.i("solsavio", "exit");
                break;
            default:
                break;
        }
        Log.i("solsavio", "createroletime : " + data.getRoleCreateTime());
        String s_ent_id = CommonFunctionUtils.getSiteId(activity);
        String u_ent_id = CommonFunctionUtils.getAgentId(activity);
        String s_netType = NetUtils.getNetworkStateName(activity);
        String s_phoneScreenResolution = ScreenUtils
                .getScreenResolution(activity);
        String s_AndroidSystemVersion = Build.VERSION.RELEASE;
        String s_battery = "" + ImageUtils.getIntKeyForValue(activity, "solsavio_phone_battery");
        String s_cpuName = PhoneBaseInfoHelper.getCpuName(activity);
        String s_BaseBand_Ver = PhoneBaseInfoHelper.getBaseband_Ver();

        // A missing, "0" or empty site id or agent id is only logged; the upload below still sends
        // the value as it is.
        if (s_ent_id == null || "0".equals(s_ent_id) || "".equals(s_ent_id)) {
            Log.i("feng", "不存在sid");
        }

        if (u_ent_id == null || "0".equals(u_ent_id) || "".equals(u_ent_id)) {
            Log.i("feng", "不存在uid");
        }
        // Without a token, both the user id and the username are sent as "nologin". The battery
        // value is read from preferences, not asked from the system here.
        SystemService.getInstance().upDataToServer(activity, data, GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_GAME_ID") + "",
                ImageUtils.getIntKeyForValue(activity, "solsavio_login_platformType") + "", GRSDK.getInstance().getUToken() == null ? "nologin" : GRSDK.getInstance().getUserID(), GRSDK.getInstance().getUToken() == null ? "nologin" : GRSDK.getInstance().getUToken().getUsername(), u_ent_id, s_ent_id, s_netType, s_phoneScreenResolution, s_AndroidSystemVersion, s_battery, s_cpuName, s_BaseBand_Ver);

    }

    /**
     * sdk行为记录
     *
     * @param activity
     * @param sdk_action_id
     */
    public void uploadSDKBehavior(Activity activity, int sdk_action_id) {
        GRSDKBehavior grsdkBehavior = new GRSDKBehavior();
        grsdkBehavior.setSdk_action_id(sdk_action_id);

        String s_ent_id = CommonFunctionUtils.getSiteId(activity);
        String u_ent_id = CommonFunctionUtils.getAgentId(activity);
        if (s_ent_id == null || "0".equals(s_ent_id) || "".equals(s_ent_id)) {
            Log.i("feng", "不存在sid");
        }

        if (u_ent_id == null || "0".equals(u_ent_id) || "".equals(u_ent_id)) {
            Log.i("feng", "不存在uid");
        }
        // Login is judged by GrAPI.grIsLogined, not by GRSDK's token. A logged-out user is sent
        // with uid "0" and the text "null" as the name. The + "" also turns a null username into
        // "null".
        if (GrAPI.getInstance().grIsLogined(activity)) {
            grsdkBehavior.setUid(GRSDK.getInstance().getUserID());
            grsdkBehavior.setUser_name(GRSDK.getInstance().getUToken().getUsername() + "");

        } else {
            grsdkBehavior.setUid("0");
            grsdkBehavior.setUser_name("null");
        }

        grsdkBehavior.setAgent_id(u_ent_id);
        grsdkBehavior.setSite_id(s_ent_id);
        // Each field is read through PhoneModel.getInstance(activity). The channel id here is the
        // raw metadata value, without the 67 fallback used in setGameInfo.
        grsdkBehavior.setDevice_id(PhoneModel.getInstance(activity).getDeviceId());
        grsdkBehavior.setChannel_id(GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_CHANNELID") + "");
        grsdkBehavior.setGame_id(GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_GAME_ID") + "");
        grsdkBehavior.setDevice_brand(PhoneModel.getInstance(activity).getDeviceBrand());
        grsdkBehavior.setDevice_model(PhoneModel.getInstance(activity).getDeviceModel());
        grsdkBehavior.setSystem_version(PhoneModel.getInstance(activity).getSystem());
        grsdkBehavior.setNetwork(PhoneModel.getInstance(activity).getNetwork());
        grsdkBehavior.setApp_version(PhoneModel.getInstance(activity).getApp_version());
        grsdkBehavior.setOaid(PhoneModel.getInstance(activity).getOaid());
        grsdkBehavior.setMemory(PhoneModel.getInstance(activity).getMemory());
        grsdkBehavior.setRemain_memory(PhoneModel.getInstance(activity).getRemainMemory());
        grsdkBehavior.setCpu_name(PhoneModel.getInstance(activity).getProcessorModel());
        grsdkBehavior.setCpu_count(PhoneModel.getInstance(activity).getCpu_count());
        grsdkBehavior.setCpu_max_frequency(PhoneModel.getInstance(activity).getCpu_max_frequency());
        grsdkBehavior.setDisk_size(PhoneModel.getInstance(activity).getDisk_size());
        grsdkBehavior.setRemain_disk_size(PhoneModel.getInstance(activity).getRemain_disk_size());
        grsdkBehavior.setResolution(PhoneModel.getInstance(activity).getScreenResolution());

        // Called directly on the caller's thread, not through the thread pool used by the other
        // requests in this class.
        SystemService.getInstance().upDataSDKBehaviorToServer(grsdkBehavior);

    }

    /**
     * sdk退出
     *
     * @param activity
     */
    public void sdkExit(final Activity activity) {
        // Behavior id 44 is logged before the exit choice is made. Only a third-party route whose
        // plugin supports "exit" shows the plugin's exit screen; otherwise the activity is
        // finished at once.
        GrAPI.getInstance().grUploadSDKBehavior(activity, 44);
        Log.i("solsavio", "exit");
        if (isSupportExit()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SolsavioUser.getInstance().exit();
                }
            });
        } else {
            activity.finish();
        }
    }

    /**
     * 是否支持退出界面
     *
     * @return
     */
    private boolean isSupportExit() {
        // The platform route always returns false, so sdkExit finishes the activity directly.
        return mLoginPlatformFlag.equals(THIRDPLATFORM) ? SolsavioUser.getInstance().isSupport("exit") : false;
    }

    /**
     * Returns the stored callback, which is null until initSDK has run.
     */
    public GrSDKCallBack getCallBackListener() {
        if (mSDKCallBack != null) {
            return mSDKCallBack;
        } else {
            return null;
        }
    }

    /**
     * The lifecycle methods from here on only pass their arguments to GRSDK and add nothing of
     * their own.
     */
    public void onCreate(Bundle savedInstanceState) {
        GRSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GRSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        GRSDK.getInstance().onStart();
    }

    public void onPause() {
        GRSDK.getInstance().onPause();
    }

    public void onResume() {
        GRSDK.getInstance().onResume();
    }

    public void onNewIntent(Intent intent) {
        GRSDK.getInstance().onNewIntent(intent);
    }

    public void onStop() {
        GRSDK.getInstance().onStop();
    }

    public void onDestroy() {
        GRSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        GRSDK.getInstance().onRestart();

    }

    public void onConfigurationChanged(Configuration newConfig) {
        GRSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        GRSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onGrRequestFinished(String afterFlag, Object object) {
        // Replies are told apart by the tag string passed with each request, and each branch casts
        // the result to a String.
        if (afterFlag.equals("login")) {
            String loginType = (String) object;
            // A null type means the request failed. It shows a network-error toast and leaves both
            // flags unchanged, so a later sdkLogin asks again.
            if (loginType != null) {
                if (!loginType.equals(FAILPLATFORM)) {
                    // Any answer other than "-1" activates the game and inits GRSDK. For example,
                    // "1" selects the platform route and also sends results 1 and 34, while "0" or
                    // "2" select the third-party route and send neither.
                    isGetLoginType = true;
                    Log.i("solsavio", "isGetLoginType : " + isGetLoginType);
                    SolsavioManage.getInstance().activateGame(
                            mActivity);
                    if (loginType.equals(GRPLATFORM)) {
                        mLoginPlatformFlag = GRPLATFORM;
                        GRSDK.getInstance().init(mActivity);
                        GRSDK.getInstance().onResult(1,
                                "init success");
                        GRSDK.getInstance().onResult(34,
                                "not init userPlugin");
                    } else {
                        mLoginPlatformFlag = THIRDPLATFORM;
                        GRSDK.getInstance().init(mActivity);

                    }
                    // Replays a login that was deferred because the type was unknown.
                    // isGetLoginType is already true here, so sdkLogin goes down one of its login
                    // routes and does not ask for the type again.
                    if (isLoginAfter) {
                        sdkLogin(mActivity);
                        isLoginAfter = false;
                    }
                } else {
                    // "-1" marks the type as unknown again; a deferred login stays pending.
                    isGetLoginType = false;
                }
            } else {
                ToastUtils.toastShow(mActivity, GrRUtil.getString(mActivity, "gr_network_error"));
            }
        } else if (afterFlag.equals("GR_CHECK_AD_STATE")) {
            // The reply needs both "code" and "msg". A missing field throws JSONException and is
            // reported as GR_CHECK_AD_SLOT_ERROR, the same as any code other than 10000.
            String result = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int resultCode = jsonObject.getInt("code");
                String resultMsg = jsonObject.getString("msg");
                if (resultCode == 10000) {
                    String resultData = jsonObject.getJSONObject("data").getString("enum");
                    mCheckGrADStateListener.state(resultData);
                } else {
                    mCheckGrADStateListener.state("GR_CHECK_AD_SLOT_ERROR");
                }
            } catch (JSONException e) {
                mCheckGrADStateListener.state("GR_CHECK_AD_SLOT_ERROR");
                e.printStackTrace();
            }
        } else if (afterFlag.equals("GR_CHECK_BIND_PHONE_STATE")) {
            // Only the OK and unbind codes reach the listener, and the OK case also needs a "data"
            // object or it is treated as a JSON error. Any other server code produces no callback
            // at all.
            String result = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int resultCode = jsonObject.getInt("code");
                String resultMsg = jsonObject.getString("msg");
                if (resultCode == Constants.GR_REQUEST_OK_CODE) {
                    JSONObject resultData = jsonObject.getJSONObject("data");
                    mCheckGrBindPhoneListener.result(resultCode);
                } else if (resultCode == Constants.GR_REQUEST_UNBIND_CODE) {
                    mCheckGrBindPhoneListener.result(resultCode);
                }
            } catch (JSONException e) {
                mCheckGrBindPhoneListener.result(Constants.GR_REQUEST_JSONERROR_CODE);
                e.printStackTrace();
            }
        } else if (afterFlag.equals("GR_CHECK_BIND_WECHAT_STATE")) {
            // The OK case needs data.nickName and data.headUrl; if either is missing, the listener
            // gets GR_REQUEST_JSONERROR_CODE instead of a partial result.
            String result = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int resultCode = jsonObject.getInt("code");
                String resultMsg = jsonObject.getString("msg");
                if (resultCode == Constants.GR_REQUEST_OK_CODE) {
                    JSONObject resultData = jsonObject.getJSONObject("data");
                    String str_nickname = resultData.getString("nickName");
                    String str_head_path = resultData.getString("headUrl");
                    mCheckGrBindListener.result(resultCode, str_nickname, str_head_path);
                } else {
                    mCheckGrBindListener.result(resultCode, null, null);
                }
            } catch (JSONException e) {
                mCheckGrBindListener.result(Constants.GR_REQUEST_JSONERROR_CODE, null, null);
                e.printStackTrace();
            }
        } else if (afterFlag.equals("GR_CHECK_BIND_QQ_STATE")) {
            // Parsed the same way as the WeChat branch and answered through the same shared
            // listener field.
            String result = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int resultCode = jsonObject.getInt("code");
                String resultMsg = jsonObject.getString("msg");
                if (resultCode == Constants.GR_REQUEST_OK_CODE) {
                    JSONObject resultData = jsonObject.getJSONObject("data");
                    String str_nickname = resultData.getString("nickName");
                    String str_head_path = resultData.getString("headUrl");
                    mCheckGrBindListener.result(resultCode, str_nickname, str_head_path);
                } else {
                    mCheckGrBindListener.result(resultCode, null, null);
                }
            } catch (JSONException e) {
                mCheckGrBindListener.result(Constants.GR_REQUEST_JSONERROR_CODE, null, null);
                e.printStackTrace();
            }
        } else if (afterFlag.equals("GR_CHECK_CASH")) {
            // On the OK code, data.pay_check_phone_pass must be a boolean or the reply counts as a
            // JSON error; other codes report false.
            String result = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int resultCode = jsonObject.getInt("code");
                String resultMsg = jsonObject.getString("msg");
                if (resultCode == Constants.GR_REQUEST_OK_CODE) {
                    JSONObject resultData = jsonObject.getJSONObject("data");
                    boolean phone_pass = resultData.getBoolean("pay_check_phone_pass");
                    mCheckGRListener.state(resultCode, "", phone_pass);
                } else {
                    mCheckGRListener.state(resultCode, "", false);
                }
            } catch (JSONException e) {
                mCheckGRListener.state(Constants.GR_REQUEST_JSONERROR_CODE, "json error", false);
                e.printStackTrace();
            }
        } else if (afterFlag.equals("GR_GET_CASH")) {
            // Both branches pass the server code to the listener; only the log line differs. A
            // reply missing "code" or "msg" becomes GR_REQUEST_JSONERROR_CODE.
            String result = (String) object;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int resultCode = jsonObject.getInt("code");
                String resultMsg = jsonObject.getString("msg");
                android.util.Log.e("solsavio", "code : " + resultCode + ", msg : " + resultMsg);
                if (resultCode == Constants.GR_REQUEST_OK_CODE) {
                    mCheckGrCashListener.result(resultCode);
                    android.util.Log.e("solsavio", "ok cash return code : " + resultCode);
                } else {
                    mCheckGrCashListener.result(resultCode);
                    android.util.Log.e("solsavio", "cash return code : " + resultCode);
                }
            } catch (JSONException e) {
                mCheckGrCashListener.result(Constants.GR_REQUEST_JSONERROR_CODE);
                e.printStackTrace();
            }
        }
    }
}
