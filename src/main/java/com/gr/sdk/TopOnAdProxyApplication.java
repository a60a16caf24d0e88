/*
 * Initializes the ad SDK when the application is created. It reads the ad app id and key from
 * metadata and tags traffic with the agent and site ids as channel and subchannel. It then calls
 * ATSDK.init and uploads an ad log event whose format is "init".
 */
package com.gr.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.solsavio.game.sdk.GRApplicationListener;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.GrAPI;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.sdk.net.model.GrADSlot;
import com.solsavio.statistics.util.Util;

public class TopOnAdProxyApplication implements GRApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context context) {
        Log.i("solsavio", "plugin--ad topon--onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.i("solsavio", "plugin--ad topon--onProxyConfigurationChanged");
    }

    @Override
    @TargetApi(28)
    public void onProxyCreate() {
        Log.i("solsavio", "plugin--ad topon--onProxyCreate");
        // Prefixing an empty string turns a null metadata value into the text "null". The key on
        // the next line has no prefix and can stay null.
        String appId = "" + Util.getStringFromMateData(GRSDK.getInstance().getApplication(), "SOLSAVIO_AD_APPID");
        String appKey = Util.getStringFromMateData(GRSDK.getInstance().getApplication(), "SOLSAVIO_AD_KEY");
        String agentId = CommonFunctionUtils.getAgentId(GRSDK.getInstance().getApplication());
        String siteId = CommonFunctionUtils.getSiteId(GRSDK.getInstance().getApplication());
        // Channel and subchannel are set before ATSDK.init is called below.
        ATSDK.setChannel(agentId);
        ATSDK.setSubChannel(siteId);
        // Network log debugging and the integration check run in every build, with no debug
        // condition around them.
        ATSDK.setNetworkLogDebug(true);
        ATSDK.integrationChecking(GRSDK.getInstance().getContext());
        ATSDK.init(GRSDK.getInstance().getApplication(), appId, appKey);
        // The slot carries only the format "init", which marks this upload as the SDK start event.
        GrADSlot adSlot = new GrADSlot();
        adSlot.setAdFormat("init");
        ATSDK.getSDKVersionName();
        GrAPI.getInstance().grUploadADLog(GRSDK.getInstance().getApplication(),adSlot);
    }

}
