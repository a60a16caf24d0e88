/*
 * Manages banner, interstitial and rewarded-video ads for the game activity and reports outcomes
 * to the JavaScript side of the game. init registers two reward placement IDs, sets up the
 * rewarded ads one after another, the bottom banner and one interstitial, then starts a timer that
 * reloads whatever is not ready. The show and hide methods post their work to the UI thread, while
 * calls into script go through runOnGLThread and Cocos2dxJavascriptJavaBridge.evalString. All
 * state lives in static fields shared by the UI thread, the ad listeners and the timer thread. The
 * reward flag is cleared when a video is shown, set by onReward and read when the video closes.
 */
package org.cocos2dx.javascript;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.gr.sdk.ad.GrATBannerView;
import com.gr.sdk.ad.GrATInterstitial;
import com.gr.sdk.ad.GrATRewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * All members are static, so the class holds one ad setup per process and depends on
 * AppActivity.instance being set before any method runs.
 */
public class AdHelper {

    /**
     * Index-aligned with mRewardVideoIsInit and mRewardVideoAdList: entry i of each refers to the
     * same placement.
     */
    private static List<String> mRewardVideoCodeIdList = new ArrayList<>();
    private static String mBannerId = "YOUR_BANNER_PLACEMENT_ID";
    private static String mInterstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Ads are appended in placement order as each one is created, so index i here matches index i
     * of mRewardVideoCodeIdList, which showRewardVideoAd relies on when it passes the ID to show.
     */
    private static List<GrATRewardVideoAd> mRewardVideoAdList = new ArrayList<>();

    /**
     * True only if onReward fired between the last showRewardVideoAd and the close of that video;
     * its value at close decides the result reported to script.
     */
    private static boolean adVideoRewardCanReward = false;

    /**
     * Marks which placements have already had an ad object created, so initRewardVideoAd skips
     * them on later calls.
     */
    private static List<Boolean> mRewardVideoIsInit = new ArrayList<>();
    private static GrATInterstitial mInterstitialAd = null;
    /**
     * Guards initInterstitialAd so that a second call does not replace mInterstitialAd and its
     * listener.
     */
    private static boolean isInterstitialAdInitFinish = false;

    private static GrATBannerView mBannerView = null;
    private static FrameLayout mBannerExpressLayout = null;

    /**
     * Set once the first banner load succeeds and never cleared; showBannerAd needs it before
     * making the container visible.
     */
    private static boolean bannerLoadSuccss = false;
    /**
     * Records whether the game currently wants the banner, so a load that finishes later knows
     * whether to reveal it.
     */
    private static boolean bannerShowStatus = false;

    /**
     * Passing false makes the timer thread non-daemon, and TimerTask runs happen on that thread,
     * not the UI thread.
     */
    private static Timer checkTimer = new Timer(false);
    private static TimerTask checkTask = new TimerTask() {
        @Override
        public void run() {
            showToast("AdHelper", "checkTask run");
            checkRewardVideoIsReady();
        }
    };

