/*
 * Loads and shows the OW rewarded-video, interstitial, splash and native adapters through the host
 * entry points internalLoad and internalShow. It checks the callbacks each adapter sends to the
 * host's listeners. Every listener is a dynamic proxy that appends "tag.method" to heard and
 * stores the call's arguments in args, so calls(tag) rebuilds one adapter's callback order from
 * the shared stream. The second test covers load failures: a missing id fails before internalLoad
 * returns, while an empty slot id fails later.
 */
package com.gr.sdk.ad.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeEventListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.feed.IFeedAd;

public class OWAdaptersTest extends SdkTestSupport {

    /**
     * Every callback from every proxy listener in arrival order, tagged "tag.method"; one list
     * serves all adapters, so size checks count events across them.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Argument array of the latest call per "tag.method"; a repeated callback overwrites the
     * earlier entry.
     */
    private final Map<String, Object[]> args = new HashMap<>();

    /** The mediation host loads and shows each OneWay adapter; its events reach the host's listeners in order. */
    @Test
    public void hostLoadsAndShowsEachAdapter() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("publisher_id", "ow_pub");
        extra.put("slot_id", "ow_slot");
        OWRewardedVideoAdapter reward = new OWRewardedVideoAdapter();
        OWInterstitialAdapter inter = new OWInterstitialAdapter();
        OWSplashAdapter splash = new OWSplashAdapter();
        OWNativeAdapter feed = new OWNativeAdapter();
        reward.internalLoad(activity, extra, null, listener(ATCustomLoadListener.class, "reward"));
        inter.internalLoad(activity, extra, null, listener(ATCustomLoadListener.class, "inter"));
        splash.internalLoad(activity, extra, null, listener(ATCustomLoadListener.class, "splash"));
        feed.internalLoad(activity, extra, null, listener(ATCustomLoadListener.class, "native"));
        // Each of the four loads reports one callback, so a size of 4 means every load has
        // answered.
        await(() -> heard.size() == 4);
        // The splash adapter's readiness is taken from its load callback rather than from
        // isAdReady.
        assertTrue(reward.isAdReady() && inter.isAdReady() && heard.contains("splash.onAdCacheLoaded"));

        reward.internalShow(activity, listener(CustomRewardedVideoEventListener.class, "reward"));
        inter.internalShow(activity, listener(CustomInterstitialEventListener.class, "inter"));
        FrameLayout box = new FrameLayout(activity);
        splash.internalShow(activity, box, listener(CustomSplashEventListener.class, "splash"));
        // The splash view sits as the box's first child; clicking it yields onSplashAdClicked and
        // then the dismiss, which empties the box.
        box.getChildAt(0).performClick();
        // 14 = 4 load callbacks + 4 reward + 3 interstitial + 3 splash events, matching the arrays
        // checked below.
        await(() -> heard.size() == 14);
        assertEquals(0, box.getChildCount());
        assertArrayEquals(new String[]{"reward.onAdCacheLoaded", "reward.onRewardedVideoAdPlayStart", "reward.onRewardedVideoAdPlayEnd",
                "reward.onReward", "reward.onRewardedVideoAdClosed"}, calls("reward"));
        assertArrayEquals(new String[]{"inter.onAdCacheLoaded", "inter.onInterstitialAdShow", "inter.onInterstitialAdVideoEnd",
                "inter.onInterstitialAdClose"}, calls("inter"));
        assertArrayEquals(new String[]{"splash.onAdCacheLoaded", "splash.onSplashAdShow", "splash.onSplashAdClicked",
                "splash.onSplashAdDismiss"}, calls("splash"));

