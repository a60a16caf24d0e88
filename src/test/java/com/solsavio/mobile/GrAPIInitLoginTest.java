/*
 * Drives GrAPI init and login as a game would, then checks the callbacks in told, the requests the
 * server recorded, toasts, dialogs and started activities. Permission handling runs through
 * GrCheckPermissionsActivity, which permissionScreen builds and answers; its result goes back
 * through grOnActivityResult with request code 10027. The server's login type picks the path: "1"
 * gives the SDK's own account login, "0" the user plug-in, and "-1" halts init until a later login
 * asks again. Helpers filter passport requests by action, take the last of a list, and wait while
 * running the main looper without moving its clock.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.mobile.activity.GrCheckPermissionsActivity;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.statistics.util.GrRUtil;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Init and login as a game calls them, against the stand-in server. */
public class GrAPIInitLoginTest extends SdkTestSupport {

    @Test
    public void initWithPermissionsGranted() {
        GrAPI.getInstance().grInitSDK(activity, game);
        // Waits for the plug-in result before looking at the earlier callbacks it follows.
        awaitTold("onInitUserPluginResult 34");
        assertEquals("onPermissionsResult -280", told.get(0));
        assertTrue(told.contains("onInitResult 0"));
        // With the permission held, no permission screen is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("1001", last(server.requests("/user/state.php")).get("game_id"));
    }

    @Test
    public void missingPermissionGoesThroughThePermissionScreen() {
        // Denies the storage permission so the check has to open the permission screen.
        deny();
        GrAPI.getInstance().grCheckPermissions(activity, game);
        // A denied screen returns 10028 and no callback reaches the game.
        assertEquals(10028, permissionScreen(false));
        assertTrue(told.isEmpty());
        // granted after grCheckPermissions: -270 only, no init
        GrAPI.getInstance().grCheckPermissions(activity, game);
        GrAPI.getInstance().grOnActivityResult(10027, permissionScreen(true), null, activity);
        assertEquals(List.of("onPermissionsResult -270"), told);
        // The permission check alone does not hand this activity to GrConnectSDK.
        assertNotSame(activity, GrConnectSDK.getInstance().getActivity());
        // granted after grInitSDK: -270, then init
        deny();
        told.clear();
        GrAPI.getInstance().grInitSDK(activity, game);
        GrAPI.getInstance().grOnActivityResult(10027, permissionScreen(true), null, activity);
        awaitTold("onInitUserPluginResult 34");
        assertEquals("onPermissionsResult -270", told.get(0));
        assertTrue(told.contains("onInitResult 0"));
    }

    @Test
    public void loginTypesAndNoAnswer() {
        server.setLoginType("0");
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitUserPluginResult 33");
        assertTrue(told.contains("onInitResult 0"));
        assertFalse(told.contains("onInitUserPluginResult 34"));
        // "-1": init stops; a login asks again and goes on once the server answers "1"
        told.clear();
        server.setLoginType("-1");
        // Counts state requests before init so the wait below knows this init's request has
        // arrived.
        int asked = server.requests("/user/state.php").size();
        GrAPI.getInstance().grInitSDK(activity, game);
        await(() -> server.requests("/user/state.php").size() > asked);
        // Lets half a second of wall time pass with the looper running; told must still hold only
        // the permission callback.
        awaitStill(pause(500));
        assertEquals(List.of("onPermissionsResult -280"), told);
        server.setLoginType("1");
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        // Besides the login result, the log carries "getlogin type fail" and told carries plug-in
        // result 34.
        assertTrue(logs("solsavio").contains("getlogin type fail"));
        assertTrue(told.contains("onInitUserPluginResult 34"));
        // no answer: the player is told of the network error
        int port = URI.create(GRSDK.getInstance().getDomain()).getPort();
        server.stop();
        try {
            GrAPI.getInstance().grInitSDK(activity, game);
            String error = GrRUtil.getString(activity, "gr_network_error");
            await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.listen(port);
        }
    }

    @Test
    public void ownAccountLoginQuickThenSaved() {
        // An empty saved account makes login register a quick account; the nick name and head url
        // saved here end up on the token.
        ImageUtils.setSharePreferences(activity, "solsavio_account", "");
        ImageUtils.setSharePreferences(activity, "GR_SDK_NICK_NAME", "Nick");
        ImageUtils.setSharePreferences(activity, "GR_SDK_HEAD_URL", "http://127.0.0.1/head.png");
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        List<String> registered = new CopyOnWriteArrayList<>();
        GrAPI.getInstance().grSetRegisterListener((code, info) -> registered.add(code + " " + info.getU()));
        // Counts quick registrations before login so the second login can be shown to add none of
        // its own.
        int quick = passport("fast_reg").size();
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        String name = lastToken.getUsername();
        assertEquals(List.of("0 " + name), registered);
        assertEquals("Nick", lastToken.getNickName());
        assertEquals("http://127.0.0.1/head.png", lastToken.getHeadUrl());
        assertTrue(GrAPI.getInstance().grIsLogined(activity));
        assertEquals(name, GrAPI.getInstance().grGetAccount(activity));
        assertEquals(String.valueOf(lastToken.getUserID()), GrAPI.getInstance().grGetUid());
        Map<String, String> check = last(passport("check_token"));
        assertEquals(check.get("sessionid"), GrAPI.getInstance().grGetSessionId(activity));
        assertEquals("67", last(passport("login")).get("channel_id"));
        // The own-account path sends no toutiao_device_id; the plug-in login in userPluginLogin
        // does.
        assertFalse(check.containsKey("toutiao_device_id"));
        // the next login takes the saved account
        told.clear();
        // Moves the main looper clock two seconds so the next grLogin is not rejected as a fast
        // double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GrAPI.getInstance().grLogin(activity);
        awaitTold("onLoginResult true");
        assertEquals(name, lastToken.getUsername());
        // Still only one more than before the first login: the second login reused the saved
        // account and the register listener fired once.
        assertEquals(quick + 1, passport("fast_reg").size());
        assertEquals(1, registered.size());
    }

