/*
 * checkUpdte puts the request, with the game id from the manifest meta-data, onto the thread pool,
 * and this object receives the reply. onGrRequestFinished reads state, url and msg from the
 * reply's data object only when its code is the OK code. A parse error or any other code leaves
 * state at 0. State 1 opens a dialog whose buttons both report 0. State 2 opens a dialog with only
 * the open-url button and reports -204 at once.
 */
package com.solsavio.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solsavio.mobile.log.Log;
import com.solsavio.mobile.base.GrR;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.service.SystemService;
import com.solsavio.statistics.util.Util;

import org.json.JSONObject;

/**
 * Update check run before login. The callback always comes: 0 to go on (no update, an optional
 * update taken or declined, or no answer), -204 for a forced update (login stops).
 */
public class SolsaVioVisionUpdate implements GrRequestCallback {
    private static final String FLAG_UPDATE = "GR_CHECK_UPDATE";
    /**
     * Dialogs are built on this activity, not on the one passed to checkUpdte.
     */
    private final Activity mActivity;
    private final SolsaVioCallBackListener.OnCallbackListener mCallback;

    public SolsaVioVisionUpdate(Activity activity, SolsaVioCallBackListener.OnCallbackListener callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void checkUpdte(final Activity activity) {
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkUpdate(Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID"),
                        FLAG_UPDATE, SolsaVioVisionUpdate.this);
            }
        });
    }

    @Override
    public void onGrRequestFinished(String flag, Object result) {
        // With these defaults, a failed or malformed reply falls to the last branch and the login
        // goes on with 0.
        int state = 0;
        String url = "";
        String msg = "";
        try {
            // A result that is not a String throws ClassCastException, and bad JSON throws
            // JSONException; both are caught below like any failure.
            JSONObject obj = new JSONObject((String) result);
            if (obj.getInt("code") == Constants.GR_REQUEST_OK_CODE) {
                JSONObject data = obj.getJSONObject("data");
                // optInt gives 0 when state is missing, which again means no update.
                state = data.optInt("state");
                url = data.optString("url");
                msg = data.optString("msg");
            }
        } catch (Exception e) {
            Log.i("solsavio", "update check fail : " + e.toString());
        }
        Log.i("solsavio", "update state : " + state);
        // For state 1 the callback is not sent here; it waits until a dialog button is pressed.
        if (state == 1) {
            showDialog(false, url, msg);
        } else if (state == 2) {
            // The forced dialog cannot be dismissed and has no cancel button, and -204 goes out at
            // once, so login stops while the player can only open the url.
            showDialog(true, url, msg);
            mCallback.callback(-204, null);
        } else {
            mCallback.callback(0, null);
        }
    }

    private void showDialog(final boolean force, final String url, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(force ? GrR.string.gr_important_update : GrR.string.gr_update_tip)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(GrR.string.gr_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A missing or bad url makes startActivity throw; the failure is only
                            // logged, and for an optional update the login still goes on.
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            Log.i("solsavio", "open update url fail : " + e.toString());
                        }
                        // For a forced update -204 was already sent, so this button only opens the
                        // url and never reports again.
                        if (!force) {
                            mCallback.callback(0, null);
                        }
                    }
                });
        // Only the optional dialog gets a cancel button; declining also reports 0.
        if (!force) {
            builder.setNegativeButton(GrR.string.gr_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCallback.callback(0, null);
                }
            });
        }
        builder.show();
    }
}
