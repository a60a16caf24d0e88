/*
 * Builds the form fields for each account request and sends them through send(...). The Passport
 * calls other than checkToken parse the reply into a model (LoginReturn, CommenHttpResult,
 * RegisterModel) or read its ret field, while the phone-code, bind and cash calls return the raw
 * reply text for the caller to parse. Failures propagate as exceptions, except in checkToken,
 * which logs them and returns null.
 */
package com.solsavio.sdk.net.service;

import android.content.Context;
import android.util.Log;

import com.solsavio.sdk.net.model.CommenHttpResult;
import com.solsavio.sdk.net.model.EncryptType;
import com.solsavio.sdk.net.model.LoginReturn;
import com.solsavio.sdk.net.model.RegisterModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Account requests. They block, so callers run them off the UI thread. Passport calls
 * (BASE_URL) carry the form field "action"; the other calls use their own URL.
 */
public class LoginService extends BaseService {

    public LoginReturn login(String uname, String pwd, EncryptType encrypt, String gameId, String agentId, String siteId, String gameVersion, String channelId, String network, String screen_resolution, String system, String battery, String processor_model, String baseband, String oaid, String device_model, String device_brand, String memory, String remain_memory, String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size, String app_version) throws Exception {
        // encrypt.name() sends the constant's own name, "no" or "md5"; every other argument is
        // passed on as given.
        HashMap<String, String> fields = form("action", "login", "uname", uname, "pwd", pwd, "encrypt", encrypt.name(), "game_id", gameId,
                "agent_id", agentId, "site_id", siteId, "game_version", gameVersion, "channel_id", channelId, "network", network,
                "screen_resolution", screen_resolution, "system", system, "battery", battery, "processor_model", processor_model,
                "baseband", baseband, "oaid", oaid, "device_model", device_model, "device_brand", device_brand, "memory", memory,
                "remain_memory", remain_memory, "cpu_count", cpu_count, "cpu_max_frequency", cpu_max_frequency, "disk_size", disk_size,
                "remain_disk_size", remain_disk_size, "app_version", app_version);
        // The udid comes from encryptUDID on each call, not from an argument.
        fields.put("udid", encryptUDID());
        // A reply that is not JSON makes the JSONObject constructor throw, and that exception
        // reaches the caller.
        return new LoginReturn(new JSONObject(send(BASE_URL, fields)));
    }

    public int logout(String gameId, String channelId, String uid, String uname, String agentId, String siteId, String deviceId, String oaid, String device_model, String device_brand, String system, String memory, String remain_memory, String processor_model, String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size, String screen_resolution, String network, String app_version) throws Exception {
        HashMap<String, String> fields = form("action", "logout", "game_id", gameId, "channel_id", channelId, "uid", uid, "uname", uname,
                "agent_id", agentId, "site_id", siteId, "device_id", deviceId, "oaid", oaid, "device_model", device_model,
                "device_brand", device_brand, "system", system, "memory", memory, "remain_memory", remain_memory,
                "processor_model", processor_model, "cpu_count", cpu_count, "cpu_max_frequency", cpu_max_frequency, "disk_size", disk_size,
                "remain_disk_size", remain_disk_size, "screen_resolution", screen_resolution, "network", network, "app_version", app_version);
        // optInt yields 0 when ret is missing from the reply.
        return new JSONObject(send(BASE_URL, fields)).optInt("ret");
    }

    /** Sends a code to phone for binding; returns the reply {code, msg, data:{sessionid}}. */
    public String bindPhoneCode(String gameId, String phone) throws Exception {
        // The type field sets what the code is for: bind sends it to the given phone, cash to the
        // phone bound to the account named by uid and uname.
        return send(GET_VERIFY_CODE, form("type", "bind", "game_id", gameId, "phone", phone));
    }

    /** Sends a code to the phone bound to the account; returns the reply {code, msg, data:{sessionid}}. */
    public String bindPhoneCashCode(String gameId, String uid, String uname) throws Exception {
        return send(GET_VERIFY_CODE, form("type", "cash", "game_id", gameId, "uid", uid, "uname", uname));
    }

    /** Returns the reply {code, msg, data:{phone}}. */
    public String bindPhone(String gameId, String uid, String uname, String code, String smsSessionId, String phone) throws Exception {
        // Unlike the Passport calls, this request has no action field; the URL alone selects the
        // operation.
        return send(BIND_PHONE_URL, form("game_id", gameId, "uid", uid, "uname", uname, "code", code, "sessionid", smsSessionId, "phone", phone));
    }

