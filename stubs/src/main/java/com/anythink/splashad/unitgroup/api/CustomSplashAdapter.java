// Stand-in for the TopOn/AnyThink mediation SDK: base of a custom network's splash adapter.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

/**
 * The host loads through internalLoad (inherited) and shows through internalShow.
 * mFetchAdTimeout is the SDK's default splash fetch timeout, in ms.
 */
public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;
    protected int mFetchAdTimeout = 5000;

    public void internalShow(Activity activity, ViewGroup container, CustomSplashEventListener impressionListener) {
        mImpressionListener = impressionListener;
        show(activity, container);
    }

    protected void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);
}
