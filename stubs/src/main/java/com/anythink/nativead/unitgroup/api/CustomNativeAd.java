// Stand-in for the TopOn/AnyThink mediation SDK: base of a custom network's native ad.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.BaseAd;

import java.util.List;

/**
 * The network fills in the ad data; the host reads it and hears the ad's events through
 * setNativeEventListener.
 */
public abstract class CustomNativeAd extends BaseAd {
    private String mTitle;
    /**
     * In this stub the icon URL is stored but has no getter, unlike the SDK's native ad, which
     * exposes it through getIconImageUrl.
     */
    private String mIconImageUrl;
    private List<String> mImageUrlList;
    private String mMainImageUrl;
    private CustomNativeEventListener mEventListener;

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setIconImageUrl(String iconImageUrl) {
        mIconImageUrl = iconImageUrl;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        mImageUrlList = imageUrlList;
    }

    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    public void setMainImageUrl(String mainImageUrl) {
        mMainImageUrl = mainImageUrl;
    }

    public String getMainImageUrl() {
        return mMainImageUrl;
    }

    public void setNativeEventListener(CustomNativeEventListener listener) {
        mEventListener = listener;
    }

    public void notifyAdVideoStart() {
        if (mEventListener != null) {
            mEventListener.onAdVideoStart();
        }
    }

    public void notifyAdClicked() {
        if (mEventListener != null) {
            mEventListener.onAdClicked();
        }
    }

    public abstract void prepare(View view, FrameLayout.LayoutParams layoutParams);

    public abstract void prepare(View view, List<View> clickViewList, FrameLayout.LayoutParams layoutParams);

    public abstract void clear(View view);

    public abstract void destroy();

    public abstract Bitmap getAdLogo();

    public abstract View getAdMediaView(Object... objects);
}
