/*
 * Gives the game one shared entry object for the SDK: permission checks and startup, login and
 * logout, account and session lookups, phone, WeChat and QQ binding, cash withdrawal, ad logging,
 * customer-service lookup and lifecycle forwarding. Almost every method checks a precondition or
 * builds a small value, then passes the work to GrConnectSDK, GrControlCenter, GRSDK or a plugin
 * singleton. The permission flow is the one that spans calls. grInitSDK or grCheckPermissions
 * stores the callback and an isInit flag and may start the permission activity. grOnActivityResult
 * later reads both to report the outcome and, for grInitSDK, to finish startup. Binding and cash
 * operations first require grIsLogined to be true.
 */
package com.solsavio.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.solsavio.game.sdk.GRCashParams;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.game.sdk.SolsavioBindListener;
import com.solsavio.game.sdk.GrSDKCallBack;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.imp.GrBindPhoneListener;
import com.solsavio.game.sdk.plugin.SolsavioQQ;
import com.solsavio.game.sdk.plugin.SolsavioWechat;
import com.solsavio.game.sdk.plugin.SolsavioWithDraw;
import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.mobile.activity.GrCheckPermissionsActivity;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.base.GrR;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.mobile.utils.permissions.PermissionsChecker;
import com.solsavio.mobile.widget.view.GrBindingPhoneDialog;
import com.solsavio.sdk.net.model.GrADSlot;
import com.solsavio.sdk.net.model.KfAddress;
import com.solsavio.sdk.net.model.RegInfo;
import com.solsavio.sdk.net.service.SystemService;
import com.solsavio.statistics.util.GrRUtil;
import com.solsavio.statistics.util.ToastUtils;
import com.solsavio.statistics.util.Util;

public class GrAPI {
    /**
     * Values for grSetScreenOrientation, matching its own doc: 0 portrait, 1 landscape, 2
     * automatic. They are passed on to GrControlCenter without change.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int SCREEN_ORIENTATION_AUTO = 2;
    /**
     * Created lazily and returned by getInstance. The callback, checker and isInit flag all live
     * on this one object, so a later call to grInitSDK or grCheckPermissions replaces whatever an
     * earlier call stored.
     */
    private static GrAPI commplatform = null;
    /**
     * Saved by grInitSDK or grCheckPermissions and read again in grOnActivityResult once the
     * permission activity returns. It stays null until one of those two methods runs.
     */
    private GrSDKCallBack listener;
    private PermissionsChecker mPermissionsChecker;

    private final String mVersion = "1.8.4.5";

    /**
     * Tells grOnActivityResult whether a granted-permission result should also start SDK
     * initialization. grInitSDK sets it to true and grCheckPermissions sets it to false.
     */
    private boolean isInit = true;

    private GrAPI() {

    }

    public static GrAPI getInstance() {
        if (commplatform == null) {
            commplatform = new GrAPI();
        }
        return commplatform;
    }


    /**
     * 初始化游戏SDK 修改版本
     *
     * @param activity
     */
    public void grInitSDK(Activity activity, GrSDKCallBack listener) {
        // A new checker bound to this activity is made on every call. A non-null result from
        // lacksPermissions sends the user to GrCheckPermissionsActivity, and init waits until
        // grOnActivityResult sees the granted result. A null result reports -280 at once and runs
        // initSDK right away. So the callback hears -280 on the direct path and -270 on the
        // deferred one.
        mPermissionsChecker = new PermissionsChecker(activity);
        isInit = true;
        this.listener = listener;
        if (mPermissionsChecker.lacksPermissions(getSolsavioPermissions()) != null) {
            Log.i("solsavio", "enter permissions activity");
            startPermissionsActivity(activity);
        } else {
            Log.i("solsavio", "enter sdk init");
            listener.onPermissionsResult(-280);
            GrConnectSDK.getInstance().initSDK(activity, this.listener);
        }
    }

    /**
     * 初始化SDK之前Package板，进行权限校验 修改版本
     *
     * @param activity
     * @param listener 权限结果回调接口
     */
    public void grCheckPermissions(Activity activity, GrSDKCallBack listener) {
        // Runs the same check as grInitSDK but sets isInit to false. Neither the direct path nor a
        // later granted result in grOnActivityResult starts initialization; the game only receives
        // the -280 or -270 code.
        mPermissionsChecker = new PermissionsChecker(activity);
        this.listener = listener;
        isInit = false;
        if (mPermissionsChecker.lacksPermissions(getSolsavioPermissions()) != null) {
            com.solsavio.mobile.log.Log.i("enter permissions activity");
            startPermissionsActivity(activity);
        } else {
            listener.onPermissionsResult(-280);
        }
    }

