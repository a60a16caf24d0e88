/*
 * Checks the crash reporter's setup line logged after app create, and that the reported user id
 * follows login, logout and the OAID and device-id setters.
 */
package com.gr.sdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsavio.game.sdk.plugin.SolsavioCrash;
import com.solsavio.game.sdk.plugin.SolsavioUser;
import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class BuglySDKTest extends SdkTestSupport {

    @Test
    public void crashReportStartsWithChannelAndVersionAndFollowsTheUser() {
        GrAPI.getInstance().grOnAppCreate(RuntimeEnvironment.getApplication());
        // The expected version is GrAPI's version joined to 1001 by an underscore, with channel 67
        // and a report delay of 1000.
        assertTrue(logs("SdkStub").contains("CrashReport.initCrashReport appId=bugly_app_id debug=false channel=67 version="
                + GrAPI.getInstance().getVersion() + "_1001 reportDelay=1000"));
        String account = initAndLogin().getUsername();
        assertTrue(logs("SdkStub").contains("CrashReport.setUserId " + account));
        // the user plug-in's logout (the third-party login type's path) clears the user id
        SolsavioUser.getInstance().logout();
        awaitTold("onLogoutResult -81");
        List<String> calls = logs("SdkStub");
        // After the earlier setUserId with the account, logout must leave setUserId null as the
        // last crash call.
        assertEquals("CrashReport.setUserId null", calls.get(calls.size() - 1));
    }

    @Test
    public void placeholderOaidsFallBackToTheDeviceId() {
        SolsavioCrash crash = SolsavioCrash.getInstance();
        crash.setDeviceID("imei-9");
        crash.setOaid("oaid-9");
        crash.setOaid("");
        crash.setOaid("_solsavio_");
        crash.setOaid("null_solsavio_null");
        crash.setOaid(null);
        // Six setter calls yield five setUserId lines; after oaid-9, each reported id is the
        // device id imei-9 rather than the empty, placeholder or null OAID.
        assertEquals(Arrays.asList("CrashReport.setUserId imei-9", "CrashReport.setUserId oaid-9", "CrashReport.setUserId imei-9",
                "CrashReport.setUserId imei-9", "CrashReport.setUserId imei-9"), logs("SdkStub"));
    }
}
