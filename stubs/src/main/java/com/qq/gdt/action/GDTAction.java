// Stand-in for the Tencent GDT user-action SDK (com.qq.gdt.action): logs each call with
// android.util.Log, tag "SdkStub".
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.i("SdkStub", "GDTAction.init userActionSetId=" + userActionSetId + " secretKey=" + appSecretKey);
    }

    public static void logAction(String actionType) {
        Log.i("SdkStub", "GDTAction.logAction " + actionType);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.i("SdkStub", "GDTAction.logAction " + actionType + " " + actionParam);
    }
}
