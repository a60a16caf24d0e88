// Stand-in for the QQ Connect SDK (com.tencent.tauth). login starts, as QQ would, an activity for
// request 11101 (action ACTION_LOGIN, package com.tencent.mobileqq, extras EXTRA_APP_ID and
// EXTRA_SCOPE). The QQ app's answer comes back through onActivityResultData: RESULT_CANCELED ->
// onCancel; no data or an int EXTRA_ERROR_CODE -> onError (message EXTRA_ERROR_MSG); otherwise
// onComplete with openid, access_token and expires_in (seconds) read from the String extras, which
// also become the session of the Tencent that started the login.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String ACTION_LOGIN = "qq_login";
    public static final String EXTRA_APP_ID = "qq_app_id";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_OPENID = "openid";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_EXPIRES_IN = "expires_in";
    public static final String EXTRA_ERROR_CODE = "qq_error_code";
    public static final String EXTRA_ERROR_MSG = "qq_error_msg";

    private static Tencent loginInstance;
    private final String appId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        loginInstance = this;
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (data == null) {
            listener.onError(new UiError(-1, "no answer data"));
        } else if (data.hasExtra(EXTRA_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR_CODE, 0), data.getStringExtra(EXTRA_ERROR_MSG)));
        } else {
            JSONObject response = new JSONObject();
            try {
                response.put("openid", data.getStringExtra(EXTRA_OPENID));
                response.put("access_token", data.getStringExtra(EXTRA_ACCESS_TOKEN));
                response.put("expires_in", data.getStringExtra(EXTRA_EXPIRES_IN));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (loginInstance != null) {
                loginInstance.accessToken = data.getStringExtra(EXTRA_ACCESS_TOKEN);
                loginInstance.expiresAt = System.currentTimeMillis() + 1000 * Long.parseLong(data.getStringExtra(EXTRA_EXPIRES_IN));
            }
            listener.onComplete(response);
        }
        return true;
    }
}
