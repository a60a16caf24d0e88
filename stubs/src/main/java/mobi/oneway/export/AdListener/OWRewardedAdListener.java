// Stand-in for the OneWay ad SDK (mobi.oneway): rewarded ad listener, the same callbacks as the
// interstitial one (onAdFinish with COMPLETED is the reward).
package mobi.oneway.export.AdListener;

public interface OWRewardedAdListener extends OWInterstitialAdListener {
}
