package com.solsavio.sdk.net.model;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.util.Map;

public class PhoneModelTest extends SdkTestSupport {

    @Test
    public void loginSendsTheStoredDeviceValuesOrTheirLiveFallbacks() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        // the activation during init stored the profile; the game changes some of it
        PhoneModel model = PhoneModel.getInstance(activity);
        model.setDeviceModel("SM G9910");
        model.setOaid("oaid-5");
        model.setSystem("");
        model.setApp_version("");
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        Map<String, String> login = null;
        for (Map<String, String> request : server.requests("/user/sdk_passport.php")) {
            if ("login".equals(request.get("action"))) {
                login = request;
            }
        }
        assertEquals("SM-G9910", login.get("device_model"));
        assertEquals("oaid-5", login.get("oaid"));
        assertEquals(Build.VERSION.RELEASE, login.get("system"));
        assertEquals("1.0", login.get("app_version"));
    }
}
