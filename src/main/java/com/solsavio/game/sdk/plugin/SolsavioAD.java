package com.solsavio.game.sdk.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.solsavio.game.sdk.GRAD;
import com.solsavio.game.sdk.GRADParams;
import com.solsavio.game.sdk.GRPluginFactory;
import com.gr.sdk.api.GrATBannerListener;
import com.gr.sdk.api.GrATInterstitialListener;
import com.gr.sdk.api.GrATRewardVideoListener;
import com.gr.sdk.api.GrATSplashAdListener;

/**
 * Facade over the ad plugin. Every call goes through the GRAD held in ad, and each one does
 * nothing or reports false while ad is null.
 */
public class SolsavioAD {

    private static SolsavioAD instance;

    /**
     * Null until init() runs, and it stays null if the factory yields nothing.
     */
    private GRAD ad;

    private SolsavioAD() {}

    /**
     * 初始化
     */
    public void init() {
        // This must run before init(Activity) and before any ad call. The cast throws
        // ClassCastException if the plugin returned is not a GRAD.
        ad = (GRAD) GRPluginFactory.getInstance().initPluginWithoutActivity(GRPluginFactory.PLUGIN_TYPE_AD);
    }

    /**
     * 获取Gaore AD实例
     * @return Solsavio AD实例
     */
    public static SolsavioAD getInstance(){
        // Created on first use and reused afterwards, so the ad set by init() is shared by every
        // caller.
        if(instance == null) {
            instance = new SolsavioAD();
        }
         return instance;
    }


    /**
     * 初始化广告
     * @param activity activity
     * @return boolean
     */
    public boolean init(Activity activity) {
        // False here means either init() was never called or the plugin's own init reported
        // failure.
        return ad == null ? false : ad.init(activity);
    }

    /**
     * 加载启动广告
     * @param activity activity
     * @param gradParams ad参数
     * @param frameLayout FrameLayout
     * @param listener 广告回调
     */
    public void loadSplashAd(Activity activity, GRADParams gradParams, ViewGroup frameLayout, GrATSplashAdListener listener){
        // Without a plugin the splash listener is never called, so the caller gets neither a load
        // nor an error callback.
        if(ad != null) {
            ad.loadSplashAd(activity, gradParams,frameLayout, listener);
        }
    }

    /**
     * 创建横幅广告
     * @param activity activity
     * @param gradParams ad参数
     * @param frameLayout FrameLayout
     * @param listener 广告回调
     */
    public void createBannerAd(Activity activity,GRADParams gradParams, ViewGroup frameLayout ,GrATBannerListener listener){
        if(ad != null) {
            ad.createBannerAd(activity,gradParams,frameLayout,listener);
        }
    }

    /**
     * 加载横幅广告
     */
    public void loadBannerAd() {
        if(ad != null) {
            ad.loadBannerAd();
        }
    }

    /**
     * 创建激励广告
     * @param activity activity
     * @param gradParams ad参数
     * @param listener 广告回调
     */
    public void createRewardVideoAd(Activity activity,GRADParams gradParams, GrATRewardVideoListener listener){
        if(ad != null) {
            ad.createRewardVideoAd(activity,gradParams,listener);
        }
    }

    /**
     * 加载激励广告
     */
    public void loadRewardVideoAd(){
        if(ad != null) {
            ad.loadRewardVideoAd();
        }
    }

    /**
     * 展示激励广告
     * @param activity activity
     */
    public void showRewardVideoAd(Activity activity){
        if(ad != null) {
            ad.showRewardVideoAd(activity);
        }
    }

    /**
     * 激励广告是否已经成功加载
     * @return boolean
     */
    public boolean getRewardVideoAd(){
        // Returns false both when no ad is loaded and when the plugin is missing, so callers
        // cannot tell the two apart.
        return ad == null ? false : ad.getRewardVideoAd();
    }

    /**
     * 创建插屏/全屏广告
     * @param activity activity
     * @param gradParams ad参数
     * @param listener 广告回调
     */
    public void createInteractionAd(Activity activity,GRADParams gradParams, GrATInterstitialListener listener){
        if(ad != null) {
            ad.createInteractionAd(activity, gradParams, listener);
        }
    }

    /**
     * 加载插屏/全屏广告
     */
    public void loadInteractionAd(){
        if(ad != null) {
            ad.loadInteractionAd();
        }
    }

    /**
     * 展示插屏/全屏广告
     * @param activity activity
     */
    public void showInteractionAd(Activity activity){
        if(ad != null) {
            ad.showInteractionAd(activity);
        }
    }

    /**
     * 插屏/全屏广告是否已经加载成功
     * @return boolean
     */
    public boolean getInteractionAd(){
        // Same rule as getRewardVideoAd: false also covers a missing plugin.
        return ad == null ? false : ad.getInteractionAd();
    }
}
