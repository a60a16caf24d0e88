/*
 * Routes crash-report setup and user identification to Bugly's CrashReport through the GRCrash
 * interface, using one shared instance.
 */
package com.gr.sdk.control;

import android.util.Log;

import com.solsavio.game.sdk.GRCrash;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.mobile.GrAPI;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglySDK implements GRCrash {

    private static BuglySDK mInstance;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static BuglySDK getInstance() {
        if (mInstance == null) {
            mInstance = new BuglySDK();
        }
        return mInstance;
    }

    private BuglySDK() {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Reports no method as supported, whatever the name.
        return false;
    }

    @Override
    public void login(String userId) {
        CrashReport.setUserId(userId);
    }

    @Override
    public void logout() {
        CrashReport.setUserId(null);
    }

    private String imei;

    @Override
    public void setDeviceID(String deviceId) {
        imei = deviceId;
        CrashReport.setUserId(deviceId);
    }

    /**
     * A null oaid changes nothing. An empty oaid, or either of the two placeholder values, falls
     * back to the device id last given to setDeviceID, which is null if that was never called.
     */
    @Override
    public void setOaid(String oaid) {
        if (oaid != null) {
            if (!oaid.equals("") && !oaid.equals("_solsavio_") && !oaid.equals("null_solsavio_null")) {
                CrashReport.setUserId(oaid);
            } else {
                CrashReport.setUserId(imei);
            }
        }

    }

    @Override
    public void initCrashReport() {
        Log.i("solsavio", "bugly init sdk");
        String appId = GRSDK.getInstance().getSDKParams().getString("Bugly_AppID");
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(
                GRSDK.getInstance().getApplication());
        strategy.setAppChannel(GRSDK.getInstance().getCurrChannel() + "");
        String gameIdStr = "";
        try {
            int gameId = GRHttpUtils.getIntFromMateData(GRSDK.getInstance().getApplication(), "SOLSAVIO_GAME_ID");
            gameIdStr = gameId + "";

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version is the GrAPI version and the game id joined by an underscore; for example,
        // version 2 and game id 15 give "2_15". If reading the game id throws, the part after the
        // underscore is empty.
        strategy.setAppVersion(GrAPI.getInstance().getVersion() + "_" + gameIdStr);
        strategy.setAppReportDelay(1000L);
        // The false argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(GRSDK.getInstance().getApplication(), appId, false, strategy);
        Log.i("solsavio", "bugly init sdk end" + appId);
    }
}
