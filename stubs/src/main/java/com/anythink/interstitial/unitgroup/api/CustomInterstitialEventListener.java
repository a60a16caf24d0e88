// Stand-in for the TopOn/AnyThink mediation SDK: how a custom interstitial adapter reports its show.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdVideoEnd();
}
