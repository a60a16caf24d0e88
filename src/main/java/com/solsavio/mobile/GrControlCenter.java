/*
 * The two request replies of a login come back to this single object through onGrRequestFinished,
 * told apart by their flag. login reads the saved account from preferences. Without one, it asks
 * GrLoginControl for a quick account on the thread pool; that reply is passed to the register
 * listener and then starts the real login. The login reply ends in finishLogin. Session state
 * lives in GrBaseInfo and the listeners in static fields of SolsaVioCallBackListener, so any code
 * can read them. mContext must be set by login or autoLogin before a reply arrives.
 */
package com.solsavio.mobile;

import android.app.Activity;
import android.content.Context;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.base.GrAppInfo;
import com.solsavio.mobile.log.Log;
import com.solsavio.mobile.status.GrBaseInfo;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.mobile.utils.RConstants;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.model.FastRegResult;
import com.solsavio.sdk.net.model.PhoneModel;
import com.solsavio.sdk.net.model.RegInfo;
import com.solsavio.statistics.util.GrRUtil;
import com.solsavio.statistics.util.ToastUtils;

/**
 * Account controller behind GrAPI: keeps the app info and the session state, and logs in with the
 * platform's own accounts (saved account, else a new quick account) through GrLoginControl. Every
 * login result goes to SolsaVioCallBackListener.mOnLoginProcessListener (0 = success).
 */
public class GrControlCenter implements GrRequestCallback {
    private static final String TAG = "GrControlCenter";
    /**
     * Flag for the quick-account reply, matched in onGrRequestFinished.
     */
    private static final String FLAG_RANDOM_ACCOUNT = "GR_RANDOM_ACCOUNT";
    /**
     * Flag for the login reply; its result is the integer login code.
     */
    private static final String FLAG_LOGIN = "GR_LOGIN";
    private static GrControlCenter mInstance;

    private GrAppInfo mAppInfo;
    /**
     * Application context saved by login and autoLogin; startLogin hands it to the worker thread,
     * and finishLogin uses it for the failure toast.
     */
    private Context mContext;
    private int mScreenOrientation;
    private boolean mRestartSwitchAccount;
    private SolsaVioCallBackListener.OnExitPlatformListener mOnExitPlatformListener;

    public static GrControlCenter getInstance() {
        if (mInstance == null) {
            mInstance = new GrControlCenter();
        }
        return mInstance;
    }

    /**
     * The channel id goes into the global GrBaseInfo.gChannelId, so other code can read it without
     * this object.
     */
    public void inital(GrAppInfo appInfo) {
        mAppInfo = appInfo;
        GrBaseInfo.gChannelId = appInfo.getChannelId();
    }

    public void setScreenOrientation(int screenOrientation) {
        mScreenOrientation = screenOrientation;
    }

    public void setOnExitPlatform(SolsaVioCallBackListener.OnExitPlatformListener onExitPlatformListener) {
        mOnExitPlatformListener = onExitPlatformListener;
    }

    public void setRestartSwitchAccount(boolean restart) {
        mRestartSwitchAccount = restart;
    }

    public void setRegisterListener(SolsaVioCallBackListener.OnCallbackListener listener) {
        // Stored in the global slot rather than here, so onGrRequestFinished finds it when a quick
        // account is created.
        SolsaVioCallBackListener.mRegisterListener = listener;
    }

    /**
     * A server session, once a login token was checked (GrConnectSDK reads the token when this is true).
     */
    public boolean isLogin(Context context) {
        // All three must hold: a session object, a server ret of 1 and a token from GRSDK. For
        // example, after a logout reply of -81 the session is null, so this turns false.
        return GrBaseInfo.gSessionObj != null && GrBaseInfo.gSessionObj.getRet() == 1 && GRSDK.getInstance().getUToken() != null;
    }

    public String getAccount(Context context) {
        // Gives "" rather than null when logged out, so callers can use the result without a null
        // check.
        return isLogin(context) ? GrBaseInfo.gSessionObj.getUname() : "";
    }

    public String getSessionId(Context context) {
        return isLogin(context) ? GrBaseInfo.gSessionObj.getSessionid() : "";
    }

