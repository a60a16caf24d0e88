/*
 * Reports which of a set of runtime permissions the app has not been granted, checking each one
 * against the context kept at construction.
 */
package com.solsavio.mobile.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * @return the permissions not granted yet, or null when every one is granted
     */
    public String[] lacksPermissions(String[] permissions) {
        List<String> lacks = new ArrayList<String>();
        for (String permission : permissions) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        // Null, not an empty array, means all are granted; for {CAMERA, STORAGE} with only CAMERA
        // granted the result is {STORAGE}, and an empty input also gives null.
        return lacks.isEmpty() ? null : lacks.toArray(new String[lacks.size()]);
    }
}
