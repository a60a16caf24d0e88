/*
 * Reply model filled from a parsed JSON object, with getters for ret, error and the session id.
 */
package com.solsavio.sdk.net.model;

import org.json.JSONObject;

/** Passport reply {ret, error, sessionid}: ret 1 = ok. */
public class CommenHttpResult {
    private int ret;
    private int error;
    private String sessionid;

    public CommenHttpResult() {
    }

    /**
     * Missing keys leave ret and error at 0 and sessionid as an empty string.
     */
    public CommenHttpResult(JSONObject obj) {
        ret = obj.optInt("ret");
        error = obj.optInt("error");
        sessionid = obj.optString("sessionid");
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getError() {
        return error;
    }

    public String getSessionid() {
        return sessionid;
    }
}
