// Stand-in for the TopOn/AnyThink mediation SDK: the banner view the caller adds to its layout.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * loadAd answers on the main looper. A loaded banner is shown (filled into this view, then
 * onBannerShow) only while the view sits in a container and it and its parents are visible.
 * Tapping the ad reports a click, tapping its close button empties the view and reports a close.
 */
public class ATBannerView extends FrameLayout {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPlacementId;
    private ATBannerListener mListener;
    private Map<String, Object> mLocalExtra;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // Unlike the SDK, which requests a banner over the network, this stub's loadAd succeeds
        // for any non-empty placement id after one post to the main looper. No auto-refresh ever
        // runs here, so onBannerAutoRefreshed and onBannerAutoRefreshFail are never called.
        mLocalExtra = localExtra;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    if (mListener != null) {
                        mListener.onBannerFailed(new AdError("no_placement", "placement id is empty"));
                    }
                    return;
                }
                if (mListener != null) {
                    mListener.onBannerLoaded();
                }
                if (isVisibleInContainer()) {
                    showAd();
                }
            }
        });
    }

    private boolean isVisibleInContainer() {
        if (getParent() == null) {
            return false;
        }
        View view = this;
        while (view != null) {
            if (view.getVisibility() != VISIBLE) {
                return false;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return true;
    }

    private void showAd() {
        final ATAdInfo info = new ATAdInfo(mPlacementId, null, mLocalExtra);
        removeAllViews();
        // The ad shown is a blank View, not creative content from a network.
        View ad = new View(getContext());
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBannerClicked(info);
                }
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View close = new View(getContext());
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllViews();
                if (mListener != null) {
                    mListener.onBannerClose(info);
                }
            }
        });
        addView(close, new LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        if (mListener != null) {
            mListener.onBannerShow(info);
        }
    }
}
