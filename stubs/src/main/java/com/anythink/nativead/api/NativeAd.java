// Stand-in for the TopOn/AnyThink mediation SDK: one loaded native ad.
package com.anythink.nativead.api;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * renderAdView fills the ad view with the ad and its close button (which reports to the dislike
 * listener). prepare binds clicks to the view (or to the given click views) and reports the
 * impression, once per ad.
 */
public class NativeAd {
    private ATAdInfo mAdInfo;
    private ATNativeEventListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;
    private List<View> mClickViews = new ArrayList<>();
    private boolean mImpressed;

    NativeAd(String placementId) {
        mAdInfo = new ATAdInfo(placementId, null, null);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    /**
     * The renderer is ignored in this stub, unlike the SDK, which draws the ad through it; the
     * view gets only a blank View and a 48x48 close view.
     */
    public void renderAdView(final ATNativeAdView view, ATNativeAdRenderer<?> renderer) {
        view.removeAllViews();
        view.addView(new View(view.getContext()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        View close = new View(view.getContext());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDislikeListener != null) {
                    mDislikeListener.onAdCloseButtonClick(view, mAdInfo);
                }
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
    }

    public void prepare(ATNativeAdView view) {
        prepare(view, null, null);
    }

    public void prepare(ATNativeAdView view, FrameLayout.LayoutParams layoutParams) {
        prepare(view, null, layoutParams);
    }

    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        clear(view);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onAdClicked(view, mAdInfo);
                }
            }
        };
        if (clickViews == null) {
            mClickViews.add(view);
        } else {
            mClickViews.addAll(clickViews);
        }
        for (View v : mClickViews) {
            v.setOnClickListener(click);
        }
        if (!mImpressed) {
            mImpressed = true;
            if (mEventListener != null) {
                mEventListener.onAdImpressed(view, mAdInfo);
            }
        }
    }

    public void clear(ATNativeAdView view) {
        for (View v : mClickViews) {
            v.setOnClickListener(null);
        }
        mClickViews.clear();
    }

    public void onResume() {
        Log.i("SdkStub", "NativeAd.onResume " + mAdInfo.getShowId());
    }

    public void onPause() {
        Log.i("SdkStub", "NativeAd.onPause " + mAdInfo.getShowId());
    }

    public void destory() {
        clear(null);
        mEventListener = null;
        mDislikeListener = null;
    }
}
