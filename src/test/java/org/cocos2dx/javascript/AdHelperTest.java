package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gr.sdk.ad.GrATRewardVideoAd;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class AdHelperTest extends SdkTestSupport {

    /** The game's ad bridge, started by AppActivity: banner show/hide, interstitial and reward video with their scripts. */
    @Test
    public void gameShowsBannerInterstitialAndRewardVideo() throws Exception {
        int logsBefore = server.requests("/api/ad/slot").size();
        Robolectric.buildActivity(AppActivity.class).setup();
        // AdHelper.init ran for the first AppActivity of this process (now or in an earlier test)
        final List<?> rewards = (List<?>) field("mRewardVideoAdList");
        await(() -> rewards.size() == 2 && ((GrATRewardVideoAd) rewards.get(0)).isAdReady()
                && ((GrATRewardVideoAd) rewards.get(1)).isAdReady() && AdHelper.interstitialIsReady());

        View bannerLayout = (View) field("mBannerExpressLayout");
        AdHelper.showBannerAd();
        await(() -> logged(logsBefore, "YOUR_BANNER_PLACEMENT_ID", "Banner"));
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        AdHelper.hideBannerAd();
        assertEquals(View.GONE, bannerLayout.getVisibility());

        AdHelper.showInterstitialAd();
        await(() -> logs("SdkStub").contains("evalString GlobalScript.fullScreenVideoAdCallback()"));
        await(() -> logged(logsBefore, "YOUR_INTERSTITIAL_PLACEMENT_ID", "Interstitial"));
        assertTrue(logs("AppActivity").contains("gameAnalyticsOnEvent : interstitial_close"));

        // both placements play; a third request finds none ready and loads them
        AdHelper.showRewardVideoAd();
        AdHelper.showRewardVideoAd();
        AdHelper.showRewardVideoAd();
        assertTrue(logs("AdHelper").contains("加载中，请稍后"));
        assertFalse(AdHelper.rewardVideoIsReady());
        await(() -> logs("SdkStub").contains("evalString GlobalScript.rewardVideoAdCallback(true)"));
        await(() -> logged(logsBefore, "YOUR_REWARD_VIDEO_PLACEMENT_ID_1", "RewardedVideo"));
        await(() -> logged(logsBefore, "YOUR_REWARD_VIDEO_PLACEMENT_ID_2", "RewardedVideo"));
        assertTrue(logs("AppActivity").contains("gameAnalyticsOnEvent : video_gift"));
        AdHelper.checkRewardVideoIsReady();
        await(AdHelper::rewardVideoIsReady);

        // a ready ad that fails to play: the script hears of no reward and the placement loads again
        GrATRewardVideoAd ad = (GrATRewardVideoAd) rewards.get(0);
        ad.show(AppActivity.instance);
        ad.show(AppActivity.instance);
        await(() -> logs("SdkStub").contains("evalString GlobalScript.rewardVideoAdCallback(false)"));
        await(ad::isAdReady);
    }

    private static Object field(String name) throws Exception {
        Field f = AdHelper.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Whether the server got a show log of this placement, in this format, during this test. */
    private boolean logged(int from, String slot, String format) {
        List<Map<String, String>> all = server.requests("/api/ad/slot");
        for (Map<String, String> f : all.subList(from, all.size())) {
            if (slot.equals(f.get("slot_id")) && "log".equals(f.get("action")) && format.equals(f.get("ad_format"))) {
                return true;
            }
        }
        return false;
    }
}
