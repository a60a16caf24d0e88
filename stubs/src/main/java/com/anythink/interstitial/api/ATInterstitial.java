// Stand-in for the TopOn/AnyThink mediation SDK: a full-screen interstitial ad.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * load answers on the main looper; the ad is ready from a successful load until it is shown.
 * show plays show, video start, video end and close; showing with no ad ready reports a video
 * error.
 */
public class ATInterstitial {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPlacementId;
    private ATInterstitialListener mListener;
    private volatile boolean mReady;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    if (mListener != null) {
                        mListener.onInterstitialAdLoadFail(new AdError("no_placement", "placement id is empty"));
                    }
                    return;
                }
                mReady = true;
                if (mListener != null) {
                    mListener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, String scenario) {
        final boolean ready = mReady;
        mReady = false;
        final ATAdInfo info = new ATAdInfo(mPlacementId, scenario, null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (!ready) {
                    mListener.onInterstitialAdVideoError(new AdError("not_ready", "no ad ready to show"));
                    return;
                }
                mListener.onInterstitialAdShow(info);
                mListener.onInterstitialAdVideoStart(info);
                mListener.onInterstitialAdVideoEnd(info);
                mListener.onInterstitialAdClose(info);
            }
        });
    }
}
