package com.solsavio.sdk.net.model;

import org.json.JSONObject;

/** Quick-account reply {ret, uid, u, p}: ret 1 = an account with the generated name u and password p was created. */
public class FastRegResult {
    private int ret;
    private String u;
    private String p;

    public FastRegResult(JSONObject obj) {
        ret = obj.optInt("ret");
        u = obj.optString("u");
        p = obj.optString("p");
    }

    public int getRet() {
        return ret;
    }

    public String getU() {
        return u;
    }

    public String getP() {
        return p;
    }
}
