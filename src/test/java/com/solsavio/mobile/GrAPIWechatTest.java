/*
 * Drives WeChat login and binding through GrAPI under Robolectric. Each test calls grLoginWechat
 * or grBindWechat, then wechatAnswers takes the intent the SDK started and checks that it resolves
 * to GrWXEntryActivity. It then launches that activity with an optional code, so the SDK's answer
 * path runs as it would on a device. Login is checked through the shared told list and lastToken,
 * and binding through the results list and the requests the server recorded. installWechat must
 * come before any request meant to reach the app, since without the package the bind call only
 * shows a toast.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.solsavio.game.sdk.SolsavioBindListener;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.activity.GrWXEntryActivity;
import com.solsavio.testing.SdkTestSupport;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GrAPIWechatTest extends SdkTestSupport {

    /**
     * One entry per bind callback, as "code nickName headUrl". Null values print as the word null,
     * which the cancel, denied and failed assertion relies on.
     */
    private final List<String> results = new ArrayList<>();
    private final SolsavioBindListener bindListener = new SolsavioBindListener() {
        public void onBandingResult(int code, String nickName, String headUrl) {
            results.add(code + " " + nickName + " " + headUrl);
        }
    };

    /**
     * Registers a package under the WeChat app's package name in the shadow package manager.
     * Before this runs, a bind call shows a toast and starts nothing.
     */
    private void installWechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Delivers the WeChat app's answer to the entry activity the manifest names. The stand-in
     * gives every request of this app the same code (the server takes it as the player's WeChat
     * id), so a test that logs in or binds plays its own player by the code.
     */
    private void wechatAnswers(String player) {
        // Takes the intent the SDK just started. A null here fails the next line, so each call
        // must follow a request that reached the app.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        // activityInfo.targetActivity is set only when the match is an activity-alias, so this
        // checks that the request is routed through an alias whose target is GrWXEntryActivity.
        assertEquals(GrWXEntryActivity.class.getName(),
                activity.getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
        // A null player leaves the code out, which is what the cancel, denied and send-failed
        // answers use.
        if (player != null) {
            answer.putExtra(WXAPIFactory.EXTRA_CODE, player);
        }
        // setup() takes the entry activity through create, start and resume with the answer
        // intent, so it handles the answer at once.
        Robolectric.buildActivity(GrWXEntryActivity.class, answer).setup();
    }

    @Test
    public void loginRegistersANewPlayerThenLogsInTheKnownOne() {
        final List<String> registered = new ArrayList<>();
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        GrAPI.getInstance().grSetRegisterListener(new SolsaVioCallBackListener.OnCallbackListener() {
            public void callback(int code, com.solsavio.sdk.net.model.RegInfo info) {
                registered.add(code + " " + info.getU());
            }
        });
        installWechat();
        // nanoTime makes the code unique to this run, so the first login meets an unknown id and
        // registers a new player.
        String player = "wxcode" + System.nanoTime();

        GrAPI.getInstance().grLoginWechat(activity, true);
        wechatAnswers(player);
        awaitTold("onLoginResult true");
        GRToken first = lastToken;
        // Exactly one registration callback, with code 0 and the username that the login token
        // carries.
        assertEquals(1, registered.size());
        assertEquals("0 " + first.getUsername(), registered.get(0));
        assertEquals(first.getUsername(), GrAPI.getInstance().grGetAccount(activity));
        assertTrue(first.getNickName().startsWith("WeChat_"));

        // Cleared so that the next awaitTold waits for a new login result instead of matching the
        // first one.
        told.clear();
        GrAPI.getInstance().grLoginWechat(activity, false);
        wechatAnswers(player);
        awaitTold("onLoginResult true");
        assertEquals(first.getUsername(), lastToken.getUsername());
        // Still one registration, so the same code logged the existing player in without
        // registering again.
        assertEquals(1, registered.size());
    }

    @Test
    public void bindAnswersBoundNotInstalledCancelDeniedAndFailed() {
        GRToken token = initAndLogin();

        // WeChat is not installed yet, so the call only toasts and starts no activity.
        GrAPI.getInstance().grBindWechat(activity, bindListener, false);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installWechat();
        // nextErrCode sets the error the next answer carries. The three calls below turn cancel,
        // denied and send-failed into 100332, 100331 and -3, in that order.
        WXAPIFactory.nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        GrAPI.getInstance().grBindWechat(activity, bindListener, false);
        wechatAnswers(null);
        WXAPIFactory.nextErrCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        GrAPI.getInstance().grBindWechat(activity, bindListener, false);
        wechatAnswers(null);
        WXAPIFactory.nextErrCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        GrAPI.getInstance().grBindWechat(activity, bindListener, false);
        wechatAnswers(null);
        assertEquals("[100332 null null, 100331 null null, -3 null null]", results.toString());
        // A cancelled bind is not passed on to the game as a login cancel.
        assertFalse(told.contains("onLoginCancel"));

        results.clear();
        GrAPI.getInstance().grBindWechat(activity, bindListener, true);
        // A fresh code for the bind that succeeds.
        wechatAnswers("wxcode" + System.nanoTime());
        // The success callback arrives only after the server call, so the test waits for it
        // instead of reading it at once.
        await(() -> !results.isEmpty());
        String nick = GrConnectSDK.getInstance().getNickName(activity);
        String head = GrConnectSDK.getInstance().getHeadUrl(activity);
        assertTrue(nick.startsWith("WeChat_") && head.startsWith("http"));
        assertEquals("10000 " + nick + " " + head, results.get(0));
        // The newest bindweixin request carries the logged-in player's username as account.
        List<Map<String, String>> binds = server.requests("/api/user/bindweixin");
        assertEquals(token.getUsername(), binds.get(binds.size() - 1).get("account"));
    }
}
