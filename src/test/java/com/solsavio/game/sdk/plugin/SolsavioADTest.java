/*
 * Runs the ad plug-in after init through splash, banner, rewarded-video and interstitial shows.
 * Each show must be uploaded to /api/ad/slot with game id, slot, format and ecpm, and an empty
 * placement's load failure must be uploaded to /api/ad/error. Listener proxies record callback
 * names in heard and each call's first argument in args. assertShowLogged takes the ATAdInfo from
 * args and finds the matching upload by show id through waitFor. Before any create, the ad objects
 * are reset so the calls that need them only log that they are not initialised.
 */
package com.solsavio.game.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.gr.sdk.ad.TopOnBannerAD;
import com.gr.sdk.ad.TopOnInteractionAD;
import com.gr.sdk.ad.TopOnRewardVideoAD;
import com.gr.sdk.api.GrATBannerListener;
import com.gr.sdk.api.GrATInterstitialListener;
import com.gr.sdk.api.GrATRewardVideoListener;
import com.gr.sdk.api.GrATSplashAdListener;
import com.solsavio.game.sdk.GRADParams;
import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolsavioADTest extends SdkTestSupport {

    /**
     * Callback names from every proxy listener, in arrival order.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * First argument of the latest call per callback name, or null for a call without arguments.
     */
    private final Map<String, Object> args = new HashMap<>();

    /** The ad plug-in from init; each format shows and its show is logged; failures are error-logged. */
    @Test
    public void pluginShowsEachFormatAndLogsIt() throws Exception {
        // Error uploads already present, so assertErrorLogged looks only at those this test
        // causes.
        int errorsBefore = server.requests("/api/ad/error").size();
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        SolsavioAD ad = SolsavioAD.getInstance();
        assertTrue(ad.init(activity));

        // before create: nothing is loaded or shown
        for (Class<?> c : new Class<?>[]{TopOnRewardVideoAD.class, TopOnInteractionAD.class, TopOnBannerAD.class}) {
            // Nulls the static instance of each of the three ad classes, so the plug-in sees none
            // created yet.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        ad.loadRewardVideoAd();
        ad.showRewardVideoAd(activity);
        ad.showInteractionAd(activity);
        ad.loadBannerAd();
        // The loads and shows above did nothing: neither format is ready, and each logged that it
        // is not initialised.
        assertFalse(ad.getRewardVideoAd());
        assertFalse(ad.getInteractionAd());
        assertTrue(logs("solsavio").contains("RewardVideoAd is not init"));
        assertTrue(logs("solsavio").contains("InterstitialAd is not init"));

        FrameLayout splashBox = new FrameLayout(activity);
        ad.loadSplashAd(activity, params("splash_1"), splashBox, listener(GrATSplashAdListener.class));
        await(() -> heard.contains("onAdShow"));
        // The splash view is placed in the given box.
        assertEquals(1, splashBox.getChildCount());
        assertShowLogged("splash_1", "Splash", "onAdShow");

        FrameLayout bannerBox = new FrameLayout(activity);
        GRADParams banner = params("banner_1");
        banner.setWidth(320);
        banner.setHeight(50);
        ad.createBannerAd(activity, banner, bannerBox, listener(GrATBannerListener.class));
        // createBannerAd places the banner view at once; the show callback comes only after
        // loadBannerAd.
        assertEquals(1, bannerBox.getChildCount());
        ad.loadBannerAd();
        await(() -> heard.contains("onBannerShow"));
        assertShowLogged("banner_1", "Banner", "onBannerShow");
        // a second banner replaces it; the first one's close leaves the second in its container
        ViewGroup first = (ViewGroup) bannerBox.getChildAt(0);
        FrameLayout secondBox = new FrameLayout(activity);
        ad.createBannerAd(activity, banner, secondBox, listener(GrATBannerListener.class));
        // Clicking child 1 of the first banner's view closes that banner; onBannerClose is heard
        // and the second box keeps its one child.
        first.getChildAt(1).performClick();
        assertTrue(heard.contains("onBannerClose"));
        assertEquals(1, secondBox.getChildCount());

        GRADParams reward = params("reward_1");
        // The user id reaches the show upload inside its extension field as user_id=player_1.
        reward.setUserID("player_1");
        ad.createRewardVideoAd(activity, reward, listener(GrATRewardVideoListener.class));
        ad.loadRewardVideoAd();
        await(ad::getRewardVideoAd);
        ad.showRewardVideoAd(activity);
        await(() -> heard.contains("onRewardedVideoAdClosed"));
        assertTrue(heard.contains("onReward"));
        // Once closed, the reward video is no longer ready.
        assertFalse(ad.getRewardVideoAd());
        assertTrue(assertShowLogged("reward_1", "RewardedVideo", "onRewardedVideoAdPlayStart").get("extension").contains("user_id=player_1"));

        ad.createInteractionAd(activity, params("inter_1"), listener(GrATInterstitialListener.class));
        ad.loadInteractionAd();
        await(ad::getInteractionAd);
        ad.showInteractionAd(activity);
        await(() -> heard.contains("onInterstitialAdClose"));
        assertShowLogged("inter_1", "Interstitial", "onInterstitialAdShow");

        // an empty placement: load fails, is error-logged, and there is nothing to show
        heard.clear();
        ad.createInteractionAd(activity, params(""), listener(GrATInterstitialListener.class));
        ad.loadInteractionAd();
        await(() -> heard.contains("onInterstitialAdLoadFail"));
        // After a failed load there is nothing to show, and the show is logged as not loaded.
        ad.showInteractionAd(activity);
        assertTrue(logs("solsavio").contains("InterstitialAd is not loaded"));
        // An empty splash placement fails the same way, reported as onNoAdError.
        ad.loadSplashAd(activity, params(""), splashBox, listener(GrATSplashAdListener.class));
        await(() -> heard.contains("onNoAdError"));
        assertErrorLogged(errorsBefore, "Interstitial", "onInterstitialAdLoadFail");
        assertErrorLogged(errorsBefore, "Splash", "onNoAdError");
    }

    private static GRADParams params(String codeId) {
        GRADParams p = new GRADParams();
        p.setCodeId(codeId);
        return p;
    }

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            heard.add(m.getName());
            // Only the first argument is kept, which for the show callbacks is the ATAdInfo read
            // by assertShowLogged.
            args.put(m.getName(), a == null ? null : a[0]);
            return null;
        });
    }

    /** The ad log of the show the listener heard (waits for the upload, which runs off the UI thread). */
    private Map<String, String> assertShowLogged(String slot, String format, String callback) throws Exception {
        // Reads the latest ATAdInfo of that callback and matches the upload by its show id,
        // searching from the first request.
        ATAdInfo info = (ATAdInfo) args.get(callback);
        Map<String, String> log = waitFor(0, "/api/ad/slot", "show_id", info.getShowId());
        assertEquals("1001", log.get("game_id"));
        assertEquals(slot, log.get("slot_id"));
        assertEquals(format, log.get("ad_format"));
        // ecpm is compared as text: getEcpm() joined to an empty string against the uploaded
        // field.
        assertEquals(info.getEcpm() + "", log.get("ecpm"));
        return log;
    }

    private void assertErrorLogged(int from, String format, String event) throws Exception {
        Map<String, String> log = waitFor(from, "/api/ad/error", "event", event);
        // Error uploads for an empty placement carry an empty slot_id and say so in info.
        assertEquals("", log.get("slot_id"));
        assertEquals(format, log.get("ad_format"));
        assertTrue(log.get("info").contains("placement id is empty"));
    }

    private Map<String, String> waitFor(int from, String path, String key, String value) throws Exception {
        // Polls every 20 ms for up to 10 seconds; each pass fetches the requests again, since
        // uploads run off the UI thread.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            List<Map<String, String>> all = server.requests(path);
            // Math.min keeps the start inside the list when fewer than from requests exist, so
            // subList cannot throw.
            for (Map<String, String> f : all.subList(Math.min(from, all.size()), all.size())) {
                if (value.equals(f.get(key))) {
                    return f;
                }
            }
        }
        throw new AssertionError("nothing at " + path + " with " + key + "=" + value);
    }
}
