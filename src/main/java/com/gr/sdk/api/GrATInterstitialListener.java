/*
 * Callbacks a game implements to follow an interstitial ad through load, click, show, close and
 * video playback. Only the load and video failures carry an AdError, and the loaded callback
 * carries nothing.
 */
package com.gr.sdk.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Interstitial callbacks of SolsavioAD.createInteractionAd, passed on unchanged from the ad SDK.
 */
public interface GrATInterstitialListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClicked(ATAdInfo adInfo);

    void onInterstitialAdShow(ATAdInfo adInfo);

    void onInterstitialAdClose(ATAdInfo adInfo);

    void onInterstitialAdVideoStart(ATAdInfo adInfo);

    void onInterstitialAdVideoEnd(ATAdInfo adInfo);

    void onInterstitialAdVideoError(AdError adError);
}
