/*
 * Login reply model parsed from a JSON object; the session id can be replaced afterwards through
 * its setter.
 */
package com.solsavio.sdk.net.model;

import org.json.JSONObject;

/** Login reply {ret, error, uid, uname, sessionid}: ret 1 = logged in. */
public class LoginReturn {
    private int ret;
    private int error;
    private String uid;
    private String uname;
    private String sessionid;

    /**
     * An empty instance has ret 0, not 1, so it never reads as a successful login.
     */
    public LoginReturn() {
    }

    /**
     * Missing keys give 0 for ret and error and empty strings for the three text fields.
     */
    public LoginReturn(JSONObject obj) {
        ret = obj.optInt("ret");
        error = obj.optInt("error");
        uid = obj.optString("uid");
        uname = obj.optString("uname");
        sessionid = obj.optString("sessionid");
    }

    public int getRet() {
        return ret;
    }

    public int getError() {
        return error;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
