/*
 * Wraps one reward video ad object, built by the latest create call for the placement id in the
 * params. create also attaches the optional user id and custom data as local extras and wires a
 * listener that forwards every event to the caller's listener. An upload to the platform ad log
 * happens when playback starts, and error uploads happen on load or playback failure. load,
 * isAdReady and show act on the object the last create left and only log an error before any
 * create. show plays an ad only when one is already reported ready.
 */
package com.gr.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.solsavio.game.sdk.GRADParams;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;
import com.gr.sdk.api.GrATRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

public class TopOnRewardVideoAD {

    private static TopOnRewardVideoAD instance;

    /**
     * Null until the first create; each later create replaces it along with its extras and
     * listener.
     */
    private ATRewardVideoAd rewardVideoAd;

    public static TopOnRewardVideoAD getIntance() {
        if (instance == null) {
            instance = new TopOnRewardVideoAD();
        }
        return instance;
    }

    /**
     * 激励视频广告AD初始化
     *
     * @param activity activity
     * @param listener 广告回调
     */
    public void create(Activity activity, GRADParams gradParams, GrATRewardVideoListener listener) {

        rewardVideoAd = new ATRewardVideoAd(activity, gradParams.getCodeId());
        String userid = gradParams.getUserID();
        String userdata = gradParams.getUserdata();
        // Only the non-null values among the user id and custom data are put into the extras map.
        Map<String, Object> localExtra = new HashMap<>();
        if (userid != null) {
            localExtra.put("user_id", userid);
        }
        if (userdata != null) {
            localExtra.put("user_custom_data", userdata);
        }
        // The extras are set only when at least one value was supplied. User id "u7" with null
        // custom data sends just user_id=u7, and both null leaves the ad without any local extras.
        if (localExtra.get("user_id") != null || localExtra.get("user_custom_data") != null) {
            rewardVideoAd.setLocalExtra(localExtra);
        }
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("RewardedVideo");
                adSlot.setInfo(adError.getFullErrorInfo());
                adSlot.setEvent("onRewardedVideoAdFailed");
                GrAPI.getInstance().grUploadADErrorLog(activity,adSlot);
                listener.onRewardedVideoAdFailed(adError);
            }


            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // The impression record is uploaded when playback starts, with the show id, the
                // eCPM as text and the ad info's string form.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("RewardedVideo");
                adSlot.setShowID(entity.getShowId());
                adSlot.setEcpm(entity.getEcpm() + "");
                adSlot.setExtension(entity.toString());
                GrAPI.getInstance().grUploadADLog(activity,adSlot);
                listener.onRewardedVideoAdPlayStart(entity);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                listener.onRewardedVideoAdPlayEnd(entity);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                // A playback failure uploads an error record, then passes both the error and the
                // ad info to the caller.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("RewardedVideo");
                adSlot.setInfo(adError.getFullErrorInfo());
                adSlot.setEvent("onRewardedVideoAdPlayFailed");
                GrAPI.getInstance().grUploadADErrorLog(activity,adSlot);
                listener.onRewardedVideoAdPlayFailed(adError,entity);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                listener.onRewardedVideoAdClosed(entity);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                listener.onRewardedVideoAdPlayClicked(entity);
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // Reward events are forwarded unchanged and upload no log record.
                listener.onReward(entity);
            }
        });
    }

    /**
     * 激励视频广告加载
     */
    public void load() {
        // Calling load before create logs an error and returns instead of failing on the null
        // object.
        if (rewardVideoAd == null) {
            Log.e("solsavio", "RewardVideoAd is not init");
            return;
        }
        rewardVideoAd.load();
    }

    public boolean isAdReady() {
        if (rewardVideoAd == null) {
            Log.e("solsavio", "RewardVideoAd is not init");
            return false;
        }
        return rewardVideoAd.isAdReady();
    }

    /**
     * 展示激励广告
     *
     * @param activity activity
     */
    public void show(Activity activity) {
        if (rewardVideoAd == null) {
            Log.e("solsavio", "RewardVideoAd is not init");
            return;
        }

        // If no ad is ready, the call only logs and the listener hears nothing, so call it after
        // the loaded callback or a true readiness check.
        if (isAdReady()) {
            //展示广告
            rewardVideoAd.show(activity);
        } else {
            //没有准备好的广告
            Log.e("solsavio", "RewardVideoAd is not loaded");
        }
    }
}
