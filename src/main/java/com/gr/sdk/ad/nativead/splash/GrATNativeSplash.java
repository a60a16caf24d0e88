/*
 * Extends the AnyThink native splash ad so that its results are reported through GrAPI. The full
 * constructor wraps the caller's listener: it uploads an error slot when no ad is available,
 * uploads an ad log with ecpm, show id and ad info on each show, and then forwards every event to
 * the caller. The shorter constructors only fill in defaults.
 */
package com.gr.sdk.ad.nativead.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.splash.api.ATNativeSplash;
import com.anythink.nativead.splash.api.ATNativeSplashListener;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;

import java.util.Map;

public class GrATNativeSplash extends ATNativeSplash {

    /**
     * Both the fetch timeout and the request timeout default to 5 * 1000 = 5000 ms.
     */
    public GrATNativeSplash(Activity activity, ViewGroup customViewContainer, View customView, String nUnitId, Map<String, Object> localSettings, final ATNativeSplashListener listener) {
        this(activity, customViewContainer, customView, nUnitId, localSettings, 5 * 1000, 5 * 1000, listener);
    }

    /**
     * Same timeout defaults as above, with local settings passed as null.
     */
    public GrATNativeSplash(Activity activity, ViewGroup customViewContainer, View customView, String nUnitId, ATNativeSplashListener listener) {
        this(activity, customViewContainer, customView, nUnitId, null, 5 * 1000, 5 * 1000, listener);
    }

    /**
     * activity and nUnitId are final so the anonymous listener can capture them, and the activity
     * serves as the context for uploads. Load, click, skip, time-over and tick events pass through
     * without logging.
     */
    public GrATNativeSplash(final Activity activity, ViewGroup customViewContainer, View customView, final String nUnitId, Map<String, Object> localSettings, long fetchAdTimeout, long nRequestTimeoutms, final ATNativeSplashListener listener) {
        super(activity, customViewContainer, customView, nUnitId, localSettings, fetchAdTimeout, nRequestTimeoutms, new ATNativeSplashListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onNoAdError(String errorMsg) {
                GrADSlot slot = new GrADSlot();
                slot.setSlotID(nUnitId);
                slot.setAdFormat("NativeSplash");
                slot.setInfo(errorMsg);
                slot.setEvent("onNoAdError");
                // The upload comes first, so the failure is logged before the caller reacts to it.
                GrAPI.getInstance().grUploadADErrorLog(activity,slot);
                listener.onNoAdError(errorMsg);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                GrADSlot slot = new GrADSlot();
                slot.setSlotID(nUnitId);
                slot.setAdFormat("NativeSplash");
                slot.setEcpm(((atAdInfo.getEcpm())+""));
                slot.setShowID(atAdInfo.getShowId());
                slot.setExtension(atAdInfo.toString());
                GrAPI.getInstance().grUploadADLog(activity,slot);
                listener.onAdShow(atAdInfo);
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                listener.onAdClick(atAdInfo);
            }

            @Override
            public void onAdSkip() {
                listener.onAdSkip();
            }

            @Override
            public void onAdTimeOver() {
                listener.onAdTimeOver();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                listener.onAdTick(millisUntilFinished);
            }
        });
    }
}
