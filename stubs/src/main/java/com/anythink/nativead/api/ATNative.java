// Stand-in for the TopOn/AnyThink mediation SDK: the native ad loader.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.AdError;

/**
 * makeAdRequest answers on the main looper; getNativeAd hands out the loaded ad once (null when
 * none is loaded).
 */
public class ATNative {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPlacementId;
    private ATNativeNetworkListener mListener;
    private NativeAd mNativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void makeAdRequest() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    mListener.onNativeAdLoadFail(new AdError("no_placement", "placement id is empty"));
                    return;
                }
                mNativeAd = new NativeAd(mPlacementId);
                mListener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = mNativeAd;
        mNativeAd = null;
        return ad;
    }
}
