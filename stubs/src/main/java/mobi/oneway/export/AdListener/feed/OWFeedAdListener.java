// Stand-in for the OneWay ad SDK (mobi.oneway): feed ad load listener.
package mobi.oneway.export.AdListener.feed;

import java.util.List;

import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public interface OWFeedAdListener {
    void onError(OnewaySdkError error, String msg);

    void onAdLoad(List<IFeedAd> feedAds);
}
