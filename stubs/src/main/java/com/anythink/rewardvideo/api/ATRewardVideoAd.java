// Stand-in for the TopOn/AnyThink mediation SDK: a rewarded video ad.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * load answers on the main looper; the ad is ready from a successful load until it is shown.
 * show plays play start, play end, reward and close; showing with no ad ready reports a play
 * failure. The local extra (user_id, user_custom_data) travels in the ad info.
 */
public class ATRewardVideoAd {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPlacementId;
    private ATRewardVideoListener mListener;
    private Map<String, Object> mLocalExtra;
    private volatile boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void load() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    if (mListener != null) {
                        mListener.onRewardedVideoAdFailed(new AdError("no_placement", "placement id is empty"));
                    }
                    return;
                }
                mReady = true;
                if (mListener != null) {
                    mListener.onRewardedVideoAdLoaded();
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
        final ATAdInfo info = new ATAdInfo(mPlacementId, scenario, mLocalExtra);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (!ready) {
                    mListener.onRewardedVideoAdPlayFailed(new AdError("not_ready", "no ad ready to show"), info);
                    return;
                }
                mListener.onRewardedVideoAdPlayStart(info);
                mListener.onRewardedVideoAdPlayEnd(info);
                mListener.onReward(info);
                mListener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
