/*
 * Drives each ad wrapper (banner, interstitial, rewarded video, splash, native, native splash and
 * native banner) once with a real placement and once with an empty one against the test server.
 * Each listener is a dynamic proxy. On a show or failure callback it first finds the matching slot
 * or error log on the server and checks its slot and format, and only then records the callback in
 * heard. The test waits for fourteen checked callbacks, then uses the native banner's close
 * button.
 */
package com.gr.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.banner.api.ATNativeBannerListener;
import com.anythink.nativead.splash.api.ATNativeSplashListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAdListener;
import com.gr.sdk.ad.nativead.GrATNative;
import com.gr.sdk.ad.nativead.GrNativeAd;
import com.gr.sdk.ad.nativead.banner.GrATNativeBannerConfig;
import com.gr.sdk.ad.nativead.banner.GrATNativeBannerView;
import com.gr.sdk.ad.nativead.splash.GrATNativeSplash;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GrATWrappersTest extends SdkTestSupport {

    /**
     * Callback names that count as a show across all listener types. onAdShow serves several of
     * them, and onAdImpressed is the native one.
     */
    private static final List<String> SHOWS = Arrays.asList("onBannerShow", "onInterstitialAdShow", "onRewardedVideoAdPlayStart", "onAdShow", "onAdImpressed");
    /**
     * Callback names that count as a failure. Each one is looked up as the event field of an error
     * log.
     */
    private static final List<String> FAILS = Arrays.asList("onBannerFailed", "onInterstitialAdLoadFail", "onRewardedVideoAdFailed", "onNoAdError", "onNativeAdLoadFail", "onAdError");
    /**
     * Written from listener callbacks and read by the await conditions. A copy-on-write list lets
     * those run on different threads.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Size of the error log before this test, so failures logged earlier cannot satisfy the
     * search.
     */
    private int errorsBefore;
    /**
     * Number of show or failure callbacks whose server log matched. The test waits for it to reach
     * 14.
     */
    private int reported;

    /** Every wrapper has its show logged (slot, format, show id, eCPM) and its failure error-logged before the caller hears it. */
    @Test
    public void eachWrapperReportsShowAndFailureFirst() throws Exception {
        errorsBefore = server.requests("/api/ad/error").size();

        GrATBannerView banner = new GrATBannerView(activity);
        banner.setPlacementId("gr_banner");
        banner.setBannerAdListener(listener(ATBannerListener.class, "gr_banner", "Banner"));
        new FrameLayout(activity).addView(banner);
        banner.loadAd();
        GrATBannerView noBanner = new GrATBannerView(activity);
        noBanner.setPlacementId("");
        noBanner.setBannerAdListener(listener(ATBannerListener.class, "", "Banner"));
        // The empty placement id is what makes this wrapper's failure callback fire. The same
        // pattern follows for each wrapper below.
        noBanner.loadAd();

        GrATInterstitial inter = new GrATInterstitial(activity, "gr_inter");
        inter.setAdListener(listener(ATInterstitialListener.class, "gr_inter", "Interstitial"));
        inter.load();
        // show is called only once the ad reports ready, so the show callback and its slot log
        // follow.
        await(inter::isAdReady);
        inter.show(activity);
        GrATInterstitial noInter = new GrATInterstitial(activity, "");
        noInter.setAdListener(listener(ATInterstitialListener.class, "", "Interstitial"));
        noInter.load();

        GrATRewardVideoAd reward = new GrATRewardVideoAd(activity, "gr_reward");
        reward.setAdListener(listener(ATRewardVideoListener.class, "gr_reward", "RewardedVideo"));
        reward.load();
        await(reward::isAdReady);
        reward.show(activity);
        GrATRewardVideoAd noReward = new GrATRewardVideoAd(activity, "");
        noReward.setAdListener(listener(ATRewardVideoListener.class, "", "RewardedVideo"));
        noReward.load();

        GrATSplashAd splash = new GrATSplashAd(activity, "gr_splash", listener(ATSplashAdListener.class, "gr_splash", "Splash"));
        splash.loadAd();
        await(() -> heard.contains("Splash.onAdLoaded"));
        FrameLayout splashBox = new FrameLayout(activity);
        splash.show(activity, splashBox);
        // The splash view is placed in the given container as its only child.
        assertEquals(1, splashBox.getChildCount());
        new GrATSplashAd(activity, "", listener(ATSplashAdListener.class, "", "Splash")).loadAd();

        GrATNative loader = new GrATNative(activity, "gr_native", listener(ATNativeNetworkListener.class, "gr_native", "Native"));
        loader.makeAdRequest();
        await(() -> heard.contains("Native.onNativeAdLoaded"));
        GrNativeAd nativeAd = new GrNativeAd(activity, loader, "gr_native");
        nativeAd.setNativeEventListener(listener(ATNativeEventListener.class, "gr_native", "Native"));
        ATNativeAdView adView = new ATNativeAdView(activity);
        // The Native show that gets counted is onAdImpressed from the event listener, after the ad
        // is rendered into the view and prepared.
        nativeAd.renderAdView(adView, null);
        nativeAd.prepare(adView);
        new GrATNative(activity, "", listener(ATNativeNetworkListener.class, "", "Native")).makeAdRequest();

        // No load call follows these two constructors. The count of 14 is reached only if
        // construction starts the request itself.
        new GrATNativeSplash(activity, new FrameLayout(activity), null, "gr_nsplash", listener(ATNativeSplashListener.class, "gr_nsplash", "NativeSplash"));
        new GrATNativeSplash(activity, new FrameLayout(activity), null, "", listener(ATNativeSplashListener.class, "", "NativeSplash"));

        GrATNativeBannerConfig config = new GrATNativeBannerConfig();
        config.isCloseBtnShow = true;
        GrATNativeBannerView nativeBanner = nativeBanner("gr_nbanner", config);
        new FrameLayout(activity).addView(nativeBanner);
        nativeBanner.loadAd();
        nativeBanner("", null).loadAd();

        // seven shows and seven failures, each at the server before its listener heard it
        await(() -> reported == 14);
        // the config's close button is there and closes the banner
        assertEquals(2, nativeBanner.getChildCount());
        // Child 1 exists because config.isCloseBtnShow is true. Clicking it must fire onAdClose
        // and leave the banner with no children.
        nativeBanner.getChildAt(1).performClick();
        assertTrue(heard.contains("NativeBanner.onAdClose"));
        assertEquals(0, nativeBanner.getChildCount());
    }

    private GrATNativeBannerView nativeBanner(String unitId, GrATNativeBannerConfig config) {
        GrATNativeBannerView view = new GrATNativeBannerView(activity);
        view.setUnitId(unitId);
        view.setBannerConfig(config);
        view.setAdListener(listener(ATNativeBannerListener.class, unitId, "NativeBanner"));
        return view;
    }

    /** Records "format.callback"; a show or failure must already be at the server when the listener hears it. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type, final String slot, final String format) {
        // One handler serves every listener interface, and it returns null for every method.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            Map<String, String> log = null;
            if (SHOWS.contains(m.getName())) {
                // The ATAdInfo is taken as the last argument of every show callback.
                ATAdInfo info = (ATAdInfo) a[a.length - 1];
                // Searches all slot logs from the start and matches by show id alone. The eCPM is
                // then compared as text, e.g. 1.5 becomes "1.5".
                log = waitFor(0, "/api/ad/slot", "show_id", info.getShowId());
                assertEquals(info.getEcpm() + "", log.get("ecpm"));
            } else if (FAILS.contains(m.getName())) {
                // Only error logs after errorsBefore are searched, matched by callback name and
                // format, e.g. event onBannerFailed with ad_format Banner.
                log = waitFor(errorsBefore, "/api/ad/error", "event", m.getName(), "ad_format", format);
            }
            if (log != null) {
                assertEquals(slot, log.get("slot_id"));
                assertEquals(format, log.get("ad_format"));
                // A callback counts only after its log carried the expected slot and format. A
                // failed assert throws inside the listener instead.
                reported++;
            }
            // The callback is recorded after the checks, so a name in heard means its server log
            // was already verified.
            heard.add(format + "." + m.getName());
            return null;
        });
    }

    /**
     * kv holds alternating keys and values, and a log matches when every pair is equal. With from
     * 5 and only 3 logs, Math.min makes the sublist empty instead of throwing.
     */
    private Map<String, String> waitFor(int from, String path, String... kv) throws Exception {
        // Polls every 20 ms and gives up after 10 s with an AssertionError naming the path and
        // pairs.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            List<Map<String, String>> all = server.requests(path);
            search:
            for (Map<String, String> f : all.subList(Math.min(from, all.size()), all.size())) {
                for (int i = 0; i < kv.length; i += 2) {
                    if (!kv[i + 1].equals(f.get(kv[i]))) {
                        // Moves on to the next log at the first pair that does not match.
                        continue search;
                    }
                }
                return f;
            }
        }
        throw new AssertionError("nothing at " + path + " with " + Arrays.toString(kv));
    }
}
