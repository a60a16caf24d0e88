// Stand-in for the OneWay ad SDK (mobi.oneway): interstitial ad. loadAd answers on the main looper;
// show plays onAdShow, onAdFinish (COMPLETED, video end) and onAdClose there, in that order.
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWInterstitialAd {
    private final String slotId;
    private OWInterstitialAdListener listener;
    private boolean ready;

    public OWInterstitialAd(Activity activity, String slotId, OWInterstitialAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        OnewaySdk.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                OnewaySdkError error = OnewaySdk.loadError(slotId);
                if (error != null) {
                    listener.onSdkError(error, "load failed, slot " + slotId);
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Puts nothing on screen in this stub and ignores the activity; it only posts the callbacks,
     * while the OneWay SDK plays the ad before finishing.
     */
    public void show(Activity activity) {
        final boolean loaded = ready;
        ready = false;
        OnewaySdk.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!loaded) {
                    listener.onSdkError(OnewaySdkError.NOT_READY, "no ad loaded, slot " + slotId);
                    return;
                }
                listener.onAdShow(slotId);
                listener.onAdFinish(slotId, OnewayAdCloseType.COMPLETED, "");
                listener.onAdClose(slotId, OnewayAdCloseType.COMPLETED);
            }
        });
    }

    public void destory() {
        listener = null;
        ready = false;
    }
}
