/*
 * Creates AnyThink splash ads whose listener reports to GrAPI: each constructor builds a
 * forwarding listener inline and hands it to an ATSplashAd constructor. When the ad is shown, the
 * placement ID, show ID, eCPM text and ad info text go to grUploadADLog. When no ad can be served,
 * the full error info and the event name onNoAdError go to grUploadADErrorLog. Loaded, click and
 * dismiss events pass straight through to the caller's listener. The constructors differ in which
 * context they log with, whether mediation request info is given, and the fetch delay, which is 0
 * except in the five-argument form.
 */
package com.gr.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;
import com.gr.sdk.AdConstants;

import java.util.Map;

public class GrATSplashAd extends ATSplashAd {

    /**
     * Deprecated form; its reports use the Activity as context and it asks for a fetch delay of 0.
     */
    @Deprecated
    public GrATSplashAd(Activity activity, final ViewGroup viewGroup, String placementId, Map<String, Object> map, ATMediationRequestInfo info, final ATSplashAdListener listener) {
        // The listener is built inside the super(...) call, where instance fields cannot yet be
        // used, so it captures placementId and the context parameter directly; Java requires these
        // to be effectively final.
        super(activity, placementId, info, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onNoAdError(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(placementId);
                grADSlot.setAdFormat(AdConstants.TOPON_SPLASH);
                grADSlot.setInfo(adError.getFullErrorInfo());
                grADSlot.setEvent("onNoAdError");
                // The upload happens before forwarding so the failure is logged even if the
                // caller's handler throws.
                GrAPI.getInstance().grUploadADErrorLog(activity, grADSlot);
                listener.onNoAdError(adError);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(placementId);
                grADSlot.setAdFormat(AdConstants.TOPON_SPLASH);
                grADSlot.setShowID(entity.getShowId());
                // Concatenating with an empty string turns the numeric eCPM into text, e.g. 1.5
                // becomes "1.5".
                grADSlot.setEcpm(entity.getEcpm()+"");
                grADSlot.setExtension(entity.toString());
                GrAPI.getInstance().grUploadADLog(activity, grADSlot);
                listener.onAdShow(entity);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                listener.onAdClick(entity);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                listener.onAdDismiss(entity);
            }
        },0);
    }

    /**
     * Simplest form: no mediation request info, a fetch delay of 0, and reports logged with the
     * given Context.
     */
    public GrATSplashAd(Context context, String placementId, final ATSplashAdListener listener) {
        // Casting null to ATMediationRequestInfo fixes its type so the compiler selects the
        // superclass constructor taking that parameter.
        super(context, placementId, (ATMediationRequestInfo) null, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onNoAdError(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(placementId);
                grADSlot.setAdFormat(AdConstants.TOPON_SPLASH);
                grADSlot.setInfo(adError.getFullErrorInfo());
                // onNoAdError is the only failure callback in these listeners, so its name is the
                // event recorded for every splash failure.
                grADSlot.setEvent("onNoAdError");
                GrAPI.getInstance().grUploadADErrorLog(context, grADSlot);
                listener.onNoAdError(adError);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(placementId);
                grADSlot.setAdFormat(AdConstants.TOPON_SPLASH);
                grADSlot.setShowID(entity.getShowId());
                grADSlot.setEcpm(entity.getEcpm()+"");
                grADSlot.setExtension(entity.toString());
                GrAPI.getInstance().grUploadADLog(context, grADSlot);
                listener.onAdShow(entity);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                listener.onAdClick(entity);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                listener.onAdDismiss(entity);
            }
        },0);
    }

    /**
     * Like the three-argument form, but the caller's mediation request info is passed to the
     * superclass.
     */
    public GrATSplashAd(Context context, String placementId, ATMediationRequestInfo info, final ATSplashAdListener listener) {
        super(context, placementId, info, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onNoAdError(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(placementId);
                grADSlot.setAdFormat(AdConstants.TOPON_SPLASH);
                grADSlot.setInfo(adError.getFullErrorInfo());
                grADSlot.setEvent("onNoAdError");
                GrAPI.getInstance().grUploadADErrorLog(context, grADSlot);
                listener.onNoAdError(adError);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(placementId);
                grADSlot.setAdFormat(AdConstants.TOPON_SPLASH);
                grADSlot.setShowID(entity.getShowId());
                grADSlot.setEcpm(entity.getEcpm()+"");
                grADSlot.setExtension(entity.toString());
                GrAPI.getInstance().grUploadADLog(context, grADSlot);
                listener.onAdShow(entity);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                listener.onAdClick(entity);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                listener.onAdDismiss(entity);
            }
        },0);
    }

    /**
     * The only form where the caller chooses the fetch delay, which is passed unchanged as the
     * last superclass argument; reports use the Activity as context.
     */
    public GrATSplashAd(Activity activity, String placementId, ATMediationRequestInfo info, final ATSplashAdListener listener, int fetchDelay) {
        super(activity, placementId, info, new ATSplashAdListener() {

            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onNoAdError(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(placementId);
                grADSlot.setAdFormat(AdConstants.TOPON_SPLASH);
                grADSlot.setInfo(adError.getFullErrorInfo());
                grADSlot.setEvent("onNoAdError");
                GrAPI.getInstance().grUploadADErrorLog(activity, grADSlot);
                listener.onNoAdError(adError);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(placementId);
                grADSlot.setAdFormat(AdConstants.TOPON_SPLASH);
                grADSlot.setShowID(entity.getShowId());
                grADSlot.setEcpm(entity.getEcpm()+"");
                grADSlot.setExtension(entity.toString());
                GrAPI.getInstance().grUploadADLog(activity, grADSlot);
                listener.onAdShow(entity);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                listener.onAdClick(entity);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                listener.onAdDismiss(entity);
            }
        },fetchDelay);
    }
}
