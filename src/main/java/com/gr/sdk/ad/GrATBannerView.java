/*
 * Wraps an AnyThink banner view so that each show, load failure and auto-refresh failure is
 * reported through GrAPI before the app's own listener hears of it. setPlacementId passes the
 * placement ID on and also keeps it in codeId. setBannerAdListener installs a forwarding listener
 * that reads codeId and context whenever a callback fires. Shows go to grUploadADLog with show ID,
 * eCPM text and ad info text, while failures go to grUploadADErrorLog with the full error info and
 * the callback name. Call setPlacementId before callbacks fire, or reports carry a null slot ID.
 */
package com.gr.sdk.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;
import com.gr.sdk.AdConstants;

public class GrATBannerView extends ATBannerView {
    /**
     * Set only by setPlacementId and read at each callback, so reports carry whatever placement ID
     * was set last.
     */
    private String codeId;
    private Context context;

    public GrATBannerView(Context context) {
        super(context);
        this.context = context;
    }

    public GrATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GrATBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void setPlacementId(String placementId) {
        super.setPlacementId(placementId);
        this.codeId = placementId;
    }

    @Override
    public void setBannerAdListener(final ATBannerListener bannerAdListener) {
        // Wraps the caller's listener and forwards every callback to it; the show and failure
        // callbacks first build a GrADSlot and upload it.
        super.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                bannerAdListener.onBannerLoaded();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_BANNER);
                grADSlot.setInfo(adError.getFullErrorInfo());
                grADSlot.setEvent("onBannerFailed");
                // Uploading before forwarding means the failure is logged even if the caller's
                // handler throws.
                GrAPI.getInstance().grUploadADErrorLog(context, grADSlot);
                bannerAdListener.onBannerFailed(adError);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                bannerAdListener.onBannerClicked(atAdInfo);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_BANNER);
                grADSlot.setShowID(atAdInfo.getShowId());
                // Concatenating with an empty string turns the numeric eCPM into text, e.g. 1.5
                // becomes "1.5".
                grADSlot.setEcpm(atAdInfo.getEcpm()+"");
                grADSlot.setExtension(atAdInfo.toString());
                GrAPI.getInstance().grUploadADLog(context, grADSlot);
                bannerAdListener.onBannerShow(atAdInfo);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                bannerAdListener.onBannerClose(atAdInfo);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                bannerAdListener.onBannerAutoRefreshed(atAdInfo);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                GrADSlot grADSlot = new GrADSlot();
                grADSlot.setSlotID(codeId);
                grADSlot.setAdFormat(AdConstants.TOPON_BANNER);
                grADSlot.setInfo(adError.getFullErrorInfo());
                // The event name tells this refresh failure apart from an initial load failure,
                // since both share the banner format and slot ID.
                grADSlot.setEvent("onBannerAutoRefreshFail");
                GrAPI.getInstance().grUploadADErrorLog(context, grADSlot);
                bannerAdListener.onBannerAutoRefreshFail(adError);
            }
        });
    }
}
