package com.solsavio.game.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gr.sdk.TopOnPluginSDK;
import com.gr.sdk.control.BuglySDK;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.plugin.SolsavioAD;
import com.solsavio.game.sdk.plugin.SolsavioCrash;
import com.solsavio.game.sdk.plugin.SolsavioUser;
import com.solsavio.game.sdk.plugin.SolsavioWithDraw;
import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.lang.reflect.Field;

/**
 * The plug-in list decides what the facades reach: with no list every facade does nothing and
 * answers false (the user plug-in reported as 34); with the shipped list the plug-ins are made
 * through their static getInstance() or their (Activity) constructor (the user plug-in: 33).
 * Init runs with login type "0", where only GRSDK.init reports the user plug-in.
 */
public class GRPluginFactoryTest extends SdkTestSupport {

    @Test
    public void facadesReachOnlyConfiguredPlugins() throws Exception {
        Field instance = GRPluginFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object shipped = instance.get(null);
        instance.set(null, null); // a fresh factory that has read no plug-in list
        try {
            server.setLoginType("0");
            GrAPI.getInstance().grInitSDK(activity, game);
            awaitTold("onInitUserPluginResult 34");
            assertFalse(told.contains("onInitUserPluginResult 33"));
            assertFalse(SolsavioUser.getInstance().isSupport("login"));
            assertFalse(SolsavioAD.getInstance().init(activity));
            assertFalse(SolsavioAD.getInstance().getRewardVideoAd());
            assertFalse(SolsavioWithDraw.getInstance().cash(new GRCashParams(), new GrConnectSDK.CheckGrCashListener() {
                public void result(int code) { told.add("cashResult " + code); }
            }));
            SolsavioCrash.getInstance().init();
            SolsavioCrash.getInstance().login("player-1");
            assertFalse(logs("SdkStub").contains("CrashReport.setUserId player-1"));

            GRPluginFactory.getInstance().loadPluginInfo(activity);
            GrAPI.getInstance().grInitSDK(activity, game);
            awaitTold("onInitUserPluginResult 33"); // SDKUser through its (Activity) constructor
            assertTrue(SolsavioUser.getInstance().isSupport("login"));
            assertSame(TopOnPluginSDK.getInstance(), GRPluginFactory.getInstance().initPluginWithoutActivity(GRPluginFactory.PLUGIN_TYPE_AD));
            assertTrue(SolsavioAD.getInstance().init(activity));
            SolsavioCrash.getInstance().init(); // BuglySDK has only a private constructor
            assertSame(BuglySDK.getInstance(), GRPluginFactory.getInstance().initPluginWithoutActivity(GRPluginFactory.PLUGIN_TYPE_CRASH));
            SolsavioCrash.getInstance().login("player-1");
            assertTrue(logs("SdkStub").contains("CrashReport.setUserId player-1"));
            assertFalse(told.toString(), told.toString().contains("cashResult"));
        } finally {
            instance.set(null, shipped);
        }
    }
}
