// Stand-in for the OneWay ad SDK (mobi.oneway): rewarded video. It loads and shows like the
// interstitial ad; onAdFinish (COMPLETED) is the reward.
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;

public class OWRewardedAd extends OWInterstitialAd {

    public OWRewardedAd(Activity activity, String slotId, OWRewardedAdListener listener) {
        super(activity, slotId, listener);
    }
}
