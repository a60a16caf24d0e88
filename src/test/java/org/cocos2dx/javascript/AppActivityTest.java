/*
 * Starts AppActivity under Robolectric and waits until the AppActivity log holds a line starting
 * with onLoginResult. It then checks the static instance, the logged init code 0, and that the
 * login line repeats the token and username GRSDK holds. GrAPI reports that same username as the
 * account.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start: Android brings up AppActivity, which inits the SDK against the stand-in
 * server and, once told onInitResult(0), logs in; the game logs what it is told.
 */
public class AppActivityTest extends SdkTestSupport {

    @Test
    public void appActivityInitsTheSdkAndLogsIn() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Waits on the AppActivity log, where this start path records what the game is told.
        await(() -> loginLine() != null);

        assertSame(app, AppActivity.instance);
        assertTrue(logs("AppActivity").contains("onInitResult code : 0"));
        GRToken token = GRSDK.getInstance().getUToken();
        assertFalse(token.getToken().isEmpty());
        assertTrue(loginLine(), loginLine().startsWith("onLoginResult suc : true code : "));
        // The spaces around each value stop a longer token or name from matching.
        assertTrue(loginLine(), loginLine().contains(" token : " + token.getToken() + " "));
        assertTrue(loginLine(), loginLine().contains(" username : " + token.getUsername() + " "));
        assertEquals(token.getUsername(), GrAPI.getInstance().grGetAccount(app));
    }

    /**
     * Returns the first login line, or null while login is still pending.
     */
    private static String loginLine() {
        for (String line : logs("AppActivity")) {
            if (line.startsWith("onLoginResult")) {
                return line;
            }
        }
        return null;
    }
}
