package com.solsavio.mobile.gamenotice;

import android.app.Activity;

import com.solsavio.mobile.GrControlCenter;
import com.solsavio.mobile.SolsaVioCallBackListener;

/**
 * No URL serves a game notice in this version, so show() goes straight to the platform login;
 * its result reaches the listener through SolsaVioCallBackListener.mOnLoginProcessListener.
 */
public class GrShowGameNotice {
    private static GrShowGameNotice mInstance;

    public static GrShowGameNotice getInstance() {
        if (mInstance == null) {
            mInstance = new GrShowGameNotice();
        }
        return mInstance;
    }

    public void show(Activity activity, SolsaVioCallBackListener.OnLoginProcessListener listener) {
        SolsaVioCallBackListener.mOnLoginProcessListener = listener;
        GrControlCenter.getInstance().login(activity);
    }
}
