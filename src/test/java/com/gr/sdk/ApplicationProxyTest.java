package com.gr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * The application start runs the configured proxies. AppApplication made its calls before
 * the set-up started the stand-in server and cleared the logs, so the test makes the create call
 * again through GrAPI, as Android's host would.
 */
public class ApplicationProxyTest extends SdkTestSupport {

    @Test
    public void applicationCreateRunsTheProxies() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, GRSDK.getInstance().getApplication());
        int initLogs = initAdLogs();

        GrAPI.getInstance().grOnAppCreate(app);

        List<String> sdk = logs("SdkStub");
        // SolsavioApplication: type 1 (TouTiao) with its aid
        assertTrue(sdk.toString(), startsWith(sdk, "AppLog.init aid=100001 channel=lumora"));
        // TopOnAdProxyApplication: the ad app id and key of the meta-data, agent and site id as channels
        assertTrue(sdk.contains("ATSDK.init appId=50000001 appKey=ad_key_0001 channel=10 subChannel=20 networkLogDebug=true"));
        // BuglyProxyApplication: the crash report with its user strategy
        assertTrue(sdk.contains("CrashReport.initCrashReport appId=bugly_app_id debug=false channel=67 version="
                + GrAPI.getInstance().getVersion() + "_1001 reportDelay=1000"));
        await(() -> initAdLogs() > initLogs);
    }

    @Test
    public void kuaishouTypeIsLeftToTheUserPlugin() {
        GRSDK.getInstance().developInfo.setProperty("SOLSAVIO_INIT_SDK_TYPE", "3");
        try {
            GrAPI.getInstance().grOnAppCreate(RuntimeEnvironment.getApplication());
        } finally {
            GRSDK.getInstance().developInfo.setProperty("SOLSAVIO_INIT_SDK_TYPE", "1");
        }
        List<String> sdk = logs("SdkStub");
        assertFalse(sdk.toString(), startsWith(sdk, "TurboAgent.init"));
        assertFalse(startsWith(sdk, "AppLog.init"));
        assertTrue(startsWith(sdk, "ATSDK.init"));
    }

    private int initAdLogs() {
        int n = 0;
        for (Map<String, String> f : server.requests("/api/ad/slot")) {
            if ("log".equals(f.get("action")) && "init".equals(f.get("ad_format")) && "1001".equals(f.get("game_id"))) {
                n++;
            }
        }
        return n;
    }

    private static boolean startsWith(List<String> lines, String prefix) {
        for (String line : lines) {
            if (line.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
