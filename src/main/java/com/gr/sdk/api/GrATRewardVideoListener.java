/*
 * Callbacks a game implements to follow a rewarded video from load through playback to close and
 * reward. onRewardedVideoAdPlayFailed is the only one given both the AdError and the ATAdInfo.
 */
package com.gr.sdk.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Reward video callbacks of SolsavioAD.createRewardVideoAd, passed on unchanged from the ad SDK.
 */
public interface GrATRewardVideoListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart(ATAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(ATAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo);

    void onRewardedVideoAdClosed(ATAdInfo adInfo);

    void onRewardedVideoAdPlayClicked(ATAdInfo adInfo);

    void onReward(ATAdInfo adInfo);
}
