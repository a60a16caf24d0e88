/*
 * Bridges interstitial ads from the network SDK into the mediation layer's custom interstitial
 * contract. loadCustomNetworkAd checks the server extras, stores the slot id and asks the shared
 * init manager to initialise. The manager's callback then creates and loads the ad. One listener
 * field turns network events into load-listener or impression-listener calls. isAdReady and show
 * act only once an ad object exists, and destory drops the listener reference after destroying the
 * ad.
 */
package com.gr.sdk.ad.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWInterstitialAdapter extends CustomInterstitialAdapter {
    private OWInterstitialAd owInterstitialAd;
    /**
     * Starts empty and is set only when both keys are present, so getNetworkPlacementId returns an
     * empty string before a valid load request.
     */
    String slotId = "";
    /**
     * Load events go to mLoadListener and display events to mImpressListener; each is checked for
     * null since either may be unset when the SDK calls back.
     */
    OWInterstitialAdListener owInterstitialAdListener = new OWInterstitialAdListener() {

        @Override
        public void onAdReady() {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdShow(String tag) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        @Override
        public void onAdClick(String tag) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdClose(String tag, OnewayAdCloseType onewayVideoCloseType) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String extra) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoEnd();
            }
        }

        @Override
        public void onSdkError(OnewaySdkError onewaySdkError, String msg) {
            if (mLoadListener != null) {
                // The SDK error's text plus a trailing colon becomes the error code, and the SDK
                // message becomes the description.
                mLoadListener.onAdLoadError(onewaySdkError.toString() + ":", msg);
            }
        }
    };

    private void startLoad(final Context context) {
        // Replaces any earlier ad object; the context is cast to Activity, so loading needs an
        // Activity context.
        owInterstitialAd = new OWInterstitialAd((Activity) context, slotId, owInterstitialAdListener);
        owInterstitialAd.loadAd();
    }

    @Override
    public boolean isAdReady() {
        // False until startLoad has built the ad and the SDK reports it ready.
        return owInterstitialAd != null && owInterstitialAd.isReady();
    }

    @Override
    public void show(Activity activity) {
        // A null activity, or a show before any load, does nothing and reports no error.
        if (owInterstitialAd != null && activity != null) {
            owInterstitialAd.show(activity);
        }
    }

    @Override
    public String getNetworkName() {
        return OWInitManager.getInstance().getNetworkName();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only key presence is checked; a key with a null value still passes.
        if (serverExtra.containsKey("publisher_id") && serverExtra.containsKey("slot_id")) {
            slotId = (String) serverExtra.get("slot_id");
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
        if (owInterstitialAd != null) {
            owInterstitialAd.destory();
        }

        // Cleared only after the ad is destroyed, so the ad's own teardown happens while the
        // listener is still set.
        owInterstitialAdListener = null;
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OWInitManager.getInstance().getNetworkVersion();
    }
}
