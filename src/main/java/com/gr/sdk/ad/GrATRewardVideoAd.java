/*
 * Wraps an AnyThink rewarded video ad so that playback starts and both load and playback failures
 * are reported through GrAPI before the caller's listener runs. The constructor fixes the context
 * and placement ID used in every report. setAdListener installs a forwarding listener.
 * onRewardedVideoAdPlayStart logs the impression with show ID, eCPM text and ad info text, and the
 * two failure callbacks log the full error info plus their own name. Rewards, clicks, closes and
 * play end are forwarded without logging.
 */
package com.gr.sdk.ad;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;
import com.gr.sdk.AdConstants;

public class GrATRewardVideoAd extends ATRewardVideoAd {

    /**
     * Set once in the constructor from placementId and used as the slot ID of each upload.
     */
    private String codeId;
    private Context context;

    public GrATRewardVideoAd(Context context, String placementId) {
        super(context, placementId);
        this.context = context;
        this.codeId = placementId;

    }

    @Override
    public void setAdListener(final ATRewardVideoListener rewardVideoListener) {
        super.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                rewardVideoListener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_REWARDEDVIDEO);
                grADSlot.setInfo(adError.getFullErrorInfo());
                grADSlot.setEvent("onRewardedVideoAdFailed");
                GrAPI.getInstance().grUploadADErrorLog(context, grADSlot);
                rewardVideoListener.onRewardedVideoAdFailed(adError);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Play start is where this wrapper records the impression log, the counterpart of
                // the show callbacks in the other formats.
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_REWARDEDVIDEO);
                grADSlot.setShowID(atAdInfo.getShowId());
                // Concatenating with an empty string turns the numeric eCPM into text, e.g. 1.5
                // becomes "1.5".
                grADSlot.setEcpm(atAdInfo.getEcpm()+"");
                grADSlot.setExtension(atAdInfo.toString());
                GrAPI.getInstance().grUploadADLog(context, grADSlot);
                rewardVideoListener.onRewardedVideoAdPlayStart(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                rewardVideoListener.onRewardedVideoAdPlayEnd(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_REWARDEDVIDEO);
                grADSlot.setInfo(adError.getFullErrorInfo());
                grADSlot.setEvent("onRewardedVideoAdPlayFailed");
                GrAPI.getInstance().grUploadADErrorLog(context, grADSlot);
                // Both the error and the ad info are forwarded, though only the error text is
                // logged.
                rewardVideoListener.onRewardedVideoAdPlayFailed(adError, atAdInfo);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                rewardVideoListener.onRewardedVideoAdClosed(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                rewardVideoListener.onRewardedVideoAdPlayClicked(atAdInfo);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                rewardVideoListener.onReward(atAdInfo);
            }
        });
    }
}
