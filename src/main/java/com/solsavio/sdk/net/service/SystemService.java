package com.solsavio.sdk.net.service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.model.FastRegResult;
import com.solsavio.sdk.net.model.GRSDKBehavior;
import com.solsavio.sdk.net.model.GrADSlot;
import com.solsavio.sdk.net.model.KfAddress;
import com.solsavio.sdk.net.utilss.GrRequestSend;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Key, quick account, device info, customer service, third-party accounts, state checks and logs.
 * The callback methods hand the reply text to cb with the flag they were given, on the main looper;
 * when there is no usable answer they hand over the error text instead (not JSON, so the receivers
 * report their parse error).
 */
public class SystemService extends BaseService {
    private static SystemService mInstance;

    public static synchronized SystemService getInstance() {
        if (mInstance == null) {
            mInstance = new SystemService();
        }
        return mInstance;
    }

    private void request(String url, HashMap<String, String> fields, String flag, GrRequestCallback cb) {
        String reply;
        try {
            reply = send(url, fields);
        } catch (Exception e) {
            Log.i("solsavio", url + " exception:" + e.toString());
            reply = e.toString();
        }
        GrRequestSend.doGrRequestFinished(flag, reply, cb, new Handler(Looper.getMainLooper()));
    }

    private void upload(String url, HashMap<String, String> fields) {
        try {
            send(url, fields);
        } catch (Exception e) {
            Log.i("solsavio", url + " exception:" + e.toString());
        }
    }

    /** Returns the Base64 text of the RSA key for ApplicationContext.constructPrivateKey. */
    public String getPrivateKey(String gameId, String channelId) throws Exception {
        return new JSONObject(send(BASE_URL, form("action", "get_key", "game_id", gameId, "channel_id", channelId))).getString("key");
    }

    public FastRegResult getRandomAccount(Context context, HashMap<String, String> info, String channelId) throws Exception {
        HashMap<String, String> fields = new HashMap<String, String>(info);
        fields.putAll(form("action", "fast_reg", "channel_id", channelId));
        return new FastRegResult(new JSONObject(send(BASE_URL, fields)));
    }

    /** Returns 1 when the server took the info. */
    public int uploadBaseInfo(HashMap<String, String> info, String sessionid, String channelId) throws Exception {
        HashMap<String, String> fields = new HashMap<String, String>(info);
        fields.putAll(form("action", "upload_info", "sessionid", sessionid, "channel_id", channelId));
        return new JSONObject(send(BASE_URL, fields)).optInt("ret");
    }

    public KfAddress getKfAddress(String gameId, String appName, String account, String roleId, String roleName, String serverId) throws Exception {
        return new KfAddress(new JSONObject(send(KF_ADDRESS_URL, form("game_id", gameId, "app_name", appName, "account", account,
                "role_id", roleId, "role_name", roleName, "server_id", serverId))));
    }

    /** Reply {code, msg, data:{state, url, msg}}: state 0 no update, 1 optional, 2 forced. */
    public void checkUpdate(int gameId, String flag, GrRequestCallback cb) {
        request(UPDATE_URL, form("game_id", gameId + ""), flag, cb);
    }

    /** Reply {code, msg, data:{enum, nickName, headUrl, uid, uname, passwd, isReg}}. */
    public void loginQQ(Activity activity, String gameId, String account, String uid, String accessToken, String openid, String flag, GrRequestCallback cb) {
        request(LOGIN_QQ_URL, form("game_id", gameId, "account", account, "uid", uid, "access_token", accessToken, "openid", openid), flag, cb);
    }

    /** Reply {code, msg, data:{enum, nickName, headUrl}}. */
    public void bindQQ(Activity activity, String gameId, String account, String uid, String accessToken, String openid, String flag, GrRequestCallback cb) {
        request(BIND_QQ_URL, form("game_id", gameId, "account", account, "uid", uid, "access_token", accessToken, "openid", openid), flag, cb);
    }

