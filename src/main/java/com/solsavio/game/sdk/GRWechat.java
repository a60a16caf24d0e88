/*
 * Unlike GRQQ, bind and login here also take an isShow flag, and this contract has no
 * onActivityResult.
 */
package com.solsavio.game.sdk;

import android.app.Activity;

import com.solsavio.mobile.SolsaVioCallBackListener;

/**
 * WeChat plug-in contract, reached through SolsavioWechat.
 */
public interface GRWechat {

    boolean isSupportMethod(String methodName);

    boolean register(Activity activity);

    void bind(Activity activity, SolsavioBindListener listener, boolean isShow);

    void login(Activity activity, SolsaVioCallBackListener.OnLoginProcessListener listener, boolean isShow);
}
