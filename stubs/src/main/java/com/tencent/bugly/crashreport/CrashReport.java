// Stand-in for the Tencent Bugly crash report SDK (com.tencent.bugly.crashreport): logs each call
// with android.util.Log, tag "SdkStub"; UserStrategy holds what is set on it.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void setUserId(String userId) {
        Log.i("SdkStub", "CrashReport.setUserId " + userId);
    }

    /**
     * Only logs in this stub and keeps no state; the Bugly SDK installs a crash handler and
     * uploads reports.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i("SdkStub", "CrashReport.initCrashReport appId=" + appId + " debug=" + isDebug + " channel=" + strategy.appChannel
                + " version=" + strategy.appVersion + " reportDelay=" + strategy.appReportDelay);
    }

    public static class UserStrategy {
        String appChannel;
        String appVersion;
        long appReportDelay;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public UserStrategy setAppReportDelay(long appReportDelay) {
            this.appReportDelay = appReportDelay;
            return this;
        }
    }
}
