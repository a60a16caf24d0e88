/*
 * Bridges rewarded video ads from the network SDK into the mediation layer's custom reward-video
 * contract. A load request checks the server extras, records the slot id and waits on the shared
 * init manager before creating and loading the ad. One listener object translates network events.
 * Readiness and errors go to the load listener, while show, click, close, finish and reward go to
 * the impression listener. destory destroys the ad and then drops the listener.
 */
package com.gr.sdk.ad.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedVideoAdapter extends CustomRewardVideoAdapter {

    private OWRewardedAd owRewardVideoAd;
    /**
     * Empty until a load request supplies slot_id, and returned as the placement id.
     */
    String slotId = "";
    /**
     * Each callback checks its listener for null, since either listener may be unset when the SDK
     * calls back.
     */
    OWRewardedAdListener owRewardedAdListener = new OWRewardedAdListener() {

        @Override
        public void onAdReady() {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdShow(String tag) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onAdClick(String tag) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onAdClose(String tag, OnewayAdCloseType onewayVideoCloseType) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }

        // Every finish reports play end; only a video watched to the end (COMPLETED) then earns
        // onReward.
        @Override
        public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String extra) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();

            }

            if (mImpressionListener != null && onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onSdkError(OnewaySdkError onewaySdkError, String msg) {
            // An SDK error is reported to both listeners. The impression side gets an empty code
            // and a fixed message instead of the SDK's error.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(onewaySdkError.toString() + ":", msg);
            }

            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "Callback VideoError");
            }
        }
    };

    private void startLoad(final Context context) {

        // The context is cast to Activity, so loading needs an Activity; any earlier ad object is
        // replaced.
        owRewardVideoAd = new OWRewardedAd((Activity) context, slotId, owRewardedAdListener);
        owRewardVideoAd.loadAd();

    }

    @Override
    public boolean isAdReady() {
        // False before startLoad runs, and until the SDK says the video is ready.
        return owRewardVideoAd != null && owRewardVideoAd.isReady();
    }

    @Override
    public void show(Activity activity) {
        // Without an activity or a built ad, this returns silently.
        if (activity != null && owRewardVideoAd != null) {
            owRewardVideoAd.show(activity);
        }
    }

    @Override
    public String getNetworkName() {
        return OWInitManager.getInstance().getNetworkName();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only the presence of the keys is checked, not their values.
        if (serverExtra.containsKey("publisher_id") && serverExtra.containsKey("slot_id")) {
            slotId = (String) serverExtra.get("slot_id");
            // Takes the non-splash path, so after a first configure the load starts 1000 ms later;
            // with the publisher already configured it starts at once.
            OWInitManager.getInstance().initSDK(context, serverExtra, new OWInitManager.InitCallback() {
                @Override
                public void onFinish() {
                    startLoad(context);
                }
            });
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "publisher_id or slot_id is empty!");
            }
        }
    }

    @Override
    public void destory() {
        // Destroy the ad and release its resources.
        if (owRewardVideoAd != null) {
            // The ad is destroyed while its listener is still set.
            owRewardVideoAd.destory();
        }

        // clear callback
        owRewardedAdListener = null;

    }

    @Override
    public String getNetworkPlacementId() {
        // Empty string if no load request has supplied slot_id yet.
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OWInitManager.getInstance().getNetworkVersion();
    }
}
