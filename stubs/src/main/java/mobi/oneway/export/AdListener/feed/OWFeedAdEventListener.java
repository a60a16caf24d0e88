// Stand-in for the OneWay ad SDK (mobi.oneway): feed ad exposure and click listener.
package mobi.oneway.export.AdListener.feed;

import mobi.oneway.export.feed.IFeedAd;

public interface OWFeedAdEventListener {
    void onExposured(IFeedAd feedAd);

    void onClicked(IFeedAd feedAd);
}
