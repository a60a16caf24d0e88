/*
 * Checks the ad-slot state calls against the recorded server. A fresh slot reports normal. A slot
 * whose uploaded logs reach the limit set on the server reports expired, and a slot marked closed
 * reports closed. The splash check with an empty id reports error. States arrive through a
 * callback, so each call is followed by an await on the list size before the list is read, and
 * lastCheck reads back the fields the latest check sent.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;

import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.sdk.net.model.GrADSlot;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GrAPIAdStateTest extends SdkTestSupport {

    /** The slot state the server keeps (normal, expired once its logs reach the limit, closed), and the error state on a bad reply (splash check). */
    @Test
    public void slotStateFromServerElseError() {
        GRToken token = initAndLogin();
        server.setSlotLimit("slot_7", 2);
        server.setSlotClosed("slot_8", true);
        // A thread-safe list, since the state callback and the polling test thread may both touch
        // it.
        final List<String> states = new CopyOnWriteArrayList<>();
        GrAPI.getInstance().grCheckADState(activity, "slot_7", states::add);
        await(() -> states.size() == 1);
        assertEquals(Constants.GR_CHECK_AD_SLOT_NORMAL, states.get(0));
        Map<String, String> sent = lastCheck();
        assertEquals("slot_7", sent.get("slot_id"));
        assertEquals("1001", sent.get("game_id"));
        assertEquals("50000001", sent.get("ad_appid"));
        assertEquals(String.valueOf(token.getUserID()), sent.get("uid"));

        // the slot's reports are complete once its logs reach the limit
        for (int i = 0; i < 2; i++) {
            GrADSlot slot = new GrADSlot();
            slot.setSlotID("slot_7");
            GrAPI.getInstance().grUploadADLog(activity, slot);
        }
        // Waits until both log uploads for slot_7 are recorded, so the next check sees the limit
        // of 2 already reached; checking earlier could still answer normal.
        await(() -> server.requests("/api/ad/slot").stream().filter(f -> "log".equals(f.get("action")) && "slot_7".equals(f.get("slot_id"))).count() == 2);
        GrAPI.getInstance().grCheckADState(activity, "slot_7", states::add);
        await(() -> states.size() == 2);
        GrAPI.getInstance().grCheckADState(activity, "slot_8", states::add);
        await(() -> states.size() == 3);
        assertEquals(Arrays.asList(Constants.GR_CHECK_AD_SLOT_EXPIRED, Constants.GR_CHECK_AD_SLOT_CLOSE), states.subList(1, 3));

        // an empty slot id: the server answers another code
        GrConnectSDK.getInstance().checkGrSplashADState(activity, "", states::add);
        await(() -> states.size() == 4);
        assertEquals(Constants.GR_CHECK_AD_SLOT_ERROR, states.get(3));
        assertEquals("", lastCheck().get("uid"));
    }

    /**
     * Returns the last request on /api/ad/slot with action check, or null if there is none; each
     * later match overwrites the earlier one in the loop.
     */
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
