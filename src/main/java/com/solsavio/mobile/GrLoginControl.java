/*
 * Runs the SDK's account requests through LoginService and SystemService and reports each outcome:
 * login, registration, fast registration, phone binding, password recovery and change, cash
 * requests, logout and device info upload. The blocking methods run on the caller's thread. They
 * either return the result or pass it, keyed by a flag, to GrRequestSend.doGrRequestFinished with
 * the main-looper handler. startLoginThread, startLogoutThread, startChangePasswordThread and
 * uploadInfo run their work on another thread and report through mHandler or the
 * SolsaVioCallBackListener listeners. State is shared through statics: GrBaseInfo.gSessionObj
 * holds the session that later calls read uid, uname or session id from, and the private init
 * loads the key and device id into ApplicationContext.
 */
package com.solsavio.mobile;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.base.PhoneBaseInfoHelper;
import com.solsavio.mobile.log.Log;
import com.solsavio.mobile.status.GrBaseInfo;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.context.ApplicationContext;
import com.solsavio.sdk.net.model.CommenHttpResult;
import com.solsavio.sdk.net.model.EncryptType;
import com.solsavio.sdk.net.model.FastRegResult;
import com.solsavio.sdk.net.model.LoginInfo;
import com.solsavio.sdk.net.model.LoginReturn;
import com.solsavio.sdk.net.model.PhoneModel;
import com.solsavio.sdk.net.model.RegisterModel;
import com.solsavio.sdk.net.service.LoginService;
import com.solsavio.sdk.net.service.SystemService;
import com.solsavio.sdk.net.utilss.GrRequestSend;
import com.solsavio.statistics.util.NetUtils;
import com.solsavio.statistics.util.ScreenUtils;
import com.solsavio.statistics.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps its services and handlers in static fields, so every instance method works against the
 * same LoginService and SystemService created by the single private constructor.
 */
public class GrLoginControl {
    private static final String TAG = "GrLoginControl";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static GrLoginControl mLoginControl = null;
    /**
     * Assigned in the constructor, which only getInstance calls, so both services are set before
     * any instance method can run.
     */
    private static SystemService mSystemService;
    private static LoginService mLoginService;

    /**
     * Set from outside through setmHandler; when it is non-null, LoginThread posts its result
     * Message here instead of to the login process listener.
     */
    private static Handler mHandler;
    // 主线程处理消息 handler
    private static Handler mMainLoopHandler;

    /**
     * Replaces the single static listener; LoginThread and startAutoLogin call it only after a
     * login reply with ret 1.
     */
    public static void setOnLoginSendListener(GrListeners.OnLoginSendListener onLoginSendListener) {
        GrLoginControl.mOnLoginSendListener = onLoginSendListener;
    }

    private static GrListeners.OnLoginSendListener mOnLoginSendListener;

