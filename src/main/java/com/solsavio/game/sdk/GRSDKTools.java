/*
 * A static helper that passes the network-availability check to CommonFunctionUtils with the given
 * context.
 */
package com.solsavio.game.sdk;

import android.content.Context;

import com.solsavio.mobile.base.CommonFunctionUtils;

public class GRSDKTools {

    public static boolean isNetworkAvailable(Context context) {
        return CommonFunctionUtils.isNetWorkAvailable(context);
    }
}