    /** Returns the reply {code, msg}. */
    public String cash(String gameId, String uid, String code, String sessionid, String money, String ext, String uuid) throws Exception {
        // money and ext are sent as the given text; no amount is checked here.
        return send(GET_CASH_URL, form("game_id", gameId, "uid", uid, "code", code, "sessionid", sessionid, "money", money, "ext", ext, "uuid", uuid));
    }

    /**
     * Finding a password takes three calls, find_pwd_code, find_pwd_check and find_pwd, and the
     * last two carry a sessionid; a CommenHttpResult reply exposes one through getSessionid.
     */
    public CommenHttpResult findPasswordCode(String uname, String phone, String gameId, String channelId) throws Exception {
        return new CommenHttpResult(new JSONObject(send(BASE_URL, form("action", "find_pwd_code", "uname", uname, "phone", phone,
                "game_id", gameId, "channel_id", channelId))));
    }

    public CommenHttpResult findPasswordCodeCheck(String uname, String phone, String code, String gameId, String sessionid, String channelId) throws Exception {
        return new CommenHttpResult(new JSONObject(send(BASE_URL, form("action", "find_pwd_check", "uname", uname, "phone", phone,
                "code", code, "game_id", gameId, "sessionid", sessionid, "channel_id", channelId))));
    }

    public CommenHttpResult findPassword(String uname, String newpwd, String gameId, String sessionid, String channelId) throws Exception {
        return new CommenHttpResult(new JSONObject(send(BASE_URL, form("action", "find_pwd", "uname", uname, "newpwd", newpwd,
                "game_id", gameId, "sessionid", sessionid, "channel_id", channelId))));
    }

    /**
     * Sends the current pwd along with newpwd, whereas findPassword sends only newpwd.
     */
    public CommenHttpResult changePassword(String uname, String pwd, String newpwd, String gameId, String sessionid, String channelId) throws Exception {
        return new CommenHttpResult(new JSONObject(send(BASE_URL, form("action", "change_pwd", "uname", uname, "pwd", pwd,
                "newpwd", newpwd, "game_id", gameId, "sessionid", sessionid, "channel_id", channelId))));
    }

    public RegisterModel register(Context context, String uname, String pwd, HashMap<String, String> info, String appVersion, String agentId, String siteId, String channelId) throws Exception {
        // info is copied so the caller's map is not changed; the fixed fields are put afterwards
        // and override info keys of the same name, e.g. an info action=x is sent as register.
        HashMap<String, String> fields = new HashMap<String, String>(info);
        fields.putAll(form("action", "register", "uname", uname, "pwd", pwd, "app_version", appVersion, "agent_id", agentId,
                "site_id", siteId, "channel_id", channelId));
        return new RegisterModel(new JSONObject(send(BASE_URL, fields)));
    }

    /** sessionid is the one getRegisterVerificationCode returned; the account is named after its phone. */
    public RegisterModel registerByPhone(String gameId, String sessionid, String pwd, String code, String charId) throws Exception {
        // No phone field is sent; the sessionid, code and pwd are what identify the registration.
        return new RegisterModel(new JSONObject(send(BASE_URL, form("action", "phone_reg", "game_id", gameId, "sessionid", sessionid,
                "pwd", pwd, "code", code, "char_id", charId))));
    }

    public CommenHttpResult getRegisterVerificationCode(String gameId, String phone, String channelId) throws Exception {
        return new CommenHttpResult(new JSONObject(send(BASE_URL, form("action", "reg_code", "game_id", gameId, "phone", phone,
                "channel_id", channelId))));
    }

    /**
     * Asks the server whether the login (the JSON given to GRSDK.onLoginResult: openid, sessionid, uuid,
     * agent_id, site_id, platflag) is valid. Returns the reply {code, msg, data:{uid, uname, token}}
     * (code 10000 = valid), or null when there is no usable answer.
     */
    public String checkToken(String loginJson) {
        try {
            JSONObject login = new JSONObject(loginJson);
            // action is put first and the login keys after it, so a key named action in loginJson
            // would replace check_token.
            HashMap<String, String> fields = form("action", "check_token");
            Iterator<String> keys = login.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns numbers and booleans into text, e.g. agent_id 12 is sent as
                // "12".
                fields.put(key, login.optString(key));
            }
            return send(BASE_URL, fields);
        } catch (Exception e) {
            // Any failure, such as loginJson that is not valid JSON or a failed send, is logged
            // and reported as null.
            Log.i("solsavio", "checkToken exception:" + e.toString());
            return null;
        }
    }
}
