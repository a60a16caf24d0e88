/*
 * Loads feed ads from the network SDK and hands them to the mediation layer as native ads. After
 * checking the server extras and storing the slot id, it waits for the shared init manager's
 * callback and then issues one feed load. Each returned feed ad is wrapped in an OWNativeAd, and
 * the whole batch goes to the load listener in a single array. Network errors reach the same
 * listener.
 */
package com.gr.sdk.ad.adapter;

import android.content.Context;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public class OWNativeAdapter extends CustomNativeAdapter {
    /**
     * Null until a load request carries both keys; getNetworkPlacementId returns it as it is.
     */
    String slotId;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Both keys must be present; otherwise the load fails at once with an empty error code and
        // no SDK call is made.
        if (serverExtra.containsKey("publisher_id") && serverExtra.containsKey("slot_id")) {
            slotId = (String) serverExtra.get("slot_id");
            OWInitManager.getInstance().initSDK(context, serverExtra, new OWInitManager.InitCallback() {
                @Override
                public void onFinish() {
                    startLoad(context);
                }
            });
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "publisher_id or slot_id is empty!");
            }
        }
    }

    private void startLoad(final Context context) {
        // A new feed loader is made for each load; only the listener below refers to it
        // afterwards.
        OWFeedAd owFeedAd = new OWFeedAd(context, slotId);
        owFeedAd.load(new OWFeedAdListener() {

            @Override
            public void onError(OnewaySdkError onewaySdkError, String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(onewaySdkError.toString() + ":", msg);
                }
            }

            @Override
            public void onAdLoad(List<IFeedAd> feedAds) {
                List<CustomNativeAd> resultList = new ArrayList<>();

                // An empty feedAds list still reports success with a zero-length array.
                for (IFeedAd iFeedAd : feedAds) {
                    // Each wrapper fills its ad data in its constructor, so the array holds ads
                    // that are ready to render.
                    OWNativeAd owNativeAd = new OWNativeAd(context, iFeedAd);
                    resultList.add(owNativeAd);
                }

                if (mLoadListener != null) {
                    // Because the array is sized to the list, toArray fills it in place; three
                    // feed ads give a length-3 array in load order.
                    CustomNativeAd[] customNativeAds = new CustomNativeAd[resultList.size()];
                    customNativeAds = resultList.toArray(customNativeAds);
                    mLoadListener.onAdCacheLoaded(customNativeAds);
                }
            }
        });
    }

    @Override
    public String getNetworkName() {
        return OWInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OWInitManager.getInstance().getNetworkVersion();
    }
}