    /**
     * Logs out on the server; the listener gets -81 (ok) or -82 (failed) off the UI thread.
     */
    public void logout(Context context, final SolsaVioCallBackListener.OnCallbackListener listener) {
        // The wrapper is installed globally before the logout thread starts, so the reply finds
        // it. The session is cleared only on -81, and the caller's listener is called for both
        // codes.
        SolsaVioCallBackListener.mLogoutListener = new SolsaVioCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int code, RegInfo info) {
                if (code == -81) {
                    GrBaseInfo.gSessionObj = null;
                }
                if (listener != null) {
                    listener.callback(code, info);
                }
            }
        };
        GrLoginControl.getInstance().startLogoutThread(context);
    }

    /**
     * Login with the platform's own accounts: the saved account, or a new quick account (reported
     * to the register listener with code 0) when none is saved.
     */
    public void login(final Activity activity) {
        // Keeps the application context rather than the activity, because it is used later on a
        // worker thread and for the toast.
        mContext = activity.getApplicationContext();
        String account = ImageUtils.getStringKeyForValue(activity, "solsavio_account");
        // Preferences give "" for a missing key, so length 0 means no saved account; a saved
        // account is logged in with md5Flag true.
        if (account.length() > 0) {
            autoLogin(activity, account, ImageUtils.getStringKeyForValue(activity, "solsavio_password"), true);
        } else {
            // The quick-account request runs off the calling thread; its reply returns under
            // FLAG_RANDOM_ACCOUNT.
            SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    GrLoginControl.getInstance().getRandomAccount(activity, FLAG_RANDOM_ACCOUNT, GrControlCenter.this);
                }
            });
        }
    }

    /**
     * Logs in with the given credentials (sent as they are when md5Flag is true).
     */
    public void autoLogin(Activity activity, String uname, String passwd, boolean md5Flag) {
        mContext = activity.getApplicationContext();
        startLogin(uname, passwd, md5Flag);
    }

    private void startLogin(final String uname, final String passwd, final boolean md5Flag) {
        // Copied into a final local now, so the task uses the context set for this login even if
        // the field changes before it runs.
        final Context ctx = mContext;
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                PhoneModel phone = PhoneModel.getInstance(ctx);
                // The battery value is stored as an int in preferences and sent as a string, "0"
                // when none was saved. The reply comes back under FLAG_LOGIN.
                GrLoginControl.getInstance().startAutoLogin(ctx, uname, passwd, md5Flag, phone.getNetwork(), phone.getScreenResolution(),
                        phone.getSystem(), ImageUtils.getIntKeyForValue(ctx, "solsavio_phone_battery") + "", phone.getProcessorModel(),
                        phone.getBaseband(), phone.getOaid(), phone.getDeviceModel(), phone.getDeviceBrand(), phone.getMemory(),
                        phone.getRemainMemory(), phone.getCpu_count(), phone.getCpu_max_frequency(), phone.getDisk_size(),
                        phone.getRemain_disk_size(), phone.getApp_version(), FLAG_LOGIN, GrControlCenter.this);
            }
        });
    }

    @Override
    public void onGrRequestFinished(String flag, Object result) {
        if (FLAG_RANDOM_ACCOUNT.equals(flag)) {
            FastRegResult account = (FastRegResult) result;
            // A null reply or a ret other than 1 ends the attempt with -100, which the login
            // listener gets like any other failure code.
            if (account == null || account.getRet() != 1) {
                Log.i("solsavio", "quick account fail");
                finishLogin(-100);
                return;
            }
            // The new name and password reach the register listener with code 0 before the login
            // starts, so the game can keep them.
            RegInfo regInfo = new RegInfo();
            regInfo.setU(account.getU());
            regInfo.setP(account.getP());
            if (SolsaVioCallBackListener.mRegisterListener != null) {
                SolsaVioCallBackListener.mRegisterListener.callback(0, regInfo);
            }
            // Logs in straight away with the new account.
            startLogin(account.getU(), account.getP(), true);
        } else if (FLAG_LOGIN.equals(flag)) {
            // The result is unboxed as an Integer; 0 means success.
            finishLogin((Integer) result);
        }
    }

    private void finishLogin(int code) {
        Log.i(TAG, "login result : " + code);
        // Any code but 0 shows the login-failed toast through mContext.
        if (code != 0) {
            ToastUtils.toastShow(mContext, GrRUtil.getString(mContext, RConstants.string.gr_loginfail));
        }
        if (SolsaVioCallBackListener.mOnLoginProcessListener != null) {
            // The code travels as Message.what; because the listener is a Handler,
            // finishLoginProcess runs on the thread that created it.
            SolsaVioCallBackListener.mOnLoginProcessListener.sendEmptyMessage(code);
        }
    }
}
