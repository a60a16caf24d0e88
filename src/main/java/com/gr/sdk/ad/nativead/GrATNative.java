/*
 * Wraps the AnyThink native ad loader so that load failures are reported before the caller hears
 * of them. Successful loads pass straight to the caller's listener, while each failure is first
 * uploaded through GrAPI as an error slot.
 */
package com.gr.sdk.ad.nativead;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.solsavio.mobile.GrAPI;
import com.solsavio.sdk.net.model.GrADSlot;

public class GrATNative extends ATNative {

    private Context context;
    private String code;

    public GrATNative(Context context,String nUnitId, ATNativeNetworkListener listener) {
        // The wrapping listener is created before super returns, so it captures the constructor
        // parameters, not the fields assigned below.
        super(context, nUnitId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                listener.onNativeAdLoaded();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // The slot records the unit id, the "Native" format, the full error text and the
                // event name.
                GrADSlot slot = new GrADSlot();
                slot.setSlotID(nUnitId);
                slot.setAdFormat("Native");
                slot.setInfo(adError.getFullErrorInfo());
                slot.setEvent("onNativeAdLoadFail");
                GrAPI.getInstance().grUploadADErrorLog(context,slot);
                listener.onNativeAdLoadFail(adError);
            }
        });
        this.context = context;
        this.code = nUnitId;
    }


    @Override
    public NativeAd getNativeAd() {
        return super.getNativeAd();
    }
}
