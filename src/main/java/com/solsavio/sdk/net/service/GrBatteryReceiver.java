/*
 * Saves the "level" extra of a single battery broadcast (0 if the extra is missing) under
 * "solsavio_phone_battery", then unregisters itself, so each registration handles only one
 * delivery.
 */
package com.solsavio.sdk.net.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsavio.mobile.utils.ImageUtils;

public class GrBatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int current = intent.getIntExtra("level", 0);// 获得当前电量
        ImageUtils.setSharePreferences(context, "solsavio_phone_battery",
                current);
        context.unregisterReceiver(this);
    }
}