    /** Reply {code, msg, data:{nickName, headUrl, uname, uid, passwd, isReg}}. */
    public void loginWechat(Activity activity, String gameId, String account, String uid, String code, String flag, GrRequestCallback cb) {
        request(LOGIN_WECHAT_URL, form("game_id", gameId, "account", account, "uid", uid, "code", code), flag, cb);
    }

    /** Reply {code, msg, data:{nickName, headUrl}}. */
    public void bindWechat(Activity activity, String gameId, String account, String uid, String code, String flag, GrRequestCallback cb) {
        request(BIND_WECHAT_URL, form("game_id", gameId, "account", account, "uid", uid, "code", code), flag, cb);
    }

    /** Reply {code, msg, data:{enum}}; the ad-slot URL also takes the logs, so this sends action "check". */
    public void checkGrADState(Activity activity, String gameId, String adAppId, String slotId, String userId, String flag, GrRequestCallback cb) {
        request(CHECK_AD_STATE_URL, form("action", "check", "game_id", gameId, "ad_appid", adAppId, "slot_id", slotId, "uid", userId), flag, cb);
    }

    /** Reply {code, msg, data}: 10000 bound, 10022 not bound. */
    public void checkGrBindPhoneState(Activity activity, String gameId, String uname, String userId, String flag, GrRequestCallback cb) {
        request(CHECK_BIND_PHONE_STATE_URL, form("game_id", gameId, "uname", uname, "uid", userId), flag, cb);
    }

    /** Reply {code, msg, data:{nickName, headUrl}}: 10000 bound, 10022 not bound. */
    public void checkGrWeChatBindState(Activity activity, String gameId, String uname, String userId, String flag, GrRequestCallback cb) {
        request(CHECK_WECHAT_STATE_URL, form("game_id", gameId, "uname", uname, "uid", userId), flag, cb);
    }

    /** Reply {code, msg, data:{nickName, headUrl}}: 10000 bound, 10022 not bound. */
    public void checkGrQQBindState(Activity activity, String gameId, String uname, String userId, String flag, GrRequestCallback cb) {
        request(CHECK_QQ_STATE_URL, form("game_id", gameId, "uname", uname, "uid", userId), flag, cb);
    }

    /** Reply {code, msg, data:{pay_check_phone_pass}}. */
    public void checkGrCash(Activity activity, String gameId, String uname, String userId, String flag, GrRequestCallback cb) {
        request(CHECK_PAY_CONFIG_URL, form("game_id", gameId, "uname", uname, "uid", userId), flag, cb);
    }

    public void uploadADLog(Context context, String gameId, GrADSlot slot) {
        HashMap<String, String> fields = slot.toFields();
        fields.putAll(form("action", "log", "game_id", gameId));
        upload(AD_LOG_URL, fields);
    }

    public void uploadADErrorLog(Context context, String gameId, GrADSlot slot) {
        HashMap<String, String> fields = slot.toFields();
        fields.put("game_id", gameId);
        upload(AD_ERROR_LOG_URL, fields);
    }

    /** Role data; sent from the thread pool. */
    public void upDataToServer(Activity activity, GRUserExtraData data, String gameId, String platformType, String uid, String uname, String agentId, String siteId, String network, String screenResolution, String system, String battery, String cpuName, String baseband) {
        final HashMap<String, String> fields = form("game_id", gameId, "platform_type", platformType, "uid", uid, "uname", uname,
                "agent_id", agentId, "site_id", siteId, "network", network, "screen_resolution", screenResolution, "system", system,
                "battery", battery, "cpu_name", cpuName, "baseband", baseband, "data_type", data.getDataType() + "",
                "role_id", data.getRoleID(), "role_name", data.getRoleName(), "server_name", data.getServerName(),
                "role_create_time", data.getRoleCreateTime() + "");
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                upload(BASE_DATAUP_URL, fields);
            }
        });
    }

    /** Behaviour event; sent from the thread pool. */
    public void upDataSDKBehaviorToServer(GRSDKBehavior behavior) {
        final HashMap<String, String> fields = behavior.toFields();
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                upload(BASE_SDK_BEHAVIOR_UP_URL, fields);
            }
        });
    }
}
