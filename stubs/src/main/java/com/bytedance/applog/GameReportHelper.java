// Stand-in for the TouTiao / Ocean Engine AppLog SDK (com.bytedance.applog): game events, each
// logged with android.util.Log, tag "SdkStub".
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i("SdkStub", "GameReportHelper.onEventRegister method=" + method + " success=" + isSuccess);
    }

    /**
     * Only logs here; the AppLog SDK records the purchase as a reported event.
     */
    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i("SdkStub", "GameReportHelper.onEventPurchase type=" + contentType + " name=" + contentName + " id=" + contentId
                + " number=" + contentNumber + " channel=" + paymentChannel + " currency=" + currency
                + " success=" + isSuccess + " amount=" + currencyAmount);
    }
}
