// Stand-in for the Tencent GDT user-action SDK (com.qq.gdt.action): logs each call with
// android.util.Log, tag "SdkStub".
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {

    public static void onRegister(String method, boolean isSuccess) {
        Log.i("SdkStub", "ActionUtils.onRegister method=" + method + " success=" + isSuccess);
    }

    public static void onPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                  String paymentChannel, String currency, int value, boolean isSuccess) {
        Log.i("SdkStub", "ActionUtils.onPurchase type=" + contentType + " name=" + contentName + " id=" + contentId
                + " number=" + contentNumber + " channel=" + paymentChannel + " currency=" + currency
                + " value=" + value + " success=" + isSuccess);
    }
}