    @Test
    public void forcedUpdateStopsLoginOptionalLetsItGoOn() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        // Update mode 2 brings up the forced dialog; its positive button opens the download link
        // and login never starts.
        server.setUpdate(2);
        GrAPI.getInstance().grLogin(activity);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(forced).getMessage().toString().contains("new version of game 1001"));
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted so the download intent is started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/download/1001.apk"));
        assertFalse(logs("solsavio").contains("sdkLogin"));
        // optional: login goes on once the player declines
        server.setUpdate(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GrAPI.getInstance().grLogin(activity);
        // Waits for a new dialog, since the forced one is still recorded as the latest.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != forced);
        assertFalse(logs("solsavio").contains("sdkLogin"));
        // Declining the optional dialog with its negative button lets the login finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        awaitTold("onLoginResult true");
    }

    @Test
    public void userPluginLogin() {
        server.setLoginType("0");
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitUserPluginResult 33");
        // Counts version-update requests so a single grLogin can be shown to add exactly one.
        int updates = server.requests("/user/version_update.php").size();
        GrAPI.getInstance().grLogin(activity);
        // the clock stands still: SolsavioSDK's own grLogin is a fast second tap and is ignored
        awaitStill(() -> told.contains("onLoginResult true"));
        assertTrue(logs("solsavio").contains("login too fast double click"));
        assertEquals(updates + 1, server.requests("/user/version_update.php").size());
        assertTrue(last(passport("check_token")).containsKey("toutiao_device_id"));
        assertEquals(lastToken.getUsername(), GrAPI.getInstance().grGetAccount(activity));
    }

    @Test
    public void loginErrorPaths() {
        initAndLogin();
        // a wrong saved password: the login fails and the earlier session stays
        String session = GrAPI.getInstance().grGetSessionId(activity);
        // A wrong saved password makes the next login fail at the server.
        ImageUtils.setSharePreferences(activity, "solsavio_password", "wrong");
        told.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GrAPI.getInstance().grLogin(activity);
        String fail = GrRUtil.getString(activity, "gr_loginfail");
        await(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        // The failed login keeps the earlier session id and calls no game callback.
        assertEquals(session, GrAPI.getInstance().grGetSessionId(activity));
        assertTrue(told.isEmpty());
        // no network
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int updates = server.requests("/user/version_update.php").size();
        GrAPI.getInstance().grLogin(activity);
        assertEquals(GrRUtil.getString(activity, "gr_network_error"), ShadowToast.getTextOfLatestToast());
        assertEquals(updates, server.requests("/user/version_update.php").size());
    }

    private static void deny() {
        // Denies storage permission on the application, where both the check and the screen read
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the permission screen the game started, the player granting or denying; its result code. */
    private int permissionScreen(boolean grant) {
        // Takes the screen the SDK started; it must carry request code 10027, the code
        // grOnActivityResult is given back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10027, started.requestCode);
        // Builds and starts the screen with the SDK's intent so that it makes the permission
        // request itself.
        Activity screen = Robolectric.buildActivity(GrCheckPermissionsActivity.class, started.intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        int[] results = new int[asked.requestedPermissions.length];
        // One result per requested permission, all granted or all denied.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting on the application as well keeps its permission state in line with the
            // results passed in.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // The screen must finish after the answer, and its result code is what the caller forwards
        // to the SDK.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultCode();
    }

    /**
     * Passport requests whose action field matches, in the order the server recorded them.
     */
    private List<Map<String, String>> passport(String action) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : server.requests("/user/sdk_passport.php")) {
            if (action.equals(r.get("action"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static Map<String, String> last(List<Map<String, String>> list) {
        // Throws IndexOutOfBoundsException on an empty list, so it is called only once a matching
        // request is known to exist.
        return list.get(list.size() - 1);
    }

    private static BooleanSupplier pause(long ms) {
        // A condition that turns true once ms milliseconds of wall time have passed since this
        // call, used with awaitStill as a pause.
        long end = System.currentTimeMillis() + ms;
        return () -> System.currentTimeMillis() >= end;
    }

    /** Like await, but the main looper's clock stands still. */
    private static void awaitStill(BooleanSupplier condition) {
        // The ten-second limit is on the wall clock; idle() runs due tasks without advancing
        // looper time, so looper timers such as the double-click window do not run out.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep lets background threads make progress between looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
