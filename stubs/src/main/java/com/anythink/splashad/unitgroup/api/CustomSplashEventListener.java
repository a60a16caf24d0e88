// Stand-in for the TopOn/AnyThink mediation SDK: how a custom splash adapter reports its show.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
