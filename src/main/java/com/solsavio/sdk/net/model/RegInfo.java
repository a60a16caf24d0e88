package com.solsavio.sdk.net.model;

/** Name and password of a newly created account, given to the register listener. */
public class RegInfo {
    private String u;
    private String p;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setP(String p) {
        this.p = p;
    }
}