    /**
     * Called both by the timer and from outside; it triggers loads but returns nothing, so callers
     * learn readiness through the other query methods.
     */
    public static void checkRewardVideoIsReady() {
        showToast("AdHelper", "checkRewardVideoIsReady--");
        for (int i = 0; i < mRewardVideoAdList.size(); ++i) {
            if (!mRewardVideoAdList.get(i).isAdReady()) {
                mRewardVideoAdList.get(i).load();
            }
        }
        // Called only to trigger an interstitial load when none is ready; its boolean result is
        // ignored here.
        interstitialIsReady();
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5 = 138.0, cast to 138.
     */
    private static int dip2px(float dpValue) {
        float scale = AppActivity.instance.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clearing bannerShowStatus also stops a banner that finishes loading later from being shown
     * by onBannerLoaded.
     */
    public static void hideBannerAd() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("AdHelper", "begin hideBannerAd");
                bannerShowStatus = false;
                if (null != mBannerExpressLayout) {
                    mBannerExpressLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The two ID entries and the two false flags must be added in matching order, since
     * initRewardVideoAd reads the flag at index i for the ID at index i. Each call appends another
     * pair and schedules checkTask again.
     */
    public static void init() {

        mRewardVideoCodeIdList.add("YOUR_REWARD_VIDEO_PLACEMENT_ID_1");
        mRewardVideoCodeIdList.add("YOUR_REWARD_VIDEO_PLACEMENT_ID_2");

        mRewardVideoIsInit.add(false);
        mRewardVideoIsInit.add(false);

        // Creates only the first reward placement; the second is created from that ad's
        // onRewardedVideoAdLoaded callback.
        initRewardVideoAd();
        initBannerAd();
        initInterstitialAd();

        // The first check runs 2 minutes (120000 ms) after init, then every 3 minutes (180000 ms).
        checkTimer.schedule(checkTask, 2 * 60 * 1000, 3 * 60 * 1000);
    }

    public static void initBannerAd() {
        showToast("AdHelper", "initBannerAd");

        RelativeLayout.LayoutParams contentViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // A full-screen overlay added on top of the existing content view, so the banner sits
        // above the game surface without changing its layout.
        RelativeLayout contentLayout = new RelativeLayout(AppActivity.instance);
        AppActivity.instance.addContentView(contentLayout, contentViewLayoutParams);

        DisplayMetrics displayMetrics = AppActivity.instance.getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        // Banner keeps a 4:1 width-to-height ratio across the full screen width.
        int height = (int)(width / 4.0f);

        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(width, height);
        // Pins the banner to the bottom edge: on a 1080 x 1920 screen the height is 270 and the
        // top margin is 1920 - 270 = 1650.
        int bannerMarginTop = displayMetrics.heightPixels - height;
        bannerLayoutParams.topMargin = bannerMarginTop;
        // Width equals widthPixels, so this margin works out to 0.
        bannerLayoutParams.leftMargin = (displayMetrics.widthPixels - width) / 2;

        mBannerExpressLayout = new FrameLayout(AppActivity.instance);
        contentLayout.addView(mBannerExpressLayout, bannerLayoutParams);

        mBannerView = new GrATBannerView(AppActivity.instance);

        mBannerView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        mBannerExpressLayout.addView(mBannerView);

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                showToast("AdHelper", "onBannerLoaded");
                bannerLoadSuccss = true;
                // Reveals the banner on load only if showBannerAd was called earlier and
                // hideBannerAd has not been called since.
                if (bannerShowStatus && null != mBannerExpressLayout) {
                    mBannerExpressLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                showToast("AdHelper", "onBannerFailed：" + adError.printStackTrace());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                showToast("AdHelper", "onBannerClicked:" + entity.toString());
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                showToast("AdHelper", "onBannerShow:" + entity.toString());
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                showToast("AdHelper", "onBannerClose:" + entity.toString());
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                showToast("AdHelper", "onBannerAutoRefreshed:" + entity.toString());
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                showToast("AdHelper", "onBannerAutoRefreshFail");
            }
        });
        mBannerView.setPlacementId(mBannerId);
        mBannerView.loadAd();
        // The container starts hidden even while the ad loads, so nothing appears until
        // showBannerAd is called.
        mBannerExpressLayout.setVisibility(View.GONE);
    }

    private static void initInterstitialAd() {
        if (isInterstitialAdInitFinish) {
            return;
        }
        isInterstitialAdInitFinish = true;
        showToast("AdHelper", "initInterstitialAd");
        // The interstitial is created with a single fixed placement ID, which showInterstitialAd
        // passes again when showing it.
        mInterstitialAd = new GrATInterstitial(AppActivity.instance, mInterstitialId);

        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                showToast("AdHelper", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                showToast("AdHelper", "onInterstitialAdLoadFail:\n" + adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                showToast("AdHelper", "onInterstitialAdClicked:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                showToast("AdHelper", "onInterstitialAdShow:\n" + entity.toString());
                AppActivity.gameAnalyticsOnEvent("interstitial_show");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                showToast("AdHelper", "onInterstitialAdClose:\n" + entity.toString());
                AppActivity.gameAnalyticsOnEvent("interstitial_close");
                // Tells script that the interstitial has finished, then starts loading the next
                // one so a later show can succeed.
                interstitialVideoAdCallback();
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                showToast("AdHelper", "onInterstitialAdVideoStart:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                showToast("AdHelper", "onInterstitialAdVideoEnd:\n" + entity.toString());
                AppActivity.gameAnalyticsOnEvent("interstitial_end");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                showToast("AdHelper", "onInterstitialAdVideoError:\n" + adError.printStackTrace());
            }
        });
        mInterstitialAd.load();
    }

    // Initializes the first not yet initialized placement; the next one follows once this one has loaded.
    private static void initRewardVideoAd() {
        for (int i = 0; i < mRewardVideoCodeIdList.size(); ++i) {
            if (mRewardVideoIsInit.get(i)) {
                continue;
            }
            // Marked before the load starts, so a repeated call while this ad is still loading
            // moves on to the next placement or does nothing.
            mRewardVideoIsInit.set(i, true);
            showToast("AdHelper", "initRewardVideoAd i:" + i);
            final GrATRewardVideoAd rewardVideoAd = new GrATRewardVideoAd(AppActivity.instance, mRewardVideoCodeIdList.get(i));

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("user_id", "test_userid_001");
            map.put("user_custom_data", "test_userdata_001");
            rewardVideoAd.setLocalExtra(map);

            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    showToast("AdHelper", "onRewardedVideoAdLoaded");
                    // Chains creation of the next uninitialized placement; once every flag is true
                    // this call loops through the list and creates nothing.
                    initRewardVideoAd();
                }
                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    showToast("AdHelper", "onRewardedVideoAdFailed error:" + adError.printStackTrace());
                }
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    showToast("AdHelper", "onRewardedVideoAdPlayStart:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    showToast("AdHelper", "onRewardedVideoAdPlayEnd:\n" + entity.toString());
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    showToast("AdHelper", "onRewardedVideoAdPlayFailed error:" + adError.printStackTrace());
                    // The script hears that no reward was earned, and the placement loads again.
                    rewardVideoAdCallback(false);
                    rewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    showToast("AdHelper", "onRewardedVideoAdClosed:\n" + entity.toString());
                    // Reports true only if onReward arrived during this viewing, then reloads the
                    // same placement for the next show.
                    rewardVideoAdCallback(adVideoRewardCanReward);
                    rewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    showToast("AdHelper", "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    Log.e("AdHelper", "onReward:\n" + entity.toString());
                    // Only sets the flag; the result reaches script when the video closes.
                    adVideoRewardCanReward = true;
                }
            });
            rewardVideoAd.load();
            // Added to the list right after load starts, before it is ready; readiness is checked
            // with isAdReady at use time.
            mRewardVideoAdList.add(rewardVideoAd);
            // Stops after one placement so the placements are created one at a time.
            break;
        }
    }

    /**
     * Returns false when the interstitial does not exist yet or is not ready, and in the not-ready
     * case it also starts a load.
     */
    public static boolean interstitialIsReady() {
        if (null == mInterstitialAd) {
            return false;
        }
        if (mInterstitialAd.isAdReady()) {
            return true;
        }
        mInterstitialAd.load();
        return false;
    }

    public static void interstitialVideoAdCallback() {
        // Script evaluation is posted to the GL thread, where the JavaScript engine runs.
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String script = "GlobalScript.fullScreenVideoAdCallback()";
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * The analytics event is sent on the calling thread right away, while the script callback runs
     * later on the GL thread.
     */
    public static void rewardVideoAdCallback(final boolean status) {
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The boolean is concatenated into the call text, producing
                // GlobalScript.rewardVideoAdCallback(true) or
                // GlobalScript.rewardVideoAdCallback(false).
                String script = "GlobalScript.rewardVideoAdCallback(" + status + ")";
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
        if (status) {
            AppActivity.gameAnalyticsOnEvent("video_gift");
        }
    }

    /**
     * True as soon as any placement is ready; only when none is ready does it request a load on
     * every placement and return false.
     */
    public static boolean rewardVideoIsReady() {
        for (int i = 0; i < mRewardVideoAdList.size(); ++i) {
            if (mRewardVideoAdList.get(i).isAdReady()) {
                return true;
            }
        }
        for (int i = 0; i < mRewardVideoAdList.size(); ++i) {
            mRewardVideoAdList.get(i).load();
        }
        return false;
    }

    /**
     * The flag is set before the load check, so calling this before the first load finishes still
     * shows the banner later through onBannerLoaded.
     */
    public static void showBannerAd() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("AdHelper", "begin showBannerAd 1");
                bannerShowStatus = true;
                if (null != mBannerExpressLayout && bannerLoadSuccss) {
                    showToast("AdHelper", "begin showBannerAd 2");
                    mBannerExpressLayout.setVisibility(View.VISIBLE);
                    if (null != mBannerView) {
                        // Each successful show also requests a fresh banner ad.
                        mBannerView.loadAd();
                    }
                }
            }
        });
    }

    public static void showInterstitialAd() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no interstitial is ready, nothing is shown and no load is started here;
                // loading relies on the close handler, interstitialIsReady or the timer.
                if (null != mInterstitialAd && mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(AppActivity.instance, mInterstitialId);
                }
            }
        });
    }

    /**
     * Returns true as soon as the work is posted, before the UI thread checks readiness, so the
     * result does not say whether a video was shown.
     */
    public static boolean showRewardVideoAd() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reset before showing so that a reward from an earlier viewing cannot count for
                // this one.
                adVideoRewardCanReward = false;
                for (int i = 0; i < mRewardVideoAdList.size(); ++i) {
                    if (mRewardVideoAdList.get(i).isAdReady()) {
                        // Shows the first ready placement in list order, so the first placement is
                        // preferred whenever both are ready.
                        mRewardVideoAdList.get(i).show(AppActivity.instance, mRewardVideoCodeIdList.get(i));

                        AppActivity.gameAnalyticsOnEvent("video_exposure");

                        return;
                    }
                }
                // Reached only when no placement is ready; the message is just logged, and loads
                // are requested for the placements that are not ready.
                showToast("加载中，请稍后");
                for (int i = 0; i < mRewardVideoAdList.size(); ++i) {
                    if (!mRewardVideoAdList.get(i).isAdReady()) {
                        mRewardVideoAdList.get(i).load();
                    }
                }
            }
        });
        return true;
    }

    /**
     * Despite the name, both overloads only write a debug log entry; the one-argument form uses
     * the AdHelper tag.
     */
    private static void showToast(String content) {
        Log.d("AdHelper", content);
    }

    private static void showToast(String tag, String content) {
        Log.d(tag, content);
    }
}
