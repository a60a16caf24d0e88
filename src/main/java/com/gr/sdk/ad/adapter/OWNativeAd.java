/*
 * Wraps one loaded feed ad as a native ad that the mediation layer can render. The constructor
 * copies the title, icon and image urls into the base class. prepare attaches the network's event
 * handling to the given container and turns exposure and click events into the base class
 * notifications. getAdMediaView supplies the feed ad's video view. destroy releases both
 * references, so prepare must come before destroy.
 */
package com.gr.sdk.ad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.feed.IFeedAd;

public class OWNativeAd extends CustomNativeAd {
    Context mContext;
    IFeedAd mOWFeedAd;

    public OWNativeAd(Context context, IFeedAd feedAd) {
        //Initialize the Ad Object and fill in the ad data.
        mContext = context.getApplicationContext();
        mOWFeedAd = feedAd;
        // Runs inside the constructor, so the ad data is filled before the mediation layer reads
        // it.
        setAdData();
    }

    /**
     * Fill in the ad data.
     */
    public void setAdData() {
        setTitle(mOWFeedAd.getTitle());
        setIconImageUrl(mOWFeedAd.getIconImage());
        // Must be non-null, because size() is called on it below.
        List<String> imageList = mOWFeedAd.getImages();
        setImageUrlList(imageList);
        // The first image, if any, becomes the main image; a feed ad without images has none.
        if (imageList.size() > 0) {
            setMainImageUrl(imageList.get(0));
        }
    }

    /**
     * Depth-first walk that adds every non-group view under view, skipping the video view and
     * everything inside it. Example: a layout holding a title TextView and a FrameLayout that
     * contains an ImageView and the video view yields the TextView and the ImageView.
     */
    private void getChildView(List<View> list, View view) {
        if (view instanceof ViewGroup && view != mOWFeedAd.getVideoView()) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                getChildView(list, childView);
            }
        } else {
            if (view != mOWFeedAd.getVideoView()) {
                list.add(view);
            }
        }
    }


    @Override
    public void prepare(View view, FrameLayout.LayoutParams layoutParams) {
        // Collect the child views, leaving out the video view.
        List<View> views = new ArrayList<>();
        getChildView(views, view);

        // The cast requires the rendered view to be a ViewGroup. Exposure is reported as
        // notifyAdVideoStart and clicks as notifyAdClicked.
        mOWFeedAd.handleAdEvent((ViewGroup) view, new OWFeedAdEventListener() {
            @Override
            public void onExposured(IFeedAd iFeedAd) {
                notifyAdVideoStart();
            }

            @Override
            public void onClicked(IFeedAd iFeedAd) {
                notifyAdClicked();
            }
        });

    }

    @Override
    public void prepare(View view, List<View> clickViewList, FrameLayout.LayoutParams layoutParams) {

        // Same registration as the other prepare; clickViewList is not passed on, and only the
        // container is given to the feed ad.
        mOWFeedAd.handleAdEvent((ViewGroup) view, new OWFeedAdEventListener() {
            @Override
            public void onExposured(IFeedAd iFeedAd) {
                notifyAdVideoStart();
            }

            @Override
            public void onClicked(IFeedAd iFeedAd) {
                notifyAdClicked();
            }
        });

    }

    @Override
    public void clear(View view) {

    }

    /**
     * Release the context and the feed ad.
     */
    @Override
    public void destroy() {
        mContext = null;
        mOWFeedAd = null;
    }

    @Override
    public Bitmap getAdLogo() {
        // No network logo bitmap is supplied.
        return null;
    }

    /**
     * Returns the feed ad's video view, or null if it cannot be got.
     */
    @Override
    public View getAdMediaView(Object... objects) {
        View view = null;
        // Any exception here gives null instead of a crash, including the NullPointerException
        // thrown once destroy has cleared the feed ad.
        try {
            view = mOWFeedAd.getVideoView();
        } catch (Exception e) {

        }

        return view;
    }
}
