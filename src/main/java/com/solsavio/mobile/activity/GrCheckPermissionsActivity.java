/*
 * A caller starts this activity with startActivityForResult and reads the result code in its own
 * onActivityResult. onCreate checks the SDK's permission list and finishes at once when nothing is
 * missing. Otherwise it asks for the missing permissions, and the system's answer arrives in
 * onRequestPermissionsResult, which finishes the activity.
 */
package com.solsavio.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.mobile.GrAPI;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.permissions.PermissionsChecker;

/**
 * Asks for the SDK's missing permissions and finishes with 10029 (all granted) or 10028 (denied).
 */
public class GrCheckPermissionsActivity extends Activity {

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GrCheckPermissionsActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lacksPermissions gives null when nothing is missing; only then is the request skipped.
        String[] lacks = new PermissionsChecker(this).lacksPermissions(GrAPI.getInstance().getSolsavioPermissions());
        if (lacks == null) {
            finishWith(Constants.REQUEST_PERMISSIONS_GRANTED);
        } else {
            requestPermissions(lacks, Constants.REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to other request codes are ignored, so the activity stays open.
        if (requestCode != Constants.REQUEST_PERMISSIONS_CODE) {
            return;
        }
        // An empty result, such as an interrupted request, starts as false and so counts as
        // denied; any single refusal also makes it false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        finishWith(granted ? Constants.REQUEST_PERMISSIONS_GRANTED : Constants.REQUEST_PERMISSIONS_DENIED);
    }

    private void finishWith(int resultCode) {
        Log.i("solsavio", "permissions result : " + resultCode);
        setResult(resultCode);
        finish();
    }
}
