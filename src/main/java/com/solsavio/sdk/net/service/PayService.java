package com.solsavio.sdk.net.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.HttpCallResult;
import com.solsavio.sdk.net.utilss.GrRequestSend;

import java.util.HashMap;

/**
 * Order state and login type. Both hand the reply text to cb with the flag they were given, on the
 * main looper, or null when there is no usable answer.
 */
public class PayService extends BaseService {
    private static PayService mInstance;

    public static synchronized PayService getInstance() {
        if (mInstance == null) {
            mInstance = new PayService();
        }
        return mInstance;
    }

    private void request(String url, HashMap<String, String> fields, String flag, GrRequestCallback cb) {
        String reply = null;
        try {
            HttpCallResult result = post(url, fields);
            transformsException(result);
            reply = result.result.trim();
        } catch (Exception e) {
            Log.i("solsavio", url + " exception:" + e.toString());
        }
        GrRequestSend.doGrRequestFinished(flag, reply, cb, new Handler(Looper.getMainLooper()));
    }

    /** Reply {ret, state, msg}: state 1 = paid. */
    public void getOrderPayState(String orderId, String gameId, String flag, GrRequestCallback cb) {
        request(BASE_PAY_CALLBACK_URL, form("order_id", orderId, "game_id", gameId), flag, cb);
    }

    /** Reply "1" own accounts, "0" the user plug-in, "-1" failed. */
    public void getLoginPlatformFlag(String gameId, String platformType, String agentId, String siteId, String channelKey, String gameVersion, String flag, GrRequestCallback cb) {
        request(BASE_PLATFORMSTATE, form("game_id", gameId, "platform_type", platformType, "agent_id", agentId, "site_id", siteId,
                "channel_key", channelKey, "game_version", gameVersion), flag, cb);
    }
}
