/*
 * Extends the AnyThink native banner view to report ad events through GrAPI. setAdListener wraps
 * the caller's listener so that load errors and auto-refresh failures are uploaded as error slots,
 * and each show is uploaded as an ad log, all tagged with the unit id and the "NativeBanner"
 * format. setUnitId records the id for those slots, and setBannerConfig copies the Gr config into
 * an AnyThink one before applying it.
 */
package com.gr.sdk.ad.nativead.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.banner.api.ATNativeBannerConfig;
import com.anythink.nativead.banner.api.ATNativeBannerListener;
import com.anythink.nativead.banner.api.ATNativeBannerView;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;

public class GrATNativeBannerView extends ATNativeBannerView {

    /**
     * Starts as a default config and is replaced by a fresh one on each non-null setBannerConfig
     * call.
     */
    ATNativeBannerConfig mConfig = new ATNativeBannerConfig();
    String mUnitId;

    Context context;
    /**
     * mUnitId and context are read when a callback fires, not when the listener is set, so slots
     * carry the id from the latest setUnitId, or null if it was never called.
     */
    @Override
    public void setAdListener(ATNativeBannerListener listener) {
        super.setAdListener(new ATNativeBannerListener() {
            @Override
            public void onAdLoaded() {
               listener.onAdLoaded();
            }

            @Override
            public void onAdError(String errorMsg) {
                GrADSlot slot = new GrADSlot();
                slot.setSlotID(mUnitId);
                slot.setAdFormat("NativeBanner");
                slot.setInfo(errorMsg);
                slot.setEvent("onAdError");
                GrAPI.getInstance().grUploadADErrorLog(context,slot);
               listener.onAdError(errorMsg);
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
               listener.onAdClick(atAdInfo);
            }

            @Override
            public void onAdClose() {
              listener.onAdClose();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                GrADSlot slot = new GrADSlot();
                slot.setSlotID(mUnitId);
                slot.setAdFormat("NativeBanner");
                // The ecpm is turned into text by string concatenation, in Java's default number
                // format.
                slot.setEcpm(((atAdInfo.getEcpm())+""));
                slot.setShowID(atAdInfo.getShowId());
                slot.setExtension(atAdInfo.toString());
                GrAPI.getInstance().grUploadADLog(context,slot);
              listener.onAdShow(atAdInfo);
            }

            @Override
            public void onAutoRefresh(ATAdInfo atAdInfo) {
               listener.onAutoRefresh(atAdInfo);
            }

            @Override
            public void onAutoRefreshFail(String errorMsg) {
                GrADSlot slot = new GrADSlot();
                slot.setSlotID(mUnitId);
                slot.setAdFormat("NativeBanner");
                slot.setInfo(errorMsg);
                slot.setEvent("onAutoRefreshFail");
                GrAPI.getInstance().grUploadADErrorLog(context,slot);
                listener.onAutoRefreshFail(errorMsg);
            }
        });
    }

    public GrATNativeBannerView(Context nContext) {
        super(nContext);
        this.context = nContext;
    }

    public GrATNativeBannerView(Context nContext, AttributeSet nAttributeSet) {
        super(nContext, nAttributeSet);
        this.context = nContext;
    }

    public GrATNativeBannerView(Context nContext, AttributeSet nAttributeSet, int defStyle) {
        super(nContext, nAttributeSet, defStyle);
        this.context = nContext;
    }

    /**
     * The id is stored before the parent call so that every slot built afterwards already has it.
     */
    @Override
    public void setUnitId(String nUnitId) {
        this.mUnitId = nUnitId;
        super.setUnitId(nUnitId);
    }

    /**
     * A null config is ignored and the previous one stays applied. Only the seven listed fields
     * are copied, and each call builds a new ATNativeBannerConfig, so values from an earlier call
     * are not carried over.
     */
    public void setBannerConfig(GrATNativeBannerConfig config) {
        if (config!=null){
            mConfig = new ATNativeBannerConfig();
            mConfig.titleColor = config.titleColor;
            mConfig.descColor = config.descColor;
            mConfig.ctaColor = config.ctaColor;
            mConfig.ctaBgColor = config.ctaBgColor;

            mConfig.backgroupResId = config.backgroupResId;
            mConfig.isCloseBtnShow = config.isCloseBtnShow;
            mConfig.isCtaBtnShow = config.isCtaBtnShow;
            super.setBannerConfig(mConfig);
        }
    }
}
