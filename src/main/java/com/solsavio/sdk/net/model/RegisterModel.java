package com.solsavio.sdk.net.model;

import org.json.JSONObject;

/** Register reply {ret, error}: ret 1 = the account was created. */
public class RegisterModel {
    private int ret;
    private int error;

    public RegisterModel(JSONObject obj) {
        ret = obj.optInt("ret");
        error = obj.optInt("error");
    }

    public int getRet() {
        return ret;
    }

    public int getError() {
        return error;
    }
}
