/*
 * Mutable settings holder; of its four fields only the channel id can be read back, and
 * GrControlCenter.inital copies it into GrBaseInfo.
 */
package com.solsavio.mobile.base;

import android.content.Context;

/**
 * The game's basic settings, handed to GrControlCenter.inital.
 */
public class GrAppInfo {

    private Context ctx;
    private String appId;
    private String appKey;
    private String channelId;

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Null until setChannelId is called, and inital copies a null as it is.
     */
    public String getChannelId() {
        return channelId;
    }
}
