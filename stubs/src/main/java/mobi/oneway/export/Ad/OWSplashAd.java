// Stand-in for the OneWay ad SDK (mobi.oneway): splash ad. loadSplashAd answers on the main looper;
// showSplashAd puts the ad view into the container (a click on it reports onAdClick), reports
// onAdShow, then removes the view and reports onAdFinish from the main looper.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAd {
    private final String slotId;
    private OWSplashAdListener listener;
    private boolean ready;

    public OWSplashAd(Activity activity, String slotId, OWSplashAdListener listener, long fetchTimeout) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadSplashAd() {
        OnewaySdk.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                OnewaySdkError error = OnewaySdk.loadError(slotId);
                if (error != null) {
                    listener.onAdError(error, "load failed, slot " + slotId);
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public void showSplashAd(final ViewGroup container) {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onAdError(OnewaySdkError.NOT_READY, "no ad loaded, slot " + slotId);
            return;
        }
        ready = false;
        // A blank View takes the place of the creative the OneWay SDK would render into the
        // container.
        final View adView = new View(container.getContext());
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        // Ends the splash on the next main-looper turn, unlike the SDK, which keeps it up until it
        // is skipped or its time runs out.
        OnewaySdk.MAIN.post(new Runnable() {
            @Override
            public void run() {
                container.removeView(adView);
                if (listener != null) {
                    listener.onAdFinish();
                }
            }
        });
    }

    public void destory() {
        listener = null;
        ready = false;
    }
}
