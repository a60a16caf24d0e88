/*
 * Wraps an AnyThink interstitial so that its show, load failure and video error events are
 * reported through GrAPI before the caller's listener receives them. The constructor records the
 * context and placement ID up front, so every report carries the slot ID from the start.
 * setAdListener installs a forwarding listener. Shows upload the show ID, eCPM text and ad info
 * text with grUploadADLog, while failures upload the full error info and the callback name with
 * grUploadADErrorLog.
 */
package com.gr.sdk.ad;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;
import com.gr.sdk.AdConstants;

public class GrATInterstitial extends ATInterstitial {
    /**
     * Copied from the constructor's placementId and never reassigned, so every upload from this
     * instance uses the same slot ID.
     */
    private String codeId;
    private Context context;
    public GrATInterstitial(Context context, String placementId) {
        super(context, placementId);
        this.context = context;
        this.codeId = placementId;
    }

    @Override
    public void setAdListener(final ATInterstitialListener interstitialListener) {
        // Clicks, closes and video start and end pass through untouched; only the events that need
        // logging do extra work first.
        super.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                interstitialListener.onInterstitialAdLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_INTERSTITAL);
                grADSlot.setInfo(adError.getFullErrorInfo());
                // The event name separates load failures from video playback errors, which share
                // the same format label and slot ID.
                grADSlot.setEvent("onInterstitialAdLoadFail");
                GrAPI.getInstance().grUploadADErrorLog(context, grADSlot);
                interstitialListener.onInterstitialAdLoadFail(adError);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                interstitialListener.onInterstitialAdClicked(atAdInfo);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_INTERSTITAL);
                grADSlot.setShowID(atAdInfo.getShowId());
                // Concatenating with an empty string turns the numeric eCPM into text, e.g. 1.5
                // becomes "1.5".
                grADSlot.setEcpm(atAdInfo.getEcpm()+"");
                grADSlot.setExtension(atAdInfo.toString());
                GrAPI.getInstance().grUploadADLog(context, grADSlot);
                interstitialListener.onInterstitialAdShow(atAdInfo);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                interstitialListener.onInterstitialAdClose(atAdInfo);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                interstitialListener.onInterstitialAdVideoStart(atAdInfo);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                interstitialListener.onInterstitialAdVideoEnd(atAdInfo);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_INTERSTITAL);
                grADSlot.setInfo(adError.getFullErrorInfo());
                grADSlot.setEvent("onInterstitialAdVideoError");
                GrAPI.getInstance().grUploadADErrorLog(context, grADSlot);
                interstitialListener.onInterstitialAdVideoError(adError);
            }
        });
    }
}
