// Stand-in for the OneWay ad SDK (mobi.oneway): feed ads. load answers on the main looper with one
// IFeedAd built from the slot id; handleAdEvent reports the exposure at once and a click on the
// container as onClicked.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public class OWFeedAd {
    private final Context context;
    private final String slotId;

    public OWFeedAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void load(final OWFeedAdListener listener) {
        OnewaySdk.MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnewaySdkError error = OnewaySdk.loadError(slotId);
                if (error != null) {
                    listener.onError(error, "load failed, slot " + slotId);
                } else {
                    listener.onAdLoad(Collections.singletonList(newFeedAd()));
                }
            }
        });
    }

    private IFeedAd newFeedAd() {
        final String url = "http://127.0.0.1/oneway/" + slotId;
        final View videoView = new View(context);
        return new IFeedAd() {
            @Override
            public String getTitle() {
                return "OneWay " + slotId;
            }

            @Override
            public String getIconImage() {
                return url + "/icon.png";
            }

            @Override
            public List<String> getImages() {
                return Collections.singletonList(url + "/image.png");
            }

            @Override
            public View getVideoView() {
                return videoView;
            }

            @Override
            public void handleAdEvent(ViewGroup container, final OWFeedAdEventListener listener) {
                final IFeedAd ad = this;
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClicked(ad);
                    }
                });
                listener.onExposured(ad);
            }
        };
    }
}
