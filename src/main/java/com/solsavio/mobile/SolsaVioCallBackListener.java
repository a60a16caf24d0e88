package com.solsavio.mobile;

import android.os.Handler;
import android.os.Message;

import com.solsavio.sdk.net.model.RegInfo;

/**
 * Holder of the SDK's global listeners and of the listener types. GrControlCenter sets the
 * register and logout listeners; the login flows (notice, QQ, WeChat) set the login listener.
 */
public class SolsaVioCallBackListener {
    public static OnLoginProcessListener mOnLoginProcessListener;
    public static OnCallbackListener mRegisterListener;
    public static OnCallbackListener mLogoutListener;
    public static OnCallbackListener mChangePasswordListener;

    public interface OnCallbackListener {
        void callback(int code, RegInfo info);
    }

    public interface OnExitPlatformListener {
    }

    /**
     * Created on the UI thread; a login result sent with sendEmptyMessage(code) arrives in
     * finishLoginProcess(code) on that thread (0 = success).
     */
    public static abstract class OnLoginProcessListener extends Handler {

        @Override
        public void handleMessage(Message msg) {
            finishLoginProcess(msg.what);
        }

        public abstract void finishLoginProcess(int code);

        public abstract void finishLogoutProcess(int code);
    }
}