        // the feed ad arrives as a native ad; its exposure and click reach the host
        CustomNativeAd ad = ((CustomNativeAd[]) args.get("native.onAdCacheLoaded")[0])[0];
        // The converted ad's title carries the slot id, and its main image is the first entry of
        // its image list.
        assertTrue(ad.getTitle().contains("ow_slot"));
        assertEquals(ad.getImageUrlList().get(0), ad.getMainImageUrl());
        ad.setNativeEventListener(listener(CustomNativeEventListener.class, "native"));
        FrameLayout root = new FrameLayout(activity);
        root.addView(new View(activity));
        // After prepare on root and one click on it, the native listener has heard onAdVideoStart
        // and then onAdClicked.
        ad.prepare(root, null);
        root.performClick();
        assertArrayEquals(new String[]{"native.onAdCacheLoaded", "native.onAdVideoStart", "native.onAdClicked"}, calls("native"));

        // a skipped video ends its play without a reward; a feed ad without images has no main image
        heard.clear();
        // heard was cleared just above, so the single entry shows that SKIPPED produces neither
        // onReward nor onRewardedVideoAdClosed.
        reward.owRewardedAdListener.onAdFinish("ow_slot", OnewayAdCloseType.SKIPPED, "");
        assertArrayEquals(new String[]{"reward.onRewardedVideoAdPlayEnd"}, calls("reward"));
        // A proxy feed ad whose getImages returns an empty list and whose other methods return
        // null; OWNativeAd must then give a null main image.
        IFeedAd videoOnly = (IFeedAd) Proxy.newProxyInstance(IFeedAd.class.getClassLoader(), new Class<?>[]{IFeedAd.class},
                (proxy, m, a) -> m.getName().equals("getImages") ? new ArrayList<String>() : null);
        assertNull(new OWNativeAd(activity, videoOnly).getMainImageUrl());
    }

    /** A missing publisher_id or slot_id fails every adapter's load at once; an empty slot id fails in the network. */
    @Test
    public void missingOrEmptyIdsFailTheLoad() {
        Map<String, Object> noSlot = new HashMap<>();
        noSlot.put("publisher_id", "ow_pub");
        Map<String, Object> noPublisher = new HashMap<>();
        noPublisher.put("slot_id", "ow_slot");
        ATBaseAdAdapter[] adapters = {new OWNativeAdapter(), new OWSplashAdapter(), new OWInterstitialAdapter(), new OWRewardedVideoAdapter()};
        for (int i = 0; i < adapters.length; i++) {
            // Even indexes (native, interstitial) lack slot_id and odd ones (splash, rewarded)
            // lack publisher_id, so each key's absence is met by two formats.
            adapters[i].internalLoad(activity, i % 2 == 0 ? noSlot : noPublisher, null, listener(ATCustomLoadListener.class, "a" + i));
            // Checked straight after internalLoad with no wait: the error must arrive before the
            // call returns, with an empty code and this message.
            assertArrayEquals(new Object[]{"", "publisher_id or slot_id is empty!"}, args.get("a" + i + ".onAdLoadError"));
        }

        // Copied from noSlot so publisher_id is present and slot_id exists but is empty, which
        // gets past the missing-key check.
        Map<String, Object> emptySlot = new HashMap<>(noSlot);
        emptySlot.put("slot_id", "");
        OWRewardedVideoAdapter reward = new OWRewardedVideoAdapter();
        reward.internalLoad(activity, emptySlot, null, listener(ATCustomLoadListener.class, "empty"));
        // Unlike a missing id, this failure arrives asynchronously, hence the wait.
        await(() -> args.containsKey("empty.onAdLoadError"));
        assertEquals("INVALID_SLOT_ID:", args.get("empty.onAdLoadError")[0]);
        assertFalse(reward.isAdReady());
    }

    /**
     * Picks the entries of heard whose tag is who, keeping arrival order; the trailing dot stops a
     * tag from matching a longer tag that begins with it.
     */
    private String[] calls(String who) {
        List<String> out = new ArrayList<>();
        for (String h : heard) {
            if (h.startsWith(who + ".")) {
                out.add(h);
            }
        }
        return out.toArray(new String[0]);
    }

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type, final String who) {
        // Records every method invoked on the proxy under who, together with its arguments, and
        // returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            heard.add(who + "." + m.getName());
            args.put(who + "." + m.getName(), a);
            return null;
        });
    }
}
