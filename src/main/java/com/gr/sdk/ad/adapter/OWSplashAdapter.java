/*
 * Bridges splash ads from the network SDK into the mediation layer's custom splash contract. Once
 * the server extras pass the key check, init is requested on the splash path, so the load callback
 * follows configure with no added delay. startLoad then builds the splash ad on the main thread,
 * passing the mediation layer's fetch timeout. Readiness only means an ad object exists, and show
 * places the ad into the container that the caller gives.
 */
package com.gr.sdk.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAdapter extends CustomSplashAdapter {
    OWSplashAd owSplashAd;
    /**
     * Empty until a load request has slot_id.
     */
    String   slotId = "";

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // Initialize the SDK before loading the ad.
        if (serverExtra.containsKey("publisher_id") && serverExtra.containsKey("slot_id")) {
            slotId = (String) serverExtra.get("slot_id");
            // Passing true makes the init manager call back 0 ms after configure instead of 1000
            // ms.
            OWInitManager.getInstance().initSDK(context, serverExtra, true, new OWInitManager.InitCallback() {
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

    private void startLoad(final Context context) {

        // Building and loading are posted to the main thread, because the init callback runs on
        // the caller's thread when the publisher is already configured.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity, and the base class's mFetchAdTimeout is handed
                // to the SDK along with the listener.
                owSplashAd = new OWSplashAd((Activity) context, slotId, new OWSplashAdListener() {
                    @Override
                    public void onAdReady() {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        //Callback the splash Ad is shown.
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdShow();
                        }
                    }

                    @Override
                    public void onAdError(OnewaySdkError onewaySdkError, String msg) {
                        if (mLoadListener != null) {
                            // Load failures, timeout included if the SDK reports one here, go to
                            // the load listener as code and message.
                            mLoadListener.onAdLoadError(onewaySdkError.toString() + ":", msg);
                        }
                    }

                    @Override
                    public void onAdFinish() {
                        //Callback the splash ad is dismissed.
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdClicked();
                        }
                    }
                }, mFetchAdTimeout);


                owSplashAd.loadSplashAd();
            }
        });
    }

    @Override
    public boolean isAdReady() {
        // True as soon as startLoad has built the ad object, even before onAdReady; the SDK is not
        // asked.
        return owSplashAd != null;
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // The ad is shown inside container; before a load has built the ad, nothing happens.
        if (owSplashAd != null) {
            owSplashAd.showSplashAd(container);
        }
    }

    @Override
    public String getNetworkName() {
        return OWInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {
        // Does nothing if no load ever built the ad.
        if (owSplashAd != null) {
            owSplashAd.destory();
        }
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
