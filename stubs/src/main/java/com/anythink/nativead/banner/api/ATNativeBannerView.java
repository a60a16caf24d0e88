// Stand-in for the TopOn/AnyThink mediation SDK: a banner built from a native ad.
package com.anythink.nativead.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

/**
 * loadAd answers on the main looper. A loaded banner is shown (filled into this view, then
 * onAdShow) only while the view sits in a container and it and its parents are visible. Tapping
 * the ad reports a click; the close button, there only when the config asks for it, empties the
 * view and reports a close.
 */
public class ATNativeBannerView extends FrameLayout {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUnitId;
    private ATNativeBannerListener mListener;
    private ATNativeBannerConfig mBannerConfig = new ATNativeBannerConfig();

    public ATNativeBannerView(Context context) {
        super(context);
    }

    public ATNativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATNativeBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdListener(ATNativeBannerListener listener) {
        mListener = listener;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerConfig(ATNativeBannerConfig config) {
        mBannerConfig = config;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mUnitId)) {
                    if (mListener != null) {
                        mListener.onAdError("unit id is empty");
                    }
                    return;
                }
                if (mListener != null) {
                    mListener.onAdLoaded();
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
        final ATAdInfo info = new ATAdInfo(mUnitId, null, null);
        removeAllViews();
        View ad = new View(getContext());
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAdClick(info);
                }
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mBannerConfig.isCloseBtnShow) {
            View close = new View(getContext());
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAllViews();
                    if (mListener != null) {
                        mListener.onAdClose();
                    }
                }
            });
            addView(close, new LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        }
        if (mListener != null) {
            mListener.onAdShow(info);
        }
    }
}
