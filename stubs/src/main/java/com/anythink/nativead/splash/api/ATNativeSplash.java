// Stand-in for the TopOn/AnyThink mediation SDK: a splash built from a native ad.
package com.anythink.nativead.splash.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

/**
 * Loads at construction and answers on the main looper. A loaded ad fills the container at once
 * and counts down SHOW_TIME ms: onAdTick each second, then the ad is removed and onAdTimeOver.
 * Tapping the ad reports a click; tapping the caller's skip view removes it and reports a skip.
 */
public class ATNativeSplash {
    private static final long SHOW_TIME = 5000;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mContainer;
    private View mAdView;
    private long mRemaining = SHOW_TIME;

    public ATNativeSplash(Activity activity, ViewGroup container, final View skipView, final String unitId, final Map<String, Object> localSettings,
                          long fetchAdTimeout, long requestTimeout, final ATNativeSplashListener listener) {
        mContainer = container;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onNoAdError("unit id is empty");
                    return;
                }
                listener.onAdLoaded();
                show(new ATAdInfo(unitId, null, localSettings), skipView, listener);
            }
        });
    }

    private void show(final ATAdInfo info, View skipView, final ATNativeSplashListener listener) {
        mAdView = new View(mContainer.getContext());
        mAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(info);
            }
        });
        mContainer.addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finish()) {
                        listener.onAdSkip();
                    }
                }
            });
        }
        listener.onAdShow(info);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdView == null) {
                    return;
                }
                if (mRemaining <= 0) {
                    finish();
                    listener.onAdTimeOver();
                    return;
                }
                listener.onAdTick(mRemaining);
                mRemaining -= 1000;
                mHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Removes the shown ad; false when it was already gone.
     */
    private boolean finish() {
        if (mAdView == null) {
            return false;
        }
        mHandler.removeCallbacksAndMessages(null);
        mContainer.removeView(mAdView);
        mAdView = null;
        return true;
    }
}
