/*
 * Builds one banner view at a time inside a caller-supplied container and forwards each banner
 * event to the caller's listener. Impressions upload a record to the platform ad log, and load or
 * auto-refresh failures upload an error record. create must run before load: it places the view in
 * the container, attaches the listener and sets the size extras, and load then asks the latest
 * view for an ad. The singleton keeps only the most recent view, so each create replaces it.
 */
package com.gr.sdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.solsavio.game.sdk.GRADParams;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;
import com.gr.sdk.api.GrATBannerListener;

import java.util.HashMap;
import java.util.Map;

public class TopOnBannerAD {

    private static TopOnBannerAD instance;

    /**
     * The most recent banner view; null until the first create and replaced by each later one.
     */
    private ATBannerView bannerView;

    public static TopOnBannerAD getIntance() {
        if (instance == null) {
            instance = new TopOnBannerAD();
        }
        return instance;
    }

    public void create(final Activity activity, final GRADParams gradParams, final ViewGroup frameLayout, final GrATBannerListener listener) {
        // The banner this create replaces leaves its container.
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = new ATBannerView(activity);
        // Captures this call's view so the close handler removes the banner it belongs to, even
        // after a later create has put a different view in the field.
        final ATBannerView banner = bannerView;
        bannerView.setPlacementId(gradParams.getCodeId());
        // Width and height from the params become layout sizes directly, so the ViewGroup
        // constants such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) work as well as pixel counts.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(gradParams.getWidth(), gradParams.getHeight()));
        frameLayout.addView(bannerView);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                listener.onBannerLoaded();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // A failure is recorded with the placement id and full error text and uploaded
                // before the caller's failure callback runs.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("Banner");
                adSlot.setInfo(adError.getFullErrorInfo());
                adSlot.setEvent("onNoAdError");
                GrAPI.getInstance().grUploadADErrorLog(activity,adSlot);
                listener.onBannerFailed(adError);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                listener.onBannerClicked(entity);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                // Each impression is logged with its show id, the eCPM turned into text by
                // concatenation and the ad info's string form as extension, then forwarded.
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("Banner");
                adSlot.setShowID(entity.getShowId());
                adSlot.setEcpm(entity.getEcpm() + "");
                adSlot.setExtension(entity.toString());
                GrAPI.getInstance().grUploadADLog(activity,adSlot);
                listener.onBannerShow(entity);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // The parent check keeps a banner that is already detached from causing a
                // null-pointer error in the cast and remove.
                if (banner.getParent() != null) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                listener.onBannerClose(entity);
            }


            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                listener.onBannerAutoRefreshed(entity);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                GrADSlot adSlot = new GrADSlot();
                adSlot.setSlotID(gradParams.getCodeId());
                adSlot.setAdFormat("Banner");
                adSlot.setInfo(adError.getFullErrorInfo());
                adSlot.setEvent("onBannerAutoRefreshFail");
                GrAPI.getInstance().grUploadADErrorLog(activity,adSlot);
                listener.onBannerAutoRefreshFail(adError);
            }
        });

        // Only nonzero express sizes are passed on: width 600 and height 0 yields a map holding
        // just tt_image_width=600, and both zero leaves the map empty, though it is still set on
        // the view.
        Map<String, Object> localExtra = new HashMap<>();
        if (gradParams.getExpressViewWidth() != 0) {
            localExtra.put("tt_image_width", gradParams.getExpressViewWidth());
        }
        if (gradParams.getExpressViewHeight() != 0) {
            localExtra.put("tt_image_height", gradParams.getExpressViewHeight());
        }
        bannerView.setLocalExtra(localExtra);
        Log.i("solsavio", "f load banner codeid : " + gradParams.getCodeId());
    }


    public void load(){
        // Without a prior create there is no view, and the call does nothing without logging
        // anything.
        if(bannerView != null) {
            bannerView.loadAd();
        }
    }


}