    /**
     * 获取Gaore权限 Android Q扩展 A10
     *
     * @return
     */
    public String[] getSolsavioPermissions() {
        // API 29 (Android Q) and above use Constants.SOLSAVIO_PERMISSIONS_P, and older versions
        // use Constants.SOLSAVIO_PERMISSIONS. addPermissions replaces these same fields, so the
        // returned list includes every permission added before this call.
        String[] solsavioPermissions = null;
        com.solsavio.mobile.log.Log.e("sdk int " + Build.VERSION.SDK_INT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            solsavioPermissions = Constants.SOLSAVIO_PERMISSIONS_P;
        }else{
            solsavioPermissions = Constants.SOLSAVIO_PERMISSIONS;
        }
        return solsavioPermissions;
    }

    /**
     * 游戏方增加权限添加
     *
     * @param permissions 要增加的权限
     */
    public static void addPermissions(String permissions) {
        // This appends to the same list that getSolsavioPermissions picks for this API level. It must
        // run before grInitSDK or grCheckPermissions for the added permission to be checked.
        // Duplicates are not filtered, and each call grows the array by one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // Builds an array one slot longer, copies the old entries and puts the new permission
            // last. For example, a list of 5 becomes 6 with the new string at index 5. The static
            // field is then replaced rather than changed in place.
            String[] array = new String[Constants.SOLSAVIO_PERMISSIONS_P.length + 1];
            System.arraycopy(Constants.SOLSAVIO_PERMISSIONS_P, 0, array, 0, Constants.SOLSAVIO_PERMISSIONS_P.length);
            array[Constants.SOLSAVIO_PERMISSIONS_P.length] = permissions;
            Constants.SOLSAVIO_PERMISSIONS_P = array;
        }else{
            String[] array = new String[Constants.SOLSAVIO_PERMISSIONS.length + 1];
            System.arraycopy(Constants.SOLSAVIO_PERMISSIONS, 0, array, 0, Constants.SOLSAVIO_PERMISSIONS.length);
            array[Constants.SOLSAVIO_PERMISSIONS.length] = permissions;
            Constants.SOLSAVIO_PERMISSIONS = array;
        }

    }

    /**
     * 设置屏幕横竖屏方向
     *
     * @param screenOrientation 1=LANDSCAPE,0=PORTRAIT,2=AUTO
     */
    public void grSetScreenOrientation(int screenOrientation) {
        // Expects one of the SCREEN_ORIENTATION_* values; no range check is done at this level.
        GrControlCenter.getInstance().setScreenOrientation(screenOrientation);
    }


    /**
     * 判断是否登录成功，如果已经登录成功，返回true，否则返回false
     *
     * @param context 上下文
     * @return 已经登录成功，返回true，否则返回false
     */
    public boolean grIsLogined(Context context) {
        // Login state comes from GrControlCenter. The phone, binding and cash methods below use
        // this same check as their gate.
        return GrControlCenter.getInstance().isLogin(context);
    }

    /**
     * 设置用户退出接口   修改版本
     *
     * @param onExitPlatformListener 接口 OnExitPlatformListener
     */
    public void grSetOnExitPlatform(SolsaVioCallBackListener.OnExitPlatformListener onExitPlatformListener) {
        GrControlCenter.getInstance().setOnExitPlatform(onExitPlatformListener);
    }/**
     * 用户注销接口
     *
     * @param context  上下文
     * @param callback 注销结果回调
     */
    public void grLogout(Context context,
                         SolsaVioCallBackListener.OnCallbackListener callback) {
        // This overload goes through GrControlCenter and reports through a callback.
        // grLogout(Activity) goes through GrConnectSDK and takes no callback, so whether a
        // callback is passed decides which path runs.
        GrControlCenter.getInstance().logout(context, callback);
    }

    /**
     * 登录 使用 Activity 启动
     * <p/>
     * 调用后才会弹出登录窗口
     *
     * @param activity 上下文
     */
    public void grLogin(final Activity activity) {
        // The checks run in order. A fast second tap is ignored with only a log line, a missing
        // network shows a toast, and only then does the update check start. Login itself waits for
        // the SolsaVioVisionUpdate callback: any code other than -204 goes on to sdkLogin, while
        // -204 ends the attempt here.
        if (Util.isFastDoubleClick(activity)) {
            Log.i("solsavio", "login too fast double click");
        } else if (!CommonFunctionUtils.isNetWorkAvailable(activity)) {
            ToastUtils.toastShow(activity,
                    activity.getString(GrR.string.gr_network_error));
        } else {
            new SolsaVioVisionUpdate(activity, new SolsaVioCallBackListener.OnCallbackListener() {

                @Override
                public void callback(int code, RegInfo info) {
                    if (code != -204) {
                        com.solsavio.mobile.log.Log.i("sdkLogin");
                        GrConnectSDK.getInstance().sdkLogin(activity);
                    }
                }
            }).checkUpdte(activity);
        }
    }

    /**
     * 退出SDK   上个版本的切换账号，页面退出
     *
     * @param activity
     */
    public void grLogout(Activity activity) {
        // Forwards straight to sdkLogout, with no login check at this level.
        GrConnectSDK.getInstance().sdkLogout(activity);
    }

    public void grExit(Activity activity) {
        GrConnectSDK.getInstance().sdkExit(activity);
    }

    /**
     * 游戏维度Id CP方要求获取的合作方标识
     *
     * @param activity
     * @return
     */
    public String grGetAgentId(Activity activity) {
        // The config value is read twice, once for the log line and once for the return value.
        com.solsavio.mobile.log.Log.i("solsavio", "configid : " + CommonFunctionUtils.getConfigIni(activity));
        return CommonFunctionUtils.getConfigIni(activity);
    }


    /**
     * 获取用户对应游戏的唯一标识
     *
     * @param context
     * @return
     */
    public String grGetAccount(Context context) {
        return GrControlCenter.getInstance().getAccount(context);
    }

    /**
     * 游戏是否重启，影响账号显示不一致 修改版本
     *
     * @param isRestart
     */
    public void grSetRestartWhenSwitchAccount(boolean isRestart) {
        GrControlCenter.getInstance().setRestartSwitchAccount(isRestart);
    }

    /**
     * 获取sessionId
     *
     * @param context
     * @return
     */
    public String grGetSessionId(Context context) {
        return GrControlCenter.getInstance().getSessionId(context);
    }

    /**
     * 获取用户唯一标识
     * @return
     */
    public String grGetUid() {
       // Read from GRSDK, while grGetAccount and grGetSessionId read from GrControlCenter.
       return GRSDK.getInstance().getUserID();
    }

    /**
     * 绑定手机号
     *
     * @param activity Activity
     * @param listener 回调结果
     */
    public void grBindPhone(Activity activity, GrBindPhoneListener listener) {
        // Without a login the user only sees the gr_no_login toast and the listener is never
        // called. Otherwise the dialog from GrBindingPhoneDialog.getInstance is shown.
        if (!grIsLogined(activity)) {
            ToastUtils.toastShow(activity,
                    GrRUtil.getString(activity, "gr_no_login"));
            return;
        } else {
            GrBindingPhoneDialog.getInstance(activity, listener).show();
        }
    }

    /**
     * 获取该组游戏是否有绑定
     *
     * @param activity       Activity
     * @param checkGrBindPhoneListener 检测绑定是否状态回调
     */
    public void grCheckBindPhone(Activity activity,
                                 GrConnectSDK.CheckGrBindPhoneListener checkGrBindPhoneListener) {
        // Same login gate as grBindPhone. On failure only the toast appears and
        // checkGrBindPhoneListener gets no callback.
        if (!grIsLogined(activity)) {
            ToastUtils.toastShow(activity,
                    GrRUtil.getString(activity, "gr_no_login"));
            return;
        } else {
            GrConnectSDK.getInstance().checkGrBindPhoneState(activity, checkGrBindPhoneListener);
        }
    }

    /**
     * 检测该组游戏是否有微信绑定
     *
     * @param activity Activity
     * @param listener 检测微信是否绑定回调
     */
    public void grCheckWechatBind(Activity activity, GrConnectSDK.CheckGrBindListener listener) {
        // Same gate. The Wechat state check is forwarded only for a logged-in user, and the
        // listener is silent otherwise.
        if (!grIsLogined(activity)) {
            ToastUtils.toastShow(activity,
                    GrRUtil.getString(activity, "gr_no_login"));
            return;
        } else {
            GrConnectSDK.getInstance().checkGrWeChatBindState(activity, listener);
        }
    }

    /**
     * 检测该组游戏是否有QQ绑定
     *
     * @param activity Activity
     * @param listener  检测QQ是否绑定回调
     */
    public void grCheckQQBind(Activity activity, GrConnectSDK.CheckGrBindListener listener) {
        // Same gate. The QQ state check is forwarded only for a logged-in user, and the listener
        // is silent otherwise.
        if (!grIsLogined(activity)) {
            ToastUtils.toastShow(activity,
                    GrRUtil.getString(activity, "gr_no_login"));
            return;
        } else {
            GrConnectSDK.getInstance().checkGrQQBindState(activity, listener);
        }
    }

    /**
     * 提现
     *
     * @param activity Activity
     * @param params   GRCashParams
     * @param listener GrConnectSDK.CheckGrCashListener 提现回调监听
     */
    public void grCash(Activity activity, GRCashParams params, final GrConnectSDK.CheckGrCashListener listener) {
        // If the user is not logged in, only the toast appears and the cash listener is never
        // called.
        if (!grIsLogined(activity)) {
            ToastUtils.toastShow(activity,
                    GrRUtil.getString(activity, "gr_no_login"));
            return;
        } else {
            // When SolsavioWithDraw does not handle the request (returns false), the server-side cash
            // switch is queried before any withdrawal call is made.
            if (!SolsavioWithDraw.getInstance().cash(params, listener)) {
                // The amount and the extra string come from params and are passed on unchanged as
                // strings.
                getCashOpen(activity, params.getMoney(), params.getExt(), listener);
            }
        }
    }

    /**
     * 提现
     *
     * @param activity Activity
     * @param money    提现金额
     * @param ext      扩展参数
     * @param listener 提现回调监听
     */
    private void getCash(Activity activity, String money, String ext, GrConnectSDK.CheckGrCashListener listener) {
        // Last step of the withdrawal path. It is reached only from getCashOpen, after the switch
        // reports open.
        GrConnectSDK.getInstance().getCash(activity, money, ext, listener);
    }

    /**
     * 获取提现开关并打开后走获取提现在接口
     *
     * @param activity Activity
     * @param money    提现金额
     * @param ext      扩展参数
     * @param listener 提现回调监听
     */
    private void getCashOpen(final Activity activity, final String money, final String ext, final GrConnectSDK.CheckGrCashListener listener) {
        // Asks whether withdrawal is enabled and makes the decision inside the callback. The
        // message argument is not used.
        GrConnectSDK.getInstance().checkGrCash(activity, new GrConnectSDK.CheckGRListener() {
            @Override
            public void state(final int code, String message, final boolean open) {

                // Each outcome is posted to the activity's UI thread, so every result this method
                // reports itself reaches the listener there, whatever thread delivered the switch
                // state.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Three outcomes. A code equal to GR_REQUEST_OK_CODE with open true calls
                        // getCash. The same code with open false reports 10032. Any other code is
                        // passed to listener.result as received, so a failure code X from the
                        // check reaches the game as X.
                        if (code == Constants.GR_REQUEST_OK_CODE) {
                            if (open) {
                                getCash(activity, money, ext, listener);
                            } else {
                                // 提现未开启
                                listener.result(10032);
                            }
                        } else {
                            listener.result(code);
                        }
                    }
                });

            }
        });

    }

    /**
     * 绑定微信
     *
     * @param activity            Activity
     * @param onWechatBindListener 微信绑定结果回调
     * 已废弃，请用带有 isShow 参数的方法
     */
    @Deprecated
    public void grBindWechat(final Activity activity, final SolsavioBindListener onWechatBindListener) {
        // Behaves the same as the three-argument overload with isShow set to false.
        if (!grIsLogined(activity)) {
            ToastUtils.toastShow(activity,
                    GrRUtil.getString(activity, "gr_no_login"));
            return;
        } else {
            // register is called before bind each time. Both run through runOnUiThread, so this
            // method may be called from any thread and may return before binding starts.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SolsavioWechat.getInstance().register(activity);
                    SolsavioWechat.getInstance().bind(activity, onWechatBindListener, false);
                }
            });
        }
    }

    /**
     * 绑定微信
     *
     * @param activity            Activity
     * @param onWechatBindListener 微信绑定结果回调
     * @param isShow               是否显示loading
     */
    public void grBindWechat(final Activity activity, final SolsavioBindListener onWechatBindListener, final boolean isShow) {
        if (!grIsLogined(activity)) {
            ToastUtils.toastShow(activity,
                    GrRUtil.getString(activity, "gr_no_login"));
            return;
        } else {
            // Same register-then-bind order on the UI thread as the deprecated overload, with
            // isShow passed on to control the loading display.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SolsavioWechat.getInstance().register(activity);
                    SolsavioWechat.getInstance().bind(activity, onWechatBindListener, isShow);
                }
            });
        }
    }

    /**
     * 绑定QQ
     *
     * @param activity Activity
     * @param listener  QQ绑定回调
     */
    public void grBindQQ(final Activity activity, final SolsavioBindListener listener) {
        if (!grIsLogined(activity)) {
            ToastUtils.toastShow(activity,
                    GrRUtil.getString(activity, "gr_no_login"));
            return;
        } else {
            // QQ binding follows the same register-then-bind order on the UI thread, but with no
            // loading flag.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SolsavioQQ.getInstance().register(activity);
                    SolsavioQQ.getInstance().bind(activity, listener);
                }
            });
        }
    }

    /**
     * 登录   微信登录
     *
     * @param activity
     * 已废弃，请用带有 isShow 参数的方法
     */
    @Deprecated
    public void grLoginWechat(final Activity activity) {
        // Same as grLoginWechat(activity, false). Unlike grLogin, neither Wechat login overload
        // checks for double taps, network or updates.
        GrConnectSDK.getInstance().grLoginWechat(activity, false);
    }

    /**
     * 登录   微信登录
     *
     * @param activity
     * @param isShow   是否有显示登录过程loading
     */
    public void grLoginWechat(final Activity activity, boolean isShow) {
        GrConnectSDK.getInstance().grLoginWechat(activity, isShow);
    }

    /**
     * 登录   QQ登录
     *
     * @param activity
     */
    public void grLoginQQ(final Activity activity) {
        GrConnectSDK.getInstance().grLoginQQ(activity);
    }

    /**
     * 检测广告配置信息是否正常
     *
     * @param activity 上下文
     * @param adTag    广告打码标识 具体参考接入问档
     * @param response 广告配置检测回调
     */
    public void grCheckADState(final Activity activity, final String adTag,
                               final GrConnectSDK.CheckGrADStateListener response) {
        // Forwarded as is; adTag is not checked at this level.
        GrConnectSDK.getInstance().checkGrADState(activity, adTag, response);

    }

    /**
     * 广告行为数据上报
     * @param context
     * @param slot   广告信息
     */
    public void grUploadADLog(Context context,
                              GrADSlot slot){
        GrConnectSDK.getInstance().uploadADLog(context, slot);
    }

    public void grUploadNativeADLog(Context context,ATAdInfo adInfo,String slotId){
        // Builds a GrADSlot from the ad info. The format is fixed to Native, ecpm becomes a string
        // by concatenation with an empty string, and the ad's toString is stored as the extension.
        // The slot then goes through the same upload as grUploadADLog.
        GrADSlot adSlot = new GrADSlot();
        adSlot.setSlotID(slotId);
        adSlot.setAdFormat("Native");
        adSlot.setEcpm(""+adInfo.getEcpm());
        adSlot.setShowID(adInfo.getShowId());
        adSlot.setExtension(adInfo.toString());
        GrAPI.getInstance().grUploadADLog(context,adSlot);
    }

    public void grUploadADErrorLog(Context context,
                              GrADSlot slot){
        // Error counterpart of grUploadADLog; the slot is passed on untouched.
        GrConnectSDK.getInstance().uploadADErrorLog(context, slot);
    }


    /**
     * 设置注册监听
     *
     * @param onRegisterListener
     */
    public void grSetRegisterListener(
            SolsaVioCallBackListener.OnCallbackListener onRegisterListener) {
        GrControlCenter.getInstance().setRegisterListener(onRegisterListener);
    }


    /********************
     * 以下需要在各个生命周期调用
     *****************/

    /**
     * 在Application域管理onAppCreate，用于生命周期
     * @param application
     */
    public void grOnAppCreate(Application application) {
        // The Application-level hooks forward to GRSDK, while the activity hooks below forward to
        // GrConnectSDK. Each hook is a single forwarding call.
        GRSDK.getInstance().onAppCreate(application);
    }

    /**
     * 在Application域管理onAppAttachBaseContext，用于生命周期
     * @param application
     * @param base
     */
    public void grOnAppAttachBaseContext(Application application, Context base) {
        GRSDK.getInstance().onAppAttachBaseContext(application, base);
    }

    /**
     * 在Application域管理onAppConfigurationChanged，用于生命周期
     * @param application
     * @param newConfig
     */
    public void grOnAppConfigurationChanged(Application application, Configuration newConfig) {
        GRSDK.getInstance().onAppConfigurationChanged(application, newConfig);
    }


    /**
     * 在游戏主页面onCreate中调用
     * @param savedInstanceState
     */
    public void grOnCreate(Bundle savedInstanceState) {
        GrConnectSDK.getInstance().onCreate(savedInstanceState);
    }


    /**
     * 在游戏主页面onStart中调用
     */
    public void grOnStart() {
        GrConnectSDK.getInstance().onStart();
    }

    /**
     * 在游戏主页面onPause中调用
     */
    public void grOnPause() {
        GrConnectSDK.getInstance().onPause();
    }

    /**
     * 在游戏主页面onResume中调用
     */
    public void grOnResume() {
        GrConnectSDK.getInstance().onResume();
    }

    /**
     * 在游戏主页面onNewIntent中调用
     * @param newIntent
     */
    public void grOnNewIntent(Intent newIntent) {
        GrConnectSDK.getInstance().onNewIntent(newIntent);
    }

    /**
     * 在游戏主页面onStop中调用
     */
    public void grOnStop() {
        GrConnectSDK.getInstance().onStop();
    }

    /**
     * 在游戏主页面onDestroy中调用
     */
    public void grOnDestroy() {
        GrConnectSDK.getInstance().onDestroy();
    }

    /**
     * 在游戏主页面onRestart中调用
     */
    public void grOnRestart() {
        GrConnectSDK.getInstance().onRestart();
    }

    /**
     * 在游戏主页面onConfigurationChanged中调用
     * @param newConfig
     */
    public void grOnConfigurationChanged(Configuration newConfig) {
        GrConnectSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 在游戏主页面onSaveInstanceState中调用
     * @param outState
     */
    public void grOnSaveInstanceState(Bundle outState) {
        GrConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * 在游戏主页面onActivityResult中调用
     * @param requestCode
     * @param resultCode
     * @param data
     * @param gameActivity
     */
    public void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity gameActivity) {
        // Every result goes to the QQ plugin first and to GrConnectSDK last. So this must be
        // called from the game activity's onActivityResult even when the request has nothing to do
        // with permissions.
        SolsavioQQ.getInstance().onActivityResult(requestCode, resultCode, data);
        // A denied result for the permission request finishes the game activity and then kills the
        // whole process.
        if (requestCode == Constants.REQUEST_PERMISSIONS_CODE && resultCode == Constants.REQUEST_PERMISSIONS_DENIED) {
            gameActivity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (requestCode == Constants.REQUEST_PERMISSIONS_CODE && resultCode == Constants.REQUEST_PERMISSIONS_GRANTED) {
            // A granted result reports -270 only if a listener was stored earlier. It also runs
            // initSDK only when isInit is true, meaning the flow was started by grInitSDK; after
            // grCheckPermissions only the code is reported.
            if (null != listener) {
                listener.onPermissionsResult(-270);
                if(isInit){
                    GrConnectSDK.getInstance().initSDK(gameActivity, listener);
                }
            }
        }
        GrConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void startPermissionsActivity(Activity activity) {
        // Uses REQUEST_PERMISSIONS_CODE so that grOnActivityResult can tell this result apart from
        // any other.
        GrCheckPermissionsActivity.startActivityForResult(activity, Constants.REQUEST_PERMISSIONS_CODE);
    }


    /**
     * 提交额外的参数  （角色名、角色ID...等信息）
     *
     * @param activity
     * @param extraData
     */
    public void grSubmitExtendData(final Activity activity, GRUserExtraData extraData) {
        GrConnectSDK.getInstance().submitExtendData(activity, extraData);
    }


    /**
     * SDK版本行为日志上报
     *
     * @param activity
     * @param sdk_route
     */
    public void grUploadSDKBehavior(Activity activity, int sdk_route) {
        GrConnectSDK.getInstance().uploadSDKBehavior(activity, sdk_route);
    }

    /**
     * CP方需要通过原生方式获取到玩家客服地址的方法
     *
     * @param context
     * @param gameRoleID
     * @param gameRoleName
     * @param gameWorldID
     */
    public void grSetGamePlayerInfo(final Context context, final String gameRoleID, final String gameRoleName, final String gameWorldID) {

        // The lookup runs on a pool thread and the method returns at once. The result is not
        // handed back but written to shared preferences under solsavio_kfaddress_phonenum and
        // solsavio_kfaddress_url.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The context is cast to Activity to get the app name, so it must be an
                    // Activity. A failed cast, a thrown request or a null result all end in the
                    // catch block.
                    KfAddress addressinfo = SystemService.getInstance().getKfAddress(
                            Util.getIntFromMateData(context,"SOLSAVIO_GAME_ID")+"",
                            ImageUtils.getApplicationName((Activity) context),
                            GrAPI.getInstance().grGetAccount(context),
                            gameRoleID, gameRoleName, gameWorldID);
                    // Only a ret of 1 stores the phone number and URL. Any other ret leaves values
                    // saved by an earlier call in place.
                    if (addressinfo.getRet() == 1) {
                        ImageUtils.setSharePreferences(context, "solsavio_kfaddress_phonenum", addressinfo.getPhonenum());
                        ImageUtils.setSharePreferences(context, "solsavio_kfaddress_url", addressinfo.getContact_url());
                    }
                } catch (Exception e) {
                    // On failure both keys are overwritten with empty strings, which also discards
                    // an earlier successful lookup.
                    ImageUtils.setSharePreferences(context, "solsavio_kfaddress_phonenum", "");
                    ImageUtils.setSharePreferences(context, "solsavio_kfaddress_url", "");
                }
            }
        });
    }


    /**
     * 保存登录类型ID
     *
     * @param activity
     */
    public void grSavePlatformType(Activity activity) {
        // A SOLSAVIO_CHANNELID of 0 is stored as 67. Any other value is stored as read, and the
        // metadata is read twice.
        ImageUtils.setSharePreferences(activity, "solsavio_login_platformType",
                GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_CHANNELID") == 0 ? 67 : GRHttpUtils.getIntFromMateData(activity, "SOLSAVIO_CHANNELID"));
    }

    /**
     * 获取登录类型ID
     *
     * @param activity
     * @return
     */
    public String grGetPlatformType(Activity activity) {
        // Reads back the int saved by grSavePlatformType and returns it as a string; for example,
        // a stored 67 gives "67".
        return ImageUtils.getIntKeyForValue(activity, "solsavio_login_platformType") + "";
    }

    /**
     * SDK 版本detail打印
     */
    public void grPrintVersion() {
        com.solsavio.mobile.log.Log.i("version", "v" + getVersion());
    }

    /**
     * 获取当前sdk版本信息
     * @return
     */
    public String getVersion() {
        // Returns the fixed mVersion string; grPrintVersion logs it with a leading v.
        return mVersion;
    }

    /**
     * 获取GaoreGameId
     * @return
     */
    public String grSolsavioGameID(Context context) {
        // Turns int metadata into a string. grChannelID and grSubChannelID do the same with the
        // agent and site ids from CommonFunctionUtils.
        return Util.getIntFromMateData(context,"SOLSAVIO_GAME_ID")+"";
    }

    /**
     * 获取ChannelID
     * @return
     */
    public String grChannelID(Context context) {
        return CommonFunctionUtils.getAgentId(context)+"";
    }

    /**
     * 获取SubChannelID
     * @return
     */
    public String grSubChannelID(Context context) {
        return CommonFunctionUtils.getSiteId(context)+"";
    }

}
