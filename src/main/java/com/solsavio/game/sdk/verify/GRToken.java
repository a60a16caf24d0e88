/*
 * Plain holder for the outcome of a login-token check, filled through setters. The no-argument
 * constructor leaves suc false, code 0 and every string null until setSuc(true) and the other
 * setters are called. The two-argument constructor builds a failure straight away.
 */
package com.solsavio.game.sdk.verify;

/**
 * Result of a login-token check. A failed one carries the reason in msg and a code.
 */
public class GRToken {

    /**
     * False both by default and from the failure constructor; only setSuc makes it true.
     */
    private boolean suc;
    /**
     * Set only by the failure constructor, since there is no setter, so a token built with the
     * empty constructor keeps 0.
     */
    private int code;
    private String msg;
    private int userID;
    private String username;
    private String sdkUserID;
    private String sdkUsername;
    private String token;
    private String extension;
    private String nickName;
    private String headUrl;

    public GRToken() {
    }

    /**
     * Only suc, msg and code are set; the user fields stay null, and userID stays 0.
     */
    public GRToken(String msg, int code) {
        this.suc = false;
        this.msg = msg;
        this.code = code;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