    /**
     * Creates the instance and the main-looper handler together on the first call; later calls
     * return the cached instance.
     */
    public static GrLoginControl getInstance() {
        if (mLoginControl == null) {
            mLoginControl = new GrLoginControl();
            // The handler is bound to the main looper, so results posted through it run on the UI
            // thread whichever thread called getInstance.
            mMainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return mLoginControl;
    }

    private GrLoginControl() {
        mSystemService = new SystemService();
        mLoginService = new LoginService();
    }

    public static Handler getmHandler() {
        return mHandler;
    }

    public static Handler getMainLoopHandler() {
        // Builds the handler here if it is still null, so static callers that never went through
        // getInstance still get a main-looper handler.
        if(mMainLoopHandler==null){
            mMainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return mMainLoopHandler;
    }

    public static void setmHandler(Handler mHandler) {
        GrLoginControl.mHandler = mHandler;
    }

    /**
     * Copies the arguments into a new LoginThread and starts it, so the login leaves the caller's
     * thread and its result arrives later through mHandler or the login process listener.
     */
    public void startLoginThread(Context context, String username, String password, boolean MD5Flag, String network, String screen_resolution, String system, String battery, String processor_model, String baseband, String oaid, String device_model, String device_brand, String memory, String remain_memory, String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size, String app_version) {
        LoginThread lt = new LoginThread(context, username, password, MD5Flag, network, screen_resolution, system, battery, processor_model, baseband, oaid, device_model, device_brand, memory, remain_memory, cpu_count, cpu_max_frequency, disk_size, remain_disk_size, app_version);
        lt.start();
    }

    /**
     * Returns the first element when the list has one, else a fresh empty LoginInfo, so the result
     * is never null.
     */
    public static LoginInfo getLastLoginInfo(Context context, List<LoginInfo> list) {
        LoginInfo info = new LoginInfo();
        // Null and empty lists both fall through to the empty LoginInfo created above.
        if (list != null && list.size() > 0) {
            info = list.get(0);
            Log.d(TAG, "u:" + info.getU() + ", ");
        }
        return info;

    }

    /**
     * Blocking login that reports a numeric code under flag through GrRequestSend on the
     * main-looper handler. On success it also stores the session, the account and password in
     * shared preferences, and the account id.
     */
    public void startAutoLogin(Context context, String username, String password, boolean MD5Flag, String network, String screen_resolution, String system, String battery, String processor_model, String baseband, String oaid, String device_model, String device_brand, String memory, String remain_memory, String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size, String app_version,String flag,GrRequestCallback grRequestCallback){
        LoginReturn status = null;
        try {
            // init fetches the private key and device id on first use; if it throws, the login
            // call is skipped and status stays null.
            init(context);
            // MD5Flag true sends EncryptType.no and false sends EncryptType.md5; the game id comes
            // from the SOLSAVIO_GAME_ID metadata and is made a string by appending an empty
            // string.
            status = mLoginService.login(username, password, MD5Flag ? EncryptType.no : EncryptType.md5, Util.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", CommonFunctionUtils.getAgentId(context), CommonFunctionUtils.getSiteId(context), CommonFunctionUtils.getSolsavioGameVersion(context), GrBaseInfo.gChannelId, network, screen_resolution, system, battery, processor_model, baseband, oaid, device_model, device_brand, memory, remain_memory, cpu_count, cpu_max_frequency, disk_size, remain_disk_size, app_version);
        } catch (Exception e) {
            Log.i("solsavio","LoginThread exception:" + e.toString());
            e.printStackTrace();
        }
        Log.i("solsavio","status:" + status);
        // A null status, whether from an exception or a null service reply, is reported as -100.
        if(status==null){
            GrRequestSend.doGrRequestFinished(flag, -100,grRequestCallback,getMainLoopHandler());
        }else{

            android.util.Log.i("solsavio", "ret:" + status.getRet());
            // Ret 1 gives -95; otherwise error -5 gives -97, ret -2 gives -96, and anything else
            // -99. The -2 test here reads getRet, while the -5 test reads getError.
            int what = -99;
            if (status.getRet() == 1) {
                GrBaseInfo.gSessionObj = status;
                what = -95;
                ImageUtils.setSharePreferences(context, "solsavio_account", username);
                ImageUtils.setSharePreferences(context, "solsavio_password", password);
                android.util.Log.i("solsavio", "uid:" + status.getUid());
                CommonFunctionUtils.setAccountID(status.getUid());
                if (mOnLoginSendListener != null) {
                    mOnLoginSendListener.onLoginSendListenr();
                }
            } else {
                if (status.getError() == -5){
                    what = -97;
                }else if(status.getRet() == -2) {
                    what = -96;
                }else{
                    what = -99;
                }
            }
            // The intermediate code is folded into what the callback sees: -95 becomes 0, -97
            // becomes -5, and both -96 and -99 become -100. Example: ret 0 with error -5 yields
            // -97 and then -5.
            int success = 0;
            if (what == -95) {
                success = 0;
            }
            else if (what == -97) {
                success = -5;
            }
            else {
                success = -100;
            }
            GrRequestSend.doGrRequestFinished(flag, success,grRequestCallback,getMainLoopHandler());
        }
    }

    /**
     * Asks for a phone binding code for the game id from metadata; the returned string, or null if
     * the call threw, goes to the callback under flag.
     */
    public void startGetBindingCode(Context context, String phone,String flag,GrRequestCallback grRequestCallback){
        String code = null;
        try {
            code = mLoginService.bindPhoneCode(GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", phone);
        } catch (Exception e) {
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, code,grRequestCallback,getMainLoopHandler());
    }

    /**
     * Requests a cash binding code tied to the logged-in user. uid and uname are read from
     * GrBaseInfo.gSessionObj, so with no session object the thrown exception is caught and null is
     * reported.
     */
    public void startGetBindingCashCode(Context context,String flag,GrRequestCallback grRequestCallback){
        String code = null;
        try {
            code = mLoginService.bindPhoneCashCode(GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", GrBaseInfo.gSessionObj.getUid(), GrBaseInfo.gSessionObj.getUname());
        } catch (Exception e) {
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, code,grRequestCallback,getMainLoopHandler());
    }

    /**
     * Sends a password recovery code. When ret is 1, it saves the returned session id into
     * gSessionObj so startPasswordCodeCheck and startFindPassword can send it back.
     */
    public void startFindPasswordCode(Context context, String uname, String phone,String flag,GrRequestCallback grRequestCallback) {
        CommenHttpResult code = null;

        try {
            code = mLoginService.findPasswordCode(uname, phone, GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", GrBaseInfo.gChannelId);

            // If the service returned null, this dereference throws, the catch logs it, and null
            // reaches the callback.
            if (code.getRet() == 1){//发送成功
                // Without a prior login there is no session object yet, so a bare LoginReturn
                // holding only the session id is created; otherwise only the session id of the
                // existing object is overwritten.
                if (GrBaseInfo.gSessionObj == null){//首次写入
                    LoginReturn loginreturn=new LoginReturn();
                    loginreturn.setSessionid(code.getSessionid());
                    GrBaseInfo.gSessionObj=loginreturn;
                }else{
                    GrBaseInfo.gSessionObj.setSessionid(code.getSessionid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, code,grRequestCallback,getMainLoopHandler());
    }

    /**
     * Checks the recovery code the user typed against the session id stored by
     * startFindPasswordCode.
     */
    public void startPasswordCodeCheck(Context context, String uname, String phone, String code,String flag,GrRequestCallback grRequestCallback) {
        CommenHttpResult checkResult = null;

        try {
            // With no session object the server is not called, and a local result with ret -300 is
            // reported instead.
            if (GrBaseInfo.gSessionObj == null){
                checkResult=new CommenHttpResult();
                checkResult.setRet(-300);
            }else {
                // The channel id here is read from the SOLSAVIO_CHANNELID metadata, while
                // startFindPasswordCode sends GrBaseInfo.gChannelId.
                checkResult = mLoginService.findPasswordCodeCheck(uname, phone, code, GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", GrBaseInfo.gSessionObj.getSessionid(), GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_CHANNELID") + "");
            }
        } catch (Exception e) {
            Log.i(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, checkResult,grRequestCallback,getMainLoopHandler());
    }

    public void startFindPassword(Context context, String uname, String newpwd,String flag,GrRequestCallback grRequestCallback) {
        CommenHttpResult findResult = null;

        try {
            // Sends the new password with the session id from the earlier code steps, so
            // startFindPasswordCode must have succeeded first. Without a session object the
            // exception is caught and null is reported.
            findResult = mLoginService.findPassword(uname, newpwd, GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", GrBaseInfo.gSessionObj.getSessionid(),GrBaseInfo.gChannelId);
        } catch (Exception e) {
            Log.i(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, findResult,grRequestCallback,getMainLoopHandler());
    }

    /**
     * Binds the phone number to the logged-in account using the SMS code and SMS session id passed
     * in; uid and uname come from gSessionObj.
     */
    public void startGetBinding(Context context, String code, String mPhoneNumber, String SolsavioSmsSessionId,String flag,GrRequestCallback grRequestCallback) {
        String status = null;
        try {
            status = mLoginService.bindPhone(GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "",GrBaseInfo.gSessionObj.getUid(),GrBaseInfo.gSessionObj.getUname(),code,SolsavioSmsSessionId,mPhoneNumber );
        } catch (Exception e) {
            Log.d(TAG, "startGetBinding exception:" + e.toString());
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, status,grRequestCallback,getMainLoopHandler());
    }

    /**
     * Submits a cash request for the logged-in uid with the given code, session id, amount, ext
     * and uuid; the raw string reply, or null on exception, goes to the callback.
     */
    public void startGetCash(Context context, String code, String sessionid, String money, String ext, String uuid,String flag,GrRequestCallback grRequestCallback) {
        String cashResult = null;
        try {
            cashResult = mLoginService.cash(GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "",GrBaseInfo.gSessionObj.getUid(), code, sessionid, money, ext,uuid );
        } catch (Exception e) {
            Log.d(TAG, "startGetCash exception:" + e.toString());
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, cashResult,grRequestCallback,getMainLoopHandler());
    }

    /**
     * Runs logout on a new thread and reports through SolsaVioCallBackListener.mLogoutListener
     * rather than a GrRequestCallback.
     */
    public void startLogoutThread(Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Starts at -2, so a failed init or a thrown call, including one caused by a
                // missing session object, counts as failure.
                int mStatus = -2;
                try {
                    init(context);
                    // Besides the session uid and uname, the request carries device parameters and
                    // device details taken field by field from PhoneModel.getInstance(context).
                    mStatus = mLoginService.logout(GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_CHANNELID") + "", GrBaseInfo.gSessionObj.getUid(), GrBaseInfo.gSessionObj.getUname(), CommonFunctionUtils.getAgentId(context), CommonFunctionUtils.getSiteId(context),Util.getDeviceParams(context),Util.getMSADeviceParams(context),
                            PhoneModel.getInstance(context).getDeviceModel(), PhoneModel.getInstance(context).getDeviceBrand(), PhoneModel.getInstance(context).getSystem(), PhoneModel.getInstance(context).getMemory(), PhoneModel.getInstance(context).getRemainMemory(), PhoneModel.getInstance(context).getProcessorModel()
                            , PhoneModel.getInstance(context).getCpu_count(), PhoneModel.getInstance(context).getCpu_max_frequency(), PhoneModel.getInstance(context).getDisk_size(), PhoneModel.getInstance(context).getRemain_disk_size(), PhoneModel.getInstance(context).getScreenResolution(), PhoneModel.getInstance(context).getNetwork(), PhoneModel.getInstance(context).getApp_version());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "startLogoutThread exception:" + e.toString());
                }
                Log.d("solsavio", "logout status : " + mStatus);
                // Only status 1 maps to -81; every other value, including the initial -2, maps to
                // -82.
                int what = 0;
                if (mStatus == 1) {
                    what = -81;
                } else {
                    what = -82;
                }
                // With no logout listener registered, the result is dropped.
                if (SolsaVioCallBackListener.mLogoutListener != null) {
                    SolsaVioCallBackListener.mLogoutListener.callback(what, null);
                }
            }
        }).start();
    }

    /**
     * 修改密码
     *
     * @param context
     * @param username
     *            用户名
     * @param password
     *            原密码
     * @param newPassword
     *            新密码
     */
    public void startChangePasswordThread(Context context, final String username, final String password, final String newPassword) {
        // Runs on the shared thread pool and reports through mChangePasswordListener. The account
        // sent is the one stored under solsavio_account, not the username argument.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                // Stays -99 if init or the call throws, for example when no session object exists.
                int mStatus = -99;
                try {
                    init(context);
                    CommenHttpResult status = mLoginService.changePassword(ImageUtils.getStringKeyForValue(context, "solsavio_account"), password, newPassword, GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", GrBaseInfo.gSessionObj.getSessionid(), GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_CHANNELID") + "");
                    // On ret 1 the status becomes 1; otherwise it takes the server's error code.
                    if (status.getRet() == 1) {
                        mStatus = status.getRet();
                    } else {
                        mStatus = status.getError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int what = 0;
                // Only status 1 yields -83; -1, -99 and every other error code yield -84.
                if (mStatus == -1) {
                    what = -84;
                } else if (mStatus == -99) {
                    what = -84;
                } else if (mStatus == 1) {
                    what = -83;
                } else {
                    what = -84;
                }
                if (SolsaVioCallBackListener.mChangePasswordListener != null) {
                    SolsaVioCallBackListener.mChangePasswordListener.callback(what, null);
                }
            }
        });
    }

    /**
     * Same request as startChangePasswordThread, but it blocks on the caller's thread, does not
     * call init, and passes the raw result object, or null, under flag.
     */
    public void startChangePassword(Context context, String username, String password, String newPassword,String flag,GrRequestCallback grRequestCallback) {
        CommenHttpResult obj = null;
        try {
            obj = mLoginService.changePassword(ImageUtils.getStringKeyForValue(context, "solsavio_account"), password, newPassword, GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", GrBaseInfo.gSessionObj.getSessionid(), GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_CHANNELID") + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, obj,grRequestCallback,getMainLoopHandler());
    }

    /**
     * Blocking account registration that sends device details in a map together with app version,
     * agent, site and channel ids; the RegisterModel, or null if anything threw, goes to the
     * callback.
     */
    public void startRegister(Context context,String username,String password,String flag,GrRequestCallback grRequestCallback){

        RegisterModel ret = null;
        // Battery level is the int last saved under solsavio_phone_battery, not a fresh reading.
        String mBattery = ImageUtils.getIntKeyForValue(context, "solsavio_phone_battery") + "";
        try {
            init(context);
            HashMap<String, String> info = new HashMap<String, String>();
            // server_id is sent as the fixed value 1, as in getRandomAccount.
            info.put("server_id", "1");
            info.put("appid", GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "");
            info.put("agent_id", CommonFunctionUtils.getAgentId(context));
            info.put("placeid", CommonFunctionUtils.getSiteId(context));
            info.put("corps_id", CommonFunctionUtils.getCorpsId(context));
            info.put("network", NetUtils.getNetworkStateName(context));
            info.put("screen_resolution", PhoneModel.getInstance(context).getScreenResolution());
            info.put("system", Build.VERSION.RELEASE);
            info.put("battery", mBattery);
            info.put("processor_model", PhoneModel.getInstance(context).getProcessorModel());
            info.put("baseband", PhoneModel.getInstance(context).getBaseband());
            ret = mLoginService.register(context, username, password, info, PhoneModel.getInstance(context).getApp_version(),
                    CommonFunctionUtils.getAgentId(context), CommonFunctionUtils.getSiteId(context),GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_CHANNELID") + "");

            if (ret.getRet() != 1) {
                ret.getError();
            }
        } catch (Exception e) {
            Log.i(TAG, "注册 exception:" + e.toString());
        }
        GrRequestSend.doGrRequestFinished(flag, ret,grRequestCallback,getMainLoopHandler());
    }

    //手机注册
    public RegisterModel startphoneregister(Context context, String phonenumber, String password, String vericationcode,String phpsessionid, String Char_id) {
        // Registers with a phone number, verification code and PHP session id, and returns the
        // model directly rather than through a callback.
        RegisterModel ret = null;
        // Stays -99 if the call throws, so in that case the phone number is not saved.
        int mStatus = -99;
        try {
            ret = mLoginService.registerByPhone( GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "",phpsessionid,password,vericationcode,Char_id);
            if (ret.getRet() == 1) {
                mStatus = 1;
            } else {
                mStatus = ret.getError();
            }
         } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a ret of 1 stores the phone number as the saved account.
        if (mStatus == 1) {
            ImageUtils.setSharePreferences(context, "solsavio_account", phonenumber);
        }
        return ret;
    }
    //手机注册获取验证码
    public CommenHttpResult getregistervericationcode(Context context, String phonenumber){
        // Requests an SMS code for phone registration and returns the result, or null if the call
        // threw.
        CommenHttpResult httpresult = null;
        try {
            httpresult = mLoginService.getRegisterVerificationCode( GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", phonenumber,GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_CHANNELID") + "");
        } catch (Exception e) {
            Log.d(TAG, "getregistervericationcode exception:" + e.toString());
            e.printStackTrace();
        }
        Log.d("gaoreregister","getregistervericationcode:" + httpresult);
        return httpresult;
    }
    // 快速注册
    public void getRandomAccount(Context context,String flag,GrRequestCallback grRequestCallback) {

        // Built as width, then x, then height, for example 1080x2340.
        String mScreenResolution = ScreenUtils.getScreenWidth(context) + "x" + ScreenUtils.getScreenHeight(context);
        FastRegResult fastRegResult=null;
        try {
            init(context);
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("server_id", "1");
            info.put("appid", GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "");
            info.put("agent_id", CommonFunctionUtils.getAgentId(context));
            info.put("placeid", CommonFunctionUtils.getSiteId(context));
            info.put("network", NetUtils.getNetworkStateName(context));
            info.put("screen_resolution", mScreenResolution);
            info.put("system", Build.VERSION.RELEASE);
            info.put("battery", ImageUtils.getIntKeyForValue(context, "solsavio_phone_battery") + "");
            info.put("processor_model", PhoneBaseInfoHelper.getCpuName(context));
            info.put("baseband", PhoneBaseInfoHelper.getBaseband_Ver());
            // Asks the server to create a random account from the device info map and the channel
            // id.
            fastRegResult = mSystemService.getRandomAccount(context, info, GrBaseInfo.gChannelId);
        } catch (Exception e) {
            // Any exception, including one from init, reports null to the callback.
            fastRegResult=null;
            e.printStackTrace();
        }
        GrRequestSend.doGrRequestFinished(flag, fastRegResult,grRequestCallback,getMainLoopHandler());
    }

    /**
     * 上传系统信息
     *
     * @param context
     */
    public void uploadInfo(Context context) {
        // Collects device data on the thread pool, uploads it with the current session id, and
        // records the outcome in shared preferences.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                // 1.获取手机IMEI号 未加密的数据
                String IMEI = Util.getDeviceParams(context);

                // 2.获取网络情况
                String mNetworkType = PhoneBaseInfoHelper.getNetWorkType(context);
                // The core count is turned into a string by appending an empty string.
                String mCpuMaxFrequency = PhoneBaseInfoHelper.getMaxCpuFreq();
                String mCpuMaxFrequencyNums = PhoneBaseInfoHelper.getNumCores() + "";
                String mTotalMemory = PhoneBaseInfoHelper.getTotalMemory(context);

                // 3.获取IP地址
                String mLocalIpAddress = CommonFunctionUtils.ip2int(CommonFunctionUtils.getStringIPAdress(context)) + "";

                // 4.获取系统版本
                String mSystemVersion = PhoneBaseInfoHelper.getSysVersion(context)[1];

                String mCompanyAgentId = CommonFunctionUtils.getAgentId(context);
                // The keys of this map are the parameter names the upload sends.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("imei", IMEI);
                params.put("networkType", mNetworkType);
                params.put("cpuHz", mCpuMaxFrequency);
                params.put("cpuCores", mCpuMaxFrequencyNums);
                params.put("totalMemory", mTotalMemory);
                params.put("ipAdress", mLocalIpAddress);
                params.put("androidVersion", mSystemVersion);
                params.put("agent_id", mCompanyAgentId);

                // Stays 0 if init or the upload throws, for example with no session object, and 0
                // counts as failure below.
                int status = 0;
                try {
                    init(context);
                    status = mSystemService.uploadBaseInfo(params, GrBaseInfo.gSessionObj.getSessionid(), GrBaseInfo.gChannelId);
                } catch (Exception e) {
                    Log.d(TAG, "uploadInfo exception:" + e.toString());
                }
                Log.d(TAG, "uploadStatus: " + status);

                // solsavio_is_upload is set false after a status-1 upload and true otherwise, so
                // it is true whenever the last upload did not return 1.
                if (status == 1) {
                    ImageUtils.setSharePreferences(context, "solsavio_is_upload", false);
                } else {
                    ImageUtils.setSharePreferences(context, "solsavio_is_upload", true);
                }
            }
        });

    }

    /**
     * Thread holding a copy of the login arguments taken at construction; run performs the login
     * and reports through mHandler or the login process listener.
     */
    public class LoginThread extends Thread {
        private String mAccount;
        private String mPassword;
        /**
         * True selects EncryptType.no in run and false selects EncryptType.md5, as in
         * startAutoLogin.
         */
        private boolean isInput;
        private Context mContext;

        private String mNetwork;
        private String mScreenResolution;
        private String mSystem;
        private String mBattery;
        private String mProcessorModel;
        private String mBaseband;
        private String mOaid;
        private String mDeviceModel;
        private String mDeviceBrand;
        private String mMemory;
        private String mRemainMemory;
        private String mCpuCount;
        private String mCpuMaxFrequency;
        private String mDiskSize;
        private String mRemainDiskSize;
        private String mAppVersion;

        public LoginThread(Context context, String account, String password, boolean isInput, String network, String screen_resolution, String system, String battery, String processor_model, String baseband, String oaid, String device_model, String device_brand, String memory, String remain_memory, String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size, String app_version) {
            mAccount = account;
            mPassword = password;
            this.isInput = isInput;
            mContext = context;
            mNetwork = network;
            mScreenResolution = screen_resolution;
            mSystem = system;
            mBattery = battery;
            mProcessorModel = processor_model;
            mBaseband = baseband;
            mOaid = oaid;
            mDeviceModel = device_model;
            mDeviceBrand = device_brand;
            mMemory = memory;
            mRemainMemory = remain_memory;
            mCpuCount = cpu_count;
            mCpuMaxFrequency = cpu_max_frequency;
            mDiskSize = disk_size;
            mRemainDiskSize = remain_disk_size;
            mAppVersion = app_version;
        }

        @Override
        public void run() {
            LoginReturn loginReturn = null;
            // Created up front so the LoginReturn can travel in obj and the code in what.
            Message msg = new Message();
            try {
                init(mContext);
                loginReturn = mLoginService.login(mAccount, mPassword, isInput ? EncryptType.no : EncryptType.md5, GRHttpUtils.getIntFromMateData(mContext, "SOLSAVIO_GAME_ID") + "", CommonFunctionUtils.getAgentId(mContext), CommonFunctionUtils.getSiteId(mContext), CommonFunctionUtils.getSolsavioGameVersion(mContext), GrBaseInfo.gChannelId, mNetwork, mScreenResolution, mSystem, mBattery, mProcessorModel, mBaseband, mOaid, mDeviceModel, mDeviceBrand, mMemory, mRemainMemory, mCpuCount, mCpuMaxFrequency, mDiskSize, mRemainDiskSize, mAppVersion);

            } catch (Exception e) {
                Log.d(TAG, "LoginThread exception:" + e.toString());
                e.printStackTrace();
            }
            Log.i("solsavio", "status:" + loginReturn);
            int what = -99;
            // A null result gives -99, which is then reported as -3.
            if (loginReturn == null) {
                what = -99;

            } else {
                msg.obj = loginReturn;
                // Unlike startAutoLogin, this path also writes the solsavio_login flag: true on
                // success, false on any failure reply. Both error tests here read getError.
                if (loginReturn.getRet() == 1) {
                    GrBaseInfo.gSessionObj = loginReturn;
                    // sp 存储登录用户和密码
                    what = -95;
                    ImageUtils.setSharePreferences(mContext, "solsavio_account", mAccount);
                    ImageUtils.setSharePreferences(mContext, "solsavio_password", mPassword);
                    ImageUtils.setSharePreferences(mContext, "solsavio_login", true);
                    if (mOnLoginSendListener != null) {
                        mOnLoginSendListener.onLoginSendListenr();
                    }
                } else if (loginReturn.getError() == -5) {
                    what = -97;
                    ImageUtils.setSharePreferences(mContext, "solsavio_login", false);
                }
                else if (loginReturn.getError() == -2) {
                    what = -96;
                    ImageUtils.setSharePreferences(mContext, "solsavio_login", false);
                } else {
                    what = -98;
                    ImageUtils.setSharePreferences(mContext, "solsavio_login", false);
                }
            }
            // Mapping: -95 to 0, -99 to -3, -97 to -5, and -96 or -98 to -100. Example: error -2
            // gives -96 and then -100.
            int success = 0;
            if (what == -95) {
                success = 0;
            }
            else if (what == -99) {
                success = -3;
            }
            else if (what == -97) {
                success = -5;
            }
            else {
                success = -100;
            }
            msg.what = what;
            // mHandler takes precedence: when set, it gets the full Message and the login process
            // listener is not told; when neither is set, the result is dropped.
            if (mHandler != null) {
                // 给mHandler发送消息
                mHandler.sendMessage(msg);
            } else if (SolsaVioCallBackListener.mOnLoginProcessListener != null) {
                // Only the success code is sent, as an empty message, so this listener does not
                // receive the LoginReturn.
                SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(success);
            }
        }
    }

    /**
     * Ensures the shared ApplicationContext holds a private key and device id before service
     * calls. It fetches them only when either is null, so later calls return at once, and a
     * failure throws to the caller, which logs it and reports its failure code.
     */
    private void init(Context context) throws Exception {
        if (ApplicationContext.shareContext().UDID == null || ApplicationContext.shareContext().privateKey == null) {
            // Uses the game and channel ids from metadata. If fetching or constructPrivateKey
            // throws, UDID is never set, so the next init tries again.
            String privatekey = mSystemService.getPrivateKey(GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_GAME_ID") + "", GRHttpUtils.getIntFromMateData(context, "SOLSAVIO_CHANNELID") + "");
            ApplicationContext.shareContext().constructPrivateKey(privatekey);
            String imei = Util.getDeviceParams(context);
            // UDID takes the value from Util.getDeviceParams, the same source uploadInfo sends as
            // imei.
            ApplicationContext.shareContext().UDID = imei;
        }
    }

}
