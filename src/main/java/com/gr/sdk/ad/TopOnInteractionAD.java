/*
 * Wraps one interstitial ad object, built by the latest create call for the placement id in the
 * params. Its listener forwards every event to the caller's listener. Shows upload an impression
 * record to the platform ad log, and load or video failures upload an error record. load,
 * isAdReady and show all act on the object the last create left and only log an error if create
 * has not run yet. show displays an ad only when the network object already reports one as ready.
 */
package com.gr.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.solsavio.game.sdk.GRADParams;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;
import com.gr.sdk.api.GrATInterstitialListener;

public class TopOnInteractionAD {

    private static TopOnInteractionAD instance;

    /**
     * Replaced by each create, so an earlier object and its listener can no longer be reached
     * through this class.
     */
    private ATInterstitial interstitialAd;

    public static TopOnInteractionAD getIntance() {
        if (instance == null) {
            instance = new TopOnInteractionAD();
        }
        return instance;
    }

    /**
     * 插屏广告AD初始化
     *
     * @param activity activity
     * @param listener 广告回调
     */
    public void create(final Activity activity, final GRADParams gradParams, final GrATInterstitialListener listener) {
        // The placement id given here is the same one written into every log record below, which
        // ties those records to this slot.
        interstitialAd = new ATInterstitial(activity, gradParams.getCodeId());
        interstitialAd.setAdListener(new ATInterstitialListener() {
            //插屏广告加载完成时的回调接口。
            @Override
            public void onInterstitialAdLoaded() {
                listener.onInterstitialAdLoaded();
            }

            //广告加载失败时回调的方法。
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // The error record carries the full error text and this event's name, and it is
                // uploaded before the caller's failure callback runs.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("Interstitial");
                adSlot.setInfo(adError.getFullErrorInfo());
                adSlot.setEvent("onInterstitialAdLoadFail");
                GrAPI.getInstance().grUploadADErrorLog(activity,adSlot);
                listener.onInterstitialAdLoadFail(adError);
            }

            //插屏广告被点击时的回调方法。
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                listener.onInterstitialAdClicked(entity);
            }

            //插屏广告展示时的回调方法。
            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                // The eCPM becomes text by string concatenation; the show id and the ad info's
                // string form go into the same impression record.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("Interstitial");
                adSlot.setShowID(entity.getShowId());
                adSlot.setEcpm(entity.getEcpm() + "");
                adSlot.setExtension(entity.toString());
                GrAPI.getInstance().grUploadADLog(activity,adSlot);
                listener.onInterstitialAdShow(entity);
            }

            //插屏广告关闭时的回调方法。
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                listener.onInterstitialAdClose(entity);
            }

            //视频广告播放开始的回调。
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                listener.onInterstitialAdVideoStart(entity);
            }


            //视频广告播放完成的回调。
            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                listener.onInterstitialAdVideoEnd(entity);
            }

            //视频广告播放失败的回调。
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // Video playback failures are logged the same way as load failures, but under
                // their own event name.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("Interstitial");
                adSlot.setInfo(adError.getFullErrorInfo());
                adSlot.setEvent("onInterstitialAdVideoError");
                GrAPI.getInstance().grUploadADErrorLog(activity,adSlot);
                listener.onInterstitialAdVideoError(adError);
            }
        });
    }

    /**
     * 插屏广告加载
     */
    public void load(){
        // An early load before create becomes a logged no-op instead of a null-pointer error.
        if (interstitialAd == null) {
            Log.e("solsavio", "InterstitialAd is not init");
            return;
        }
        interstitialAd.load();
    }

    public boolean isAdReady(){
        if (interstitialAd == null) {
            Log.e("solsavio", "InterstitialAd is not init");
            return false;
        }
        return interstitialAd.isAdReady();
    }

    /**
     * 展示插屏广告
     *
     * @param activity activity
     */
    public void show(Activity activity) {
        if (interstitialAd == null) {
            Log.e("solsavio", "InterstitialAd is not init");
            return;
        }


        // When no ad is ready, nothing is shown and the caller's listener gets no callback, so a
        // show must follow the loaded callback or a true readiness check.
        if (isAdReady()) {
            //展示广告
            interstitialAd.show(activity);
        } else {
            //没有准备好的广告
            Log.e("solsavio", "InterstitialAd is not loaded");
        }
    }
}
