// Stand-in for the TopOn/AnyThink mediation SDK: base of a custom network's rewarded video adapter.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

/**
 * The host loads through internalLoad (inherited) and shows through internalShow.
 */
public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;

    public void internalShow(Activity activity, CustomRewardedVideoEventListener impressionListener) {
        mImpressionListener = impressionListener;
        show(activity);
    }

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);
}
