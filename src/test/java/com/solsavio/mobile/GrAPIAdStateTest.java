package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;

import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GrAPIAdStateTest extends SdkTestSupport {

    /** J22: the slot state the server gives (for the player), and the error state on a bad reply (splash check). */
    @Test
    public void slotStateFromServerElseError() {
        GRToken token = initAndLogin();
        final List<String> states = new CopyOnWriteArrayList<>();
        GrAPI.getInstance().grCheckADState(activity, "slot_7", states::add);
        await(() -> states.size() == 1);
        assertEquals(Constants.GR_CHECK_AD_SLOT_NORMAL, states.get(0));
        Map<String, String> sent = lastCheck();
        assertEquals("slot_7", sent.get("slot_id"));
        assertEquals("1001", sent.get("game_id"));
        assertEquals(String.valueOf(token.getUserID()), sent.get("uid"));

        // an empty slot id: the server answers another code
        GrConnectSDK.getInstance().checkGrSplashADState(activity, "", states::add);
        await(() -> states.size() == 2);
        assertEquals(Constants.GR_CHECK_AD_SLOT_ERROR, states.get(1));
        assertEquals("", lastCheck().get("uid"));
    }

    private Map<String, String> lastCheck() {
        Map<String, String> last = null;
        for (Map<String, String> f : server.requests("/api/ad/slot")) {
            if ("check".equals(f.get("action"))) {
                last = f;
            }
        }
        return last;
    }
}
