/*
 * Exercises GrAPI's data-reporting calls against the recorded server: role data, SDK behaviour
 * events, and the small getters for platform type, ids and the permission check. Each report is
 * located by polling the server's recorded requests for a field value unique to that test, through
 * awaitRequest and find. The tests change shared state, namely the login type, the session object,
 * the manifest metadata and the permission array. Whatever later tests depend on is put back in
 * finally blocks.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;

import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.mobile.activity.GrCheckPermissionsActivity;
import com.solsavio.mobile.status.GrBaseInfo;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** Role data, behaviour events and the small calls. */
public class GrAPIGameDataTest extends SdkTestSupport {

    /** Waits for the server to receive a request on path whose field key is value; answers it. */
    private Map<String, String> awaitRequest(String path, String key, String value) {
        // Scans again after the wait because the awaited condition does not keep the match it
        // found.
        await(() -> find(path, key, value) != null);
        return find(path, key, value);
    }

    /**
     * Returns the first recorded request on path whose key field equals value, or null; value is
     * on the left of equals so a request lacking the key does not throw.
     */
    private Map<String, String> find(String path, String key, String value) {
        for (Map<String, String> fields : server.requests(path)) {
            if (value.equals(fields.get(key))) {
                return fields;
            }
        }
        return null;
    }

    @Test
    public void roleDataReachesTheServerAndOnTypeZeroTheUserPlugin() {
        initAndLogin();
        String account = GrAPI.getInstance().grGetAccount(activity);
        // The role id is built from the account so this run's request can be told apart from
        // others the server recorded.
        String role = "role" + account;
        GRUserExtraData data = new GRUserExtraData();
        data.setDataType(3);
        data.setRoleID(role);
        data.setRoleName("Hero");
        data.setServerName("s7");
        data.setRoleCreateTime(1700000000L);
        GrAPI.getInstance().grSubmitExtendData(activity, data);

        Map<String, String> sent = awaitRequest("/getUserInfo.php", "role_id", role);
        assertEquals("3 Hero s7 1700000000 " + account + " " + GrAPI.getInstance().grGetUid(), sent.get("data_type") + " "
                + sent.get("role_name") + " " + sent.get("server_name") + " " + sent.get("role_create_time") + " " + sent.get("uname") + " " + sent.get("uid"));
        // type 3: the customer-service address asked for this player and role, and stored
        Map<String, String> kf = awaitRequest("/api/kf.php", "role_id", role);
        assertEquals(account + " Hero s7", kf.get("account") + " " + kf.get("role_name") + " " + kf.get("server_id"));
        await(() -> ImageUtils.getStringKeyForValue(activity, "solsavio_kfaddress_url").endsWith("/kf/1001?account=" + account));
        // Under the default login type the user-plugin log line for submitExtraData is absent;
        // after re-init with type 0 below it appears, even for data type 2.
        assertFalse(logs("solsavio").contains("f submitExtraData sdk"));

        server.setLoginType("0");
        // Logs are cleared before the re-init so the wait for "GRSDK init" matches this init and
        // not the earlier one.
        ShadowLog.clear();
        GrAPI.getInstance().grInitSDK(activity, game);
        await(() -> logs("solsavio").contains("GRSDK init"));
        data.setDataType(2);
        GrAPI.getInstance().grSubmitExtendData(activity, data);
        assertTrue(logs("solsavio").contains("f submitExtraData sdk"));
    }

    @Test
    public void sdkBehaviourNamesThePlayerOnlyWhenLoggedIn() {
        // With the session cleared the first event goes out with no player: uid 0 and user_name
        // null, while game, channel, agent and site ids still come from configuration.
        GrBaseInfo.gSessionObj = null;
        GrAPI.getInstance().grUploadSDKBehavior(activity, 7701);
        Map<String, String> sent = awaitRequest("/event.php", "sdk_action_id", "7701");
        assertEquals("0 null 1001 67 10 20", sent.get("uid") + " " + sent.get("user_name") + " " + sent.get("game_id") + " "
                + sent.get("channel_id") + " " + sent.get("agent_id") + " " + sent.get("site_id"));

        initAndLogin();
        GrAPI.getInstance().grUploadSDKBehavior(activity, 7702);
        sent = awaitRequest("/event.php", "sdk_action_id", "7702");
        assertEquals(GrAPI.getInstance().grGetUid() + " " + GrAPI.getInstance().grGetAccount(activity), sent.get("uid") + " " + sent.get("user_name"));
    }

    @Test
    public void smallCallsFollowTheirConfiguration() {
        GrAPI api = GrAPI.getInstance();
        // The Bundle holding the package's manifest metadata; edits to it are seen by the next
        // grSavePlatformType.
        Bundle meta = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        try {
            // Platform type follows SOLSAVIO_CHANNELID: 67 as configured, 12 once it is set to 12,
            // and 67 again once the key is removed.
            api.grSavePlatformType(activity);
            assertEquals("67", api.grGetPlatformType(activity));
            meta.putInt("SOLSAVIO_CHANNELID", 12);
            api.grSavePlatformType(activity);
            assertEquals("12", api.grGetPlatformType(activity));
            meta.remove("SOLSAVIO_CHANNELID");
            api.grSavePlatformType(activity);
            assertEquals("67", api.grGetPlatformType(activity));
        } finally {
            // Restores channel 67 so later tests see the default even if an assertion above
            // failed.
            meta.putInt("SOLSAVIO_CHANNELID", 67);
        }
        // game id from the manifest; channel, sub-channel and agent id from the channel file
        assertEquals("1001 10 20 10_20", api.grSolsavioGameID(activity) + " " + api.grChannelID(activity) + " "
                + api.grSubChannelID(activity) + " " + api.grGetAgentId(activity));

        // Saves the permission array because addPermissions changes the shared Constants field,
        // which the finally block restores.
        String[] permissions = Constants.SOLSAVIO_PERMISSIONS_P;
        try {
            api.grCheckPermissions(activity, game);
            assertEquals("[onPermissionsResult -280]", told.toString());
            GrAPI.addPermissions(Manifest.permission.CAMERA);
            api.grCheckPermissions(activity, game);
        } finally {
            Constants.SOLSAVIO_PERMISSIONS_P = permissions;
        }
        // Only the first check reports through told; after CAMERA is added the second check opens
        // the permission screen instead.
        assertEquals(1, told.size());
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GrCheckPermissionsActivity.class.getName(), screen.intent.getComponent().getClassName());
        assertEquals(10027, screen.requestCode);
    }
}
