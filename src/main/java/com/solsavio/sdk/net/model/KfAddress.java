/*
 * Customer-service contact reply model built from a parsed JSON object and read through getters.
 */
package com.solsavio.sdk.net.model;

import org.json.JSONObject;

/** Customer-service reply {ret, phonenum, contact_url, qq_url, state}: ret 1 = ok. */
public class KfAddress {
    private int ret;
    private String phonenum;
    private String contact_url;
    private String qq_url;
    private int state;

    /**
     * Missing keys give 0 for ret and state and empty strings for the three text fields.
     */
    public KfAddress(JSONObject obj) {
        ret = obj.optInt("ret");
        phonenum = obj.optString("phonenum");
        contact_url = obj.optString("contact_url");
        qq_url = obj.optString("qq_url");
        state = obj.optInt("state");
    }

    public int getRet() {
        return ret;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getContact_url() {
        return contact_url;
    }

    public String getQq_url() {
        return qq_url;
    }

    public int getState() {
        return state;
    }
}
