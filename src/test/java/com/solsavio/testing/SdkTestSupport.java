package com.solsavio.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.GrSDKCallBack;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.GrAPI;
import com.solsavio.stub.server.SdkStubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: the stand-in server on the port the shipped domain configuration names, reset to
 * its defaults; the permissions granted; a game activity; a game callback that records what the
 * game is told; waiting while the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestSupport {

    protected SdkStubServer server;
    protected Activity activity;
    /** What the game was told, one "name code" entry per callback, e.g. "onInitResult 0". */
    protected final List<String> told = new CopyOnWriteArrayList<>();
    protected GRToken lastToken;

    protected final GrSDKCallBack game = new GrSDKCallBack() {
        public void onPermissionsResult(int code) { told.add("onPermissionsResult " + code); }
        public void onInitResult(int code) { told.add("onInitResult " + code); }
        public void onInitUserPluginResult(int code) { told.add("onInitUserPluginResult " + code); }
        public void onLoginResult(GRToken token) { lastToken = token; told.add("onLoginResult " + token.isSuc()); }
        public void onLoginCancel() { told.add("onLoginCancel"); }
        public void onLogoutResult(int code) { told.add("onLogoutResult " + code); }
        public void onPayResult(int code) { told.add("onPayResult " + code); }
        public void onBannerADResult(int code) { told.add("onBannerADResult " + code); }
        public void onFullVideoADResult(int code) { told.add("onFullVideoADResult " + code); }
        public void onInteractionADResult(int code) { told.add("onInteractionADResult " + code); }
    };

    @Before
    public void setUpSdk() {
        server = SdkStubServer.start(URI.create(GRSDK.getInstance().getDomain()).getPort());
        server.setLoginType("1");
        server.setUpdate(0);
        server.setCashOpen(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Idles the main looper (its clock moving on) until the condition holds, for at most 10 s. */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits until the game was told this (e.g. "onLoginResult true"). */
    protected void awaitTold(String what) {
        await(() -> told.contains(what));
    }

    /** Init (login type "1") and own-account login as a game does it; answers the token. */
    protected GRToken initAndLogin() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        return lastToken;
    }

    /** The messages logged under a tag, e.g. the stand-ins' "SdkStub". */
    protected static List<String> logs(String tag) {
        List<String> out = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }
}
