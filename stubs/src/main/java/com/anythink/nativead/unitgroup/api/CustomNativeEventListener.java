// Stand-in for the TopOn/AnyThink mediation SDK: how a custom native ad reports its events.
package com.anythink.nativead.unitgroup.api;

public interface CustomNativeEventListener {
    void onAdVideoStart();

    void onAdClicked();
}
