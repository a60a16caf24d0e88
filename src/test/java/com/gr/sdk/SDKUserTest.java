/*
 * Checks ad-view counting in SolsavioUser. After SDK init reports 0, the first three postAdCount
 * calls log no ad_watch event, each further call logs one, and the stored count stays at three.
 */
package com.gr.sdk;

import static org.junit.Assert.assertEquals;

import com.solsavio.game.sdk.plugin.SolsavioUser;
import com.solsavio.mobile.GrAPI;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.util.Collections;

public class SDKUserTest extends SdkTestSupport {

    @Test
    public void adViewsCountUpToTheMaximumThenEachSendsAdWatch() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        SolsavioUser user = SolsavioUser.getInstance();
        String adWatch = "AppLog.onEventV3 ad_watch {\"ad_title\":\"ad times exceed\",\"ad_count\":3}";
        for (int i = 0; i < 3; i++) {
            user.postAdCount(1);
        }
        // Counts exact matches in the stub log, so the expected JSON must match the logged text
        // exactly, field order included.
        assertEquals(0, Collections.frequency(logs("SdkStub"), adWatch));
        user.postAdCount(1);
        user.postAdCount(1);
        assertEquals(2, Collections.frequency(logs("SdkStub"), adWatch));
        assertEquals(3, ImageUtils.getIntKeyForValue(activity, "SOLSAVIO_AD_COUNT"));
    }
}
