/*
 * Each ad format has a create method that takes the activity, a GRADParams and that format's
 * listener, plus load methods that take no arguments. Rewarded video and interstitial also have
 * show and boolean get methods. Callers can ask isSupportMethod by method name first.
 */
package com.solsavio.game.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.gr.sdk.api.GrATBannerListener;
import com.gr.sdk.api.GrATInterstitialListener;
import com.gr.sdk.api.GrATRewardVideoListener;
import com.gr.sdk.api.GrATSplashAdListener;

/**
 * Ad plug-in contract (plug-in type 10), reached through SolsavioAD.
 */
public interface GRAD {

    boolean isSupportMethod(String methodName);

    boolean init(Activity activity);

    /**
     * The container is a ViewGroup of any kind, and splash has no separate load or show method in
     * this contract.
     */
    void loadSplashAd(Activity activity, GRADParams gradParams, ViewGroup frameLayout, GrATSplashAdListener listener);

    void createBannerAd(Activity activity, GRADParams gradParams, ViewGroup frameLayout, GrATBannerListener listener);

    void loadBannerAd();

    void createRewardVideoAd(Activity activity, GRADParams gradParams, GrATRewardVideoListener listener);

    void loadRewardVideoAd();

    void showRewardVideoAd(Activity activity);

    boolean getRewardVideoAd();

    void createInteractionAd(Activity activity, GRADParams gradParams, GrATInterstitialListener listener);

    void loadInteractionAd();

    void showInteractionAd(Activity activity);

    boolean getInteractionAd();
}
