// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk). WeChat counts as installed when the
// package manager knows com.tencent.mm. sendReq(SendAuth.Req) answers as the WeChat app does: it
// starts <package>.wxapi.WXEntryActivity with the answer in the extras (errCode nextErrCode; on
// ERR_OK a code made from the app id, state and transaction); handleIntent turns that intent back
// into a SendAuth.Resp for onResp.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    /**
     * errCode of the WeChat app's next answer (a test sets ERR_USER_CANCEL or ERR_AUTH_DENIED);
     * back to ERR_OK once an answer is sent.
     */
    public static int nextErrCode = BaseResp.ErrCode.ERR_OK;

    private static final String EXTRA_ERR_CODE = "wx_err_code";
    private static final String EXTRA_TRANSACTION = "wx_transaction";
    /** The auth code in the app's answer (a test may put another player's code there). */
    public static final String EXTRA_CODE = "wx_code";
    private static final String EXTRA_STATE = "wx_state";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i("SdkStub", "IWXAPI.registerApp " + id);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                SendAuth.Req auth = (SendAuth.Req) req;
                String pkg = context.getPackageName();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra(EXTRA_ERR_CODE, nextErrCode);
                intent.putExtra(EXTRA_TRANSACTION, auth.transaction);
                intent.putExtra(EXTRA_STATE, auth.state);
                if (nextErrCode == BaseResp.ErrCode.ERR_OK) {
                    intent.putExtra(EXTRA_CODE, "wx" + Integer.toHexString((appId + "|" + auth.state + "|" + auth.transaction).hashCode()));
                }
                nextErrCode = BaseResp.ErrCode.ERR_OK;
                Log.i("SdkStub", "IWXAPI.sendReq scope=" + auth.scope + " state=" + auth.state);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
