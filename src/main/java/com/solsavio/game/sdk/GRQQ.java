/*
 * register, login and bind each take the activity, and login and bind also take a result listener.
 * onActivityResult receives the activity result that SolsavioQQ forwards.
 */
package com.solsavio.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.solsavio.mobile.SolsaVioCallBackListener;

/**
 * QQ plug-in contract, reached through SolsavioQQ.
 */
public interface GRQQ {

    boolean isSupportMethod(String methodName);

    boolean register(Activity activity);

    void login(Activity activity, SolsaVioCallBackListener.OnLoginProcessListener listener);

    void bind(Activity activity, SolsavioBindListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
