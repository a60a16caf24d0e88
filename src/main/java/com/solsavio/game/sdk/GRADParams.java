/*
 * A mutable holder the game fills through setters before handing it to the GRAD create methods and
 * loadSplashAd. Nothing here checks or defaults a field, so unset strings stay null and unset
 * sizes stay 0.
 */
package com.solsavio.game.sdk;

import com.anythink.core.api.ATMediationRequestInfo;

/**
 * Ad request parameters built by the game: the placement id (code id) and what the ad formats
 * need besides it.
 */
public class GRADParams {

    /**
     * The placement id passed with the request, kept as the game's String with no trimming or
     * check.
     */
    private String codeId;
    /**
     * The ad SDK's own mediation request object, null unless the game sets it.
     */
    private ATMediationRequestInfo atMediationRequestInfo;
    /**
     * Width and height are one pair, and the express view width and height below are a second
     * pair; nothing here relates or converts them.
     */
    private int width;
    private int height;
    private int expressViewWidth;
    private int expressViewHeight;
    /**
     * userID and userdata are stored as given strings, with no format applied here.
     */
    private String userID;
    private String userdata;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public ATMediationRequestInfo getAtMediationRequestInfo() {
        return atMediationRequestInfo;
    }

    public void setAtMediationRequestInfo(ATMediationRequestInfo atMediationRequestInfo) {
        this.atMediationRequestInfo = atMediationRequestInfo;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getExpressViewWidth() {
        return expressViewWidth;
    }

    public void setExpressViewWidth(int expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public int getExpressViewHeight() {
        return expressViewHeight;
    }

    public void setExpressViewHeight(int expressViewHeight) {
        this.expressViewHeight = expressViewHeight;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserdata() {
        return userdata;
    }

    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }
}
