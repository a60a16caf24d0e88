package com.solsavio.sdk.net.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.util.Map;

public class GrBatteryReceiverTest extends SdkTestSupport {

    @Test
    public void theFirstBatteryLevelAfterInitIsKeptAndSentWithTheLogin() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        shadowOf(getMainLooper()).idle();
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 12));
        shadowOf(getMainLooper()).idle();
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        Map<String, String> login = null;
        for (Map<String, String> request : server.requests("/user/sdk_passport.php")) {
            if ("login".equals(request.get("action"))) {
                login = request;
            }
        }
        assertEquals("57", login.get("battery"));
    }
}
