/*
 * Checks logout and exit through GrAPI. Logout is tried in both forms, with and without a
 * callback, and under login types "1" and "0". After a logout the uid reads "0", account and
 * session are empty, and grIsLogined is false. Exit must finish the activity and send a behaviour
 * event with action id 44, looked for only among events recorded after the call.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Logout and exit as a game calls them, against the stand-in server. */
public class GrAPILogoutExitTest extends SdkTestSupport {

    @Test
    public void logoutBothFormsBothLoginTypes() {
        initAndLogin();
        // Counts passport logout requests so the test can see how many each logout sends.
        int logouts = logouts();
        GrAPI.getInstance().grLogout(activity);
        awaitTold("onLogoutResult -81");
        assertEquals(logouts + 1, logouts());
        assertFalse(lastToken.isSuc());
        assertNull(lastToken.getToken());
        assertEquals("0", GrAPI.getInstance().grGetUid());
        assertFalse(GrAPI.getInstance().grIsLogined(activity));
        assertEquals("", GrAPI.getInstance().grGetAccount(activity));
        assertEquals("", GrAPI.getInstance().grGetSessionId(activity));
        // the form with a callback answers it; not logged in, the logout fails (-82)
        told.clear();
        // Moves the looper clock two seconds so this login is not taken as a fast repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        List<Integer> codes = new CopyOnWriteArrayList<>();
        GrAPI.getInstance().grLogout(activity, (code, info) -> codes.add(code));
        await(() -> codes.size() == 1);
        assertEquals(-81, (int) codes.get(0));
        assertFalse(GrAPI.getInstance().grIsLogined(activity));
        // This -82 logout sends no request: three logouts so far, but only two reach the server.
        GrAPI.getInstance().grLogout(activity, (code, info) -> codes.add(code));
        await(() -> codes.size() == 2);
        assertEquals(-82, (int) codes.get(1));
        assertEquals(logouts + 2, logouts());
        // The callback form does not also call onLogoutResult on the game's listener.
        assertFalse(told.contains("onLogoutResult -81"));
        // login type "0": the user plug-in logs out
        server.setLoginType("0");
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitUserPluginResult 33");
        told.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        GrAPI.getInstance().grLogout(activity);
        awaitTold("onLogoutResult -81");
        assertFalse(GrAPI.getInstance().grIsLogined(activity));
        assertEquals("0", GrAPI.getInstance().grGetUid());
    }

    @Test
    public void exitUploadsBehaviourAndFinishes() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitUserPluginResult 34");
        // Counts events first so exitEvent looks only at those sent after this exit.
        int events = server.requests("/event.php").size();
        GrAPI.getInstance().grExit(activity);
        assertTrue(activity.isFinishing());
        await(() -> exitEvent(events) != null);
        assertEquals("1001", exitEvent(events).get("game_id"));
    }

    /**
     * Returns the first event from index from onward with action id 44, or null.
     */
    private Map<String, String> exitEvent(int from) {
        List<Map<String, String>> events = server.requests("/event.php");
        for (Map<String, String> e : events.subList(from, events.size())) {
            if ("44".equals(e.get("sdk_action_id"))) {
                return e;
            }
        }
        return null;
    }

    private int logouts() {
        int n = 0;
        for (Map<String, String> r : server.requests("/user/sdk_passport.php")) {
            if ("logout".equals(r.get("action"))) {
                n++;
            }
        }
        return n;
    }
}
