// Stand-in for the TopOn/AnyThink mediation SDK: a splash ad shown in a container.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;

/**
 * The container form of the constructor loads at once and shows the ad in the container as soon
 * as it is loaded. The other form waits for loadAd() and show(activity, container). Loads answer
 * on the main looper. A shown ad fills the container, reports a click when tapped, and is
 * dismissed (removed, onAdDismiss) after SHOW_TIME ms.
 */
public class ATSplashAd {
    private static final int SHOW_TIME = 5000;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPlacementId;
    private ATSplashAdListener mListener;
    private ViewGroup mContainer;
    private View mAdView;
    private boolean mReady;

    public ATSplashAd(Activity activity, ViewGroup container, String placementId, ATMediationRequestInfo info, ATSplashAdListener listener) {
        this(activity, placementId, info, listener, 0);
        mContainer = container;
        loadAd();
    }

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo info, ATSplashAdListener listener, int fetchAdTimeout) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    mListener.onNoAdError(new AdError("no_placement", "placement id is empty"));
                    return;
                }
                mReady = true;
                mListener.onAdLoaded();
                if (mContainer != null && mAdView == null) {
                    show(null, mContainer);
                }
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!mReady) {
            return;
        }
        mReady = false;
        mContainer = container;
        final ATAdInfo info = new ATAdInfo(mPlacementId, null, null);
        mAdView = new View(container.getContext());
        mAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick(info);
            }
        });
        container.addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdShow(info);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeAdView();
                mListener.onAdDismiss(info);
            }
        }, SHOW_TIME);
    }

    public void onDestory() {
        mHandler.removeCallbacksAndMessages(null);
        mReady = false;
        removeAdView();
    }

    private void removeAdView() {
        if (mAdView != null && mContainer != null) {
            mContainer.removeView(mAdView);
        }
        mAdView = null;
    }
}
