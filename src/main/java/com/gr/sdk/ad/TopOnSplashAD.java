/*
 * Builds splash ads into a caller-supplied container and keeps the latest one so destroy can
 * release it. The listener forwards each splash event to the caller. Impressions upload a record
 * to the platform ad log, and no-ad errors upload an error record first. Each load call replaces
 * the stored object.
 */
package com.gr.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.solsavio.game.sdk.GRADParams;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;
import com.gr.sdk.api.GrATSplashAdListener;

public class TopOnSplashAD {

    private static TopOnSplashAD instance;

    /**
     * The most recent splash object; null until the first load call.
     */
    private ATSplashAd splashAd = null;

    public static TopOnSplashAD getIntance() {
        if (instance == null) {
            instance = new TopOnSplashAD();
        }
        return instance;
    }

    /**
     * 加载启动广告
     *
     * @param activity    activity
     * @param frameLayout FrameLayout
     * @param listener    广告回调
     */
    public void loadSplashAd(final Activity activity, final GRADParams gradParams, final ViewGroup frameLayout, final GrATSplashAdListener listener) {
        // Each call builds a new splash object bound to the container, placement id and mediation
        // request info, then overwrites the field without destroying the previous object.
        splashAd = new ATSplashAd(activity, frameLayout, gradParams.getCodeId(), gradParams.getAtMediationRequestInfo(), new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The error record holds the placement id and full error text and is uploaded
                // before the caller's no-ad callback runs.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("Splash");
                adSlot.setInfo(adError.getFullErrorInfo());
                adSlot.setEvent("onNoAdError");
                GrAPI.getInstance().grUploadADErrorLog(activity,adSlot);

                listener.onNoAdError(adError);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                // Each impression is logged with its show id, the eCPM as text and the ad info's
                // string form, then forwarded.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("Splash");
                adSlot.setShowID(atAdInfo.getShowId());
                adSlot.setEcpm(atAdInfo.getEcpm() + "");
                adSlot.setExtension(atAdInfo.toString());
                GrAPI.getInstance().grUploadADLog(activity,adSlot);
                listener.onAdShow(atAdInfo);
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                listener.onAdClick(atAdInfo);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                listener.onAdDismiss(atAdInfo);
            }
        });
    }

    /**
     * 销毁广告对象
     */
    public void destroy() {
        // Does nothing before the first load. The field is not cleared afterward, so a repeat call
        // reaches the same object again.
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }
}
