// Stand-in for the Kuaishou attribution SDK (com.kwai.monitor.log): logs each call with
// android.util.Log, tag "SdkStub".
package com.kwai.monitor.log;

import android.content.Context;
import android.util.Log;

public class TurboAgent {

    public static void init(TurboConfig config) {
        Log.i("SdkStub", "TurboAgent.init appId=" + config.appId + " appName=" + config.appName
                + " channel=" + config.appChannel + " debug=" + config.enableDebug);
    }

    public static void onRegister() {
        Log.i("SdkStub", "TurboAgent.onRegister");
    }

    /**
     * Only logs the amount; the Kuaishou SDK reports the payment for attribution.
     */
    public static void onPay(double amount) {
        Log.i("SdkStub", "TurboAgent.onPay " + amount);
    }

    public static void onPageResume(Context context) {
        Log.i("SdkStub", "TurboAgent.onPageResume " + context.getClass().getName());
    }

    public static void onPagePause(Context context) {
        Log.i("SdkStub", "TurboAgent.onPagePause " + context.getClass().getName());
    }

    public static void onAppActive() {
        Log.i("SdkStub", "TurboAgent.onAppActive");
    }

    public static void onNextDayStay() {
        Log.i("SdkStub", "TurboAgent.onNextDayStay");
    }

    public static void onWeekStay() {
        Log.i("SdkStub", "TurboAgent.onWeekStay");
    }
}
