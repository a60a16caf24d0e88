// Stand-in for the TouTiao / Ocean Engine AppLog SDK (com.bytedance.applog): logs each call with
// android.util.Log, tag "SdkStub". The device id comes from the package and the aid given to init;
// the OAID observer is answered on the main looper with an id made from the device id.
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class AppLog {
    private static String did = "";

    public static void init(Context context, InitConfig config) {
        did = String.valueOf(Math.abs((context.getPackageName() + config.aid).hashCode()));
        Log.i("SdkStub", "AppLog.init aid=" + config.aid + " channel=" + config.channel + " uriConfig=" + config.uriConfig
                + " enablePlay=" + config.enablePlay + " autoStart=" + config.autoStart + " did=" + did);
    }

    public static void setOaidObserver(final IOaidObserver observer) {
        Log.i("SdkStub", "AppLog.setOaidObserver");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.onOaidLoaded(new IOaidObserver.Oaid(UUID.nameUUIDFromBytes(did.getBytes()).toString()));
            }
        });
    }

    public static void onResume(Context context) {
        Log.i("SdkStub", "AppLog.onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("SdkStub", "AppLog.onPause " + context.getClass().getName());
    }

    public static String getDid() {
        return did;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("SdkStub", "AppLog.onEventV3 " + event + " " + params);
    }
}
