/*
 * Adapts the ad plugin interface to per-format helpers for splash, banner, reward video and
 * interstitial ads. Every method except init and isSupportMethod forwards its arguments unchanged
 * to that format's singleton, which owns the ad object and the listener wiring. For the banner,
 * reward and interstitial formats, create must run before load, and load before show or the
 * readiness checks, because the helpers act only on the object their last create built.
 */
package com.gr.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.solsavio.game.sdk.GRAD;
import com.solsavio.game.sdk.GRADParams;
import com.gr.sdk.ad.TopOnBannerAD;
import com.gr.sdk.ad.TopOnInteractionAD;
import com.gr.sdk.ad.TopOnRewardVideoAD;
import com.gr.sdk.ad.TopOnSplashAD;
import com.gr.sdk.api.GrATBannerListener;
import com.gr.sdk.api.GrATInterstitialListener;
import com.gr.sdk.api.GrATRewardVideoListener;
import com.gr.sdk.api.GrATSplashAdListener;

public class TopOnPluginSDK implements GRAD {

    /**
     * The shared instance, built on the first getInstance call and reused for every later call.
     */
    private static TopOnPluginSDK instance;

    public static TopOnPluginSDK getInstance(){
        if(instance == null) {
            instance = new TopOnPluginSDK();
        }
        return instance;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Answers true for any method name, so no capability query is ever refused here.
        return true;
    }

    @Override
    public boolean init(Activity activity) {
        // No ad network setup happens here; the method only writes two log lines and reports
        // success.
        Log.i("solsavio","s init top on sdk ");
        Log.i("solsavio","f init top on sdk ");
        return true;
    }

    @Override
    public void loadSplashAd(Activity activity, GRADParams gradParams, ViewGroup frameLayout, GrATSplashAdListener listener) {
        // Each call hands off to the splash helper, which builds a new splash object for this
        // container and listener.
        TopOnSplashAD.getIntance().loadSplashAd(activity,gradParams,frameLayout,listener);

    }

    @Override
    public void createBannerAd(Activity activity, GRADParams gradParams, ViewGroup frameLayout, GrATBannerListener listener) {
        TopOnBannerAD.getIntance().create(activity,gradParams,frameLayout,listener);
    }

    @Override
    public void loadBannerAd() {
        // Loads whichever banner the latest createBannerAd built; before any create it does
        // nothing.
        TopOnBannerAD.getIntance().load();
    }

    @Override
    public void createRewardVideoAd(Activity activity, GRADParams gradParams, GrATRewardVideoListener listener) {
        TopOnRewardVideoAD.getIntance().create(activity,gradParams,listener);
    }

    @Override
    public void loadRewardVideoAd() {
        TopOnRewardVideoAD.getIntance().load();
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        TopOnRewardVideoAD.getIntance().show(activity);
    }

    @Override
    public boolean getRewardVideoAd() {
        // False until a reward ad has been created, then whatever the network object reports about
        // having an ad ready.
        return TopOnRewardVideoAD.getIntance().isAdReady();
    }

    @Override
    public void createInteractionAd(Activity activity, GRADParams gradParams, GrATInterstitialListener listener) {
        TopOnInteractionAD.getIntance().create(activity,gradParams,listener);
    }

    @Override
    public void loadInteractionAd() {
        TopOnInteractionAD.getIntance().load();
    }

    @Override
    public void showInteractionAd(Activity activity) {
        TopOnInteractionAD.getIntance().show(activity);
    }

    @Override
    public boolean getInteractionAd() {
        return TopOnInteractionAD.getIntance().isAdReady();
    }
}
