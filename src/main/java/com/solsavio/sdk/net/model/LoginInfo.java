package com.solsavio.sdk.net.model;

/** A remembered login (account name). */
public class LoginInfo {
    private String u;

    public String getU() {
        return u;
    }
}
