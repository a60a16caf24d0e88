/*
 * Checks the device fields sent with the login request to /user/sdk_passport.php. Values the game
 * set on PhoneModel after init are sent, with the model's space turned into a hyphen. Emptied
 * values fall back to Build.VERSION.RELEASE and app version 1.0. The battery value is the first
 * level broadcast after init, not a later one.
 */
package com.solsavio.sdk.net.model;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.util.Map;

/** Device data: PhoneModel's stored values and live fallbacks, GrBatteryReceiver's level. */
public class PhoneModelTest extends SdkTestSupport {

    @Test
    public void loginSendsTheStoredDeviceValuesTheirLiveFallbacksAndTheFirstBatteryLevel() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        // the activation during init stored the profile; the game changes some of it
        PhoneModel model = PhoneModel.getInstance(activity);
        model.setDeviceModel("SM G9910");
        model.setOaid("oaid-5");
        // Empty values here make the login send the live values instead.
        model.setSystem("");
        model.setApp_version("");
        // the receiver keeps the first level after init and unregisters
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        // Idling delivers each broadcast before the next one is sent, so the order of the two
        // levels is fixed.
        shadowOf(getMainLooper()).idle();
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 12));
        shadowOf(getMainLooper()).idle();
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        Map<String, String> login = null;
        // Keeps the last request whose action is login, skipping other actions sent to the same
        // path.
        for (Map<String, String> request : server.requests("/user/sdk_passport.php")) {
            if ("login".equals(request.get("action"))) {
                login = request;
            }
        }
        // Sent with a hyphen where the stored model had a space.
        assertEquals("SM-G9910", login.get("device_model"));
        assertEquals("oaid-5", login.get("oaid"));
        assertEquals(Build.VERSION.RELEASE, login.get("system"));
        assertEquals("1.0", login.get("app_version"));
        assertEquals("57", login.get("battery"));
    }
}
