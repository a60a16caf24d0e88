/*
 * Tests QQ login and QQ binding through GrAPI, playing the QQ app by feeding its answers back
 * through grOnActivityResult. For login, a cancel gives onLoginCancel and an error gives a failed
 * login. For binding, both give code 10045. A new openid registers a player once, and the same
 * openid later logs that player in again. Binding needs a logged-in player, and the QQ nick name
 * and head url it stores are what the SDK then returns.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsavio.game.sdk.SolsavioBindListener;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.status.GrBaseInfo;
import com.solsavio.sdk.net.model.RegInfo;
import com.solsavio.statistics.util.GrRUtil;
import com.solsavio.testing.SdkTestSupport;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class GrAPIQQTest extends SdkTestSupport {

    /**
     * Binding results as "code nick head", in arrival order.
     */
    private final List<String> results = new ArrayList<>();
    private final SolsavioBindListener bindListener = new SolsavioBindListener() {
        public void onBandingResult(int code, String nickName, String headUrl) {
            results.add(code + " " + nickName + " " + headUrl);
        }
    };

    /** Plays the QQ app: answers the login it was asked for (11101) through the game's onActivityResult. */
    private void qqAnswers(int resultCode, Intent data) {
        // Each call must have started a QQ login screen; reading it also removes it from the
        // started list for the next call.
        assertEquals(Tencent.REQUEST_LOGIN, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        GrAPI.getInstance().grOnActivityResult(Tencent.REQUEST_LOGIN, resultCode, data, activity);
    }

    private static Intent player(String openid) {
        // The access token is built from the openid, and the expiry extra is passed as a string.
        return new Intent().putExtra(Tencent.EXTRA_OPENID, openid).putExtra(Tencent.EXTRA_ACCESS_TOKEN, "at-" + openid)
                .putExtra(Tencent.EXTRA_EXPIRES_IN, "7776000");
    }

    private static Intent error(String msg) {
        // Error code -6 is sent, but the tests check only the message and the SDK's own code
        // 10045.
        return new Intent().putExtra(Tencent.EXTRA_ERROR_CODE, -6).putExtra(Tencent.EXTRA_ERROR_MSG, msg);
    }

    @Test
    public void loginRegistersANewPlayerThenLogsInTheKnownOneCancelAndError() {
        final List<String> registered = new ArrayList<>();
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        GrAPI.getInstance().grSetRegisterListener(new SolsaVioCallBackListener.OnCallbackListener() {
            public void callback(int code, RegInfo info) {
                registered.add(code + " " + info.getU());
            }
        });

        told.clear();
        GrAPI.getInstance().grLoginQQ(activity);
        qqAnswers(Activity.RESULT_CANCELED, null);
        GrAPI.getInstance().grLoginQQ(activity);
        qqAnswers(Activity.RESULT_OK, error("qq says no"));
        // Cancel reaches only onLoginCancel; the error reaches onLoginResult false, carrying the
        // QQ message and code 10045 on the token.
        assertEquals("[onLoginCancel, onLoginResult false]", told.toString());
        assertEquals("qq says no", lastToken.getMsg());
        assertEquals(10045, lastToken.getCode());

        // A time-based openid makes the server see a new player on each run.
        String openid = "QQOPENID" + System.nanoTime();
        told.clear();
        GrAPI.getInstance().grLoginQQ(activity);
        qqAnswers(Activity.RESULT_OK, player(openid));
        awaitTold("onLoginResult true");
        GRToken first = lastToken;
        // The register listener fires once, with code 0, for the new player.
        assertEquals("[0 " + first.getUsername() + "]", registered.toString());
        assertEquals(first.getUsername(), GrAPI.getInstance().grGetAccount(activity));
        assertTrue(first.getNickName().startsWith("QQ_"));

        told.clear();
        GrAPI.getInstance().grLoginQQ(activity);
        qqAnswers(Activity.RESULT_OK, player(openid));
        awaitTold("onLoginResult true");
        assertEquals(first.getUsername(), lastToken.getUsername());
        // The same openid gives the same account and no second registration.
        assertEquals(1, registered.size());
    }

    @Test
    public void bindAnswersBoundCancelErrorAndNotLoggedIn() {
        GrBaseInfo.gSessionObj = null;   // as at a fresh start: no player logged in
        GrAPI.getInstance().grBindQQ(activity, bindListener);
        assertEquals(GrRUtil.getString(activity, "gr_no_login"), ShadowToast.getTextOfLatestToast());
        // When no player is logged in, binding shows a toast and starts no QQ screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        GRToken token = initAndLogin();
        GrAPI.getInstance().grBindQQ(activity, bindListener);
        qqAnswers(Activity.RESULT_CANCELED, null);
        GrAPI.getInstance().grBindQQ(activity, bindListener);
        qqAnswers(Activity.RESULT_OK, error("qq says no"));
        // Cancel and error both report 10045 with null nick and head.
        assertEquals("[10045 null null, 10045 null null]", results.toString());

        results.clear();
        GrAPI.getInstance().grBindQQ(activity, bindListener);
        qqAnswers(Activity.RESULT_OK, player("QQOPENID" + System.nanoTime()));
        await(() -> !results.isEmpty());
        // Nick and head are read back from GrConnectSDK after binding and must match what the
        // listener got with code 10000.
        String nick = GrConnectSDK.getInstance().getNickName(activity);
        String head = GrConnectSDK.getInstance().getHeadUrl(activity);
        assertTrue(nick.startsWith("QQ_") && head.startsWith("http"));
        assertEquals("10000 " + nick + " " + head, results.get(0));
        // The latest bind request on the server names the logged-in account.
        assertEquals(token.getUsername(), server.requests("/api/user/bindqq").get(server.requests("/api/user/bindqq").size() - 1).get("account"));
    }
}
