/*
 * Holds the native ad taken from a loaded GrATNative and forwards rendering, layout, lifecycle and
 * listener calls to it. Each forwarding method first checks that an ad was present when the
 * wrapper was built, and does nothing otherwise. The event listener is wrapped so that each
 * impression is uploaded through GrAPI, with the ad info and the stored code, before the caller's
 * listener runs.
 */
package com.gr.sdk.ad.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.solsavio.mobile.GrAPI;

import java.util.List;

public class GrNativeAd {

    public NativeAd at;
    private Context context;

    private String code;
    /**
     * at is assigned only here, so the wrapper keeps whatever the loader returned at construction
     * time, which may be null; context and code are kept for the impression upload.
     */
    public GrNativeAd(Context context,GrATNative loader, String code) {
        at = loader.getNativeAd();
        this.code = code;
        this.context = context;
    }

    public NativeAd getNativeAd() {
        return at;
    }
    /**
     * When at is null the given listener is never registered, so no events reach it. Only
     * impressions are logged; clicks and video start, end and progress pass through unchanged.
     */
    public void setNativeEventListener(ATNativeEventListener atNativeEventListener) {
        if (at != null) {
            at.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    // The upload is made before the caller's callback, so it has already been sent
                    // if that callback throws.
                    GrAPI.getInstance().grUploadNativeADLog(context,atAdInfo,code);
                    atNativeEventListener.onAdImpressed(atNativeAdView, atAdInfo);
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    atNativeEventListener.onAdClicked(atNativeAdView, atAdInfo);
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    atNativeEventListener.onAdVideoStart(atNativeAdView);
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    atNativeEventListener.onAdVideoEnd(atNativeAdView);
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                    atNativeEventListener.onAdVideoProgress(atNativeAdView,progress);
                }
            });
        }
    }
    /**
     * Wraps the close-button callback without adding any logging; nothing is registered when at is
     * null.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        if (at != null) {
            at.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    listener.onAdCloseButtonClick(atNativeAdView, atAdInfo);
                }
            });
        }

    }
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer render) {
        if (at != null) {
            at.renderAdView(view, render);
        }

    }
    public void prepare(ATNativeAdView view) {
        if (at != null) {
            at.prepare(view);
        }

    }
    public void prepare(ATNativeAdView view, FrameLayout.LayoutParams params) {
        if (at != null) {
            at.prepare(view, params);
        }

    }
    /**
     * The list is passed on as given; the raw List type means no element type is checked here.
     */
    public void prepare(ATNativeAdView view, List list, FrameLayout.LayoutParams params) {
        if (at != null) {
            at.prepare(view, list, params);
        }

    }
    public void clear(ATNativeAdView view) {
        if (at != null) {
            at.clear(view);
        }

    }

    /**
     * onResume, onPause and destory each forward to the ad method of the same name and are ignored
     * when at is null.
     */
    public void onResume() {
        if (at != null) {
            at.onResume();
        }
    }
    public void onPause() {
        if (at != null) {
            at.onPause();
        }
    }
    public void destory() {
        if (at != null) {
            at.destory();
        }
    }
}
