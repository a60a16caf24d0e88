/*
 * Drives the Solsavio platform inside the GR SDK framework. init reads the integration type,
 * activates the game, hooks activity pause and resume into SDKControl and listens for
 * registrations. login runs the game notice flow and turns a finished login into JSON login
 * parameters for GRSDK. cash asks the platform whether payment is allowed before starting it, and
 * postAdCount counts ad views. type is assigned only in init and holds 0 until then.
 */
package com.gr.sdk.control;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.solsavio.game.sdk.GRActivityCallbackAdapter;
import com.solsavio.game.sdk.GRCashParams;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.GRSDKParams;
import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.mobile.SolsaVioCallBackListener;
import com.solsavio.mobile.GrAPI;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.gamenotice.GrShowGameNotice;
import com.solsavio.mobile.status.GrBaseInfo;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.sdk.net.model.RegInfo;
import com.solsavio.statistics.SolsavioManage;
import com.solsavio.statistics.util.Util;
import com.gr.sdk.BaseSDK;
import com.gr.sdk.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class SolsavioSDK extends BaseSDK {
    private static SolsavioSDK mInstance;
    private int mScreen_orientation;
    /**
     * Agent id, site id and device id are captured at each login and placed in the login JSON.
     */
    private String mAgentId;
    private String mSiteId;
    private String mDeviceId;
    private int mChannelId;

    /**
     * Integration type read from SOLSAVIO_INIT_SDK_TYPE in init. It is passed to every SDKControl
     * call and decides the SOLSAVIO_INIT_SDK_KS init step, the toutiao_device_id field and ad
     * counting.
     */
    private int type;

    public static SolsavioSDK getInstance() {
        if (mInstance == null)
            mInstance = new SolsavioSDK();
        return mInstance;
    }

    /**
     * activate keeps calling activateGame until both flags are set: isInit by an "init" call and
     * isActivate by any other call.
     */
    private boolean isInit = false;
    private boolean isActivate = false;

    private SolsavioSDK() {

    }

    @Override
    protected void getParams(GRSDKParams params) {
        Log.i("solsavio", "s get params");
        mScreen_orientation = params.getInt("SCREEN_ORIENTATION");
        mChannelId = params.getInt("SOLSAVIO_CHANNELID");
        Log.i("solsavio", "mScreen_orientation : " + mScreen_orientation);
    }

    @Override
    protected void init() {
        Log.i("solsavio", "s init sdk");
        type = GRSDK.getInstance().getSDKParams().getInt("SOLSAVIO_INIT_SDK_TYPE");
        activate("init");
        // Only the SOLSAVIO_INIT_SDK_KS type initialises SDKControl here, yet the pause, resume,
        // register and pay calls go to SDKControl for every type.
        if (type == Constant.SOLSAVIO_INIT_SDK_KS) {
            SDKControl.getInstance().init(type);
        }
        // Only pause and resume are acted on; the other activity callbacks are left empty.
        GRSDK.getInstance().setActivityCallback(new GRActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onPause() {
                SDKControl.getInstance().onPause(type);
            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onResume() {
                SDKControl.getInstance().onResume(type);
                // Each resume calls activate, which reaches activateGame only while a flag is
                // still unset; for example, the first resume after init sets isActivate and later
                // resumes do nothing.
                activate("onResume");

            }

            @Override
            public void onSaveInstanceState(Bundle outState) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });


        state = SDKState.StateInited;

        // Only code 0 forwards the registered user's getU() value to SDKControl; other codes are
        // just logged.
        GrAPI.getInstance().grSetRegisterListener(new SolsaVioCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int code, RegInfo info) {
                Log.i("solsavio", "tt -- grSetRegisterListener callback code : " + code);
                switch (code) {
                    case 0: {
                        SDKControl.getInstance().register(info.getU(), type);
                    }
                    break;
                }
            }
        });
        // Code 1 reports init success to GRSDK once the listeners are in place.
        GRSDK.getInstance().onResult(1, "init success");
    }

    @Override
    protected void getTokenSuccess() {
        hideProgressDialog(GRSDK.getInstance().getContext());
    }

    @Override
    protected void login() {
        Log.i("solsavio", "s login sdk");
        mAgentId = CommonFunctionUtils.getAgentId(GRSDK.getInstance().getContext());
        mSiteId = CommonFunctionUtils.getSiteId(GRSDK.getInstance().getContext());
        mDeviceId = Util.getDeviceParams(GRSDK.getInstance().getContext());
        activate("login");

        // runOnUiThread runs the notice at once when called on the UI thread and otherwise posts
        // it, so whether the notice is shown before grLogin below depends on the calling thread.
        GRSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GrShowGameNotice.getInstance().show(GRSDK.getInstance().getContext(), new SolsaVioCallBackListener.OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code) {
                        // Code 0 builds the login JSON from the current session and hands it to
                        // GRSDK, -1 reports code 7 as a cancel, and any other code is ignored.
                        switch (code) {
                            case 0: {
                                String solsavio_login_params = getSolsavioLoginParam(
                                        GrBaseInfo.gSessionObj.getUname(), GrBaseInfo.gSessionObj.getSessionid(), mDeviceId, mAgentId,
                                        mSiteId, "1");
                                GRSDK.getInstance().onLoginResult(solsavio_login_params, GRSDK.getInstance().getContext());
                            }
                            break;
                            case -1: {
                                GRSDK.getInstance().onResult(7, "login cancel");
                            }
                            break;
                        }
                    }

                    // When a user token exists, it is reset field by field before GRSDK is told of
                    // the logout.
                    @Override
                    public void finishLogoutProcess(int code) {
                        if (GRSDK.getInstance().getUToken() != null) {
                            GRSDK.getInstance().getUToken().setExtension(null);
                            GRSDK.getInstance().getUToken().setSdkUserID(null);
                            GRSDK.getInstance().getUToken().setSdkUsername(null);
                            GRSDK.getInstance().getUToken().setSuc(false);
                            GRSDK.getInstance().getUToken().setToken(null);
                            GRSDK.getInstance().getUToken().setUserID(0);
                            GRSDK.getInstance().getUToken().setUsername(null);
                        }
                        GRSDK.getInstance().onLogout();
                    }
                });
            }
        });
        // grLogin and the SDKControl pay call are made straight after the notice is scheduled, not
        // after the login finishes.
        GrAPI.getInstance().grLogin(GRSDK.getInstance().getContext());
        SDKControl.getInstance().pay(type);
    }


    /**
     * Example: init calls activate("init"), which calls activateGame and sets isInit. The first
     * later login or resume calls it again and sets isActivate, and after that every call is
     * skipped.
     */
    private void activate(String value) {
        if (!isActivate||!isInit) {
            SolsavioManage.getInstance().activateGame(GRSDK.getInstance().getContext());
            if (value.equals("init")) {
                isInit = true;
            } else {
                isActivate = true;
            }
            Log.i("solsavio", value + " activate game");
        }
    }

    /**
     * A JSONException inside the try is printed, and the object built so far is still returned, so
     * fields after the failing put may be missing. toutiao_device_id is added only for the
     * SOLSAVIO_INIT_SDK_TOUTIAO type.
     */
    private String getSolsavioLoginParam(String openid, String sessionid, String deviceid, String agentId, String siteId,
                                      String flag) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("openid", openid);
            obj.put("sessionid", sessionid);
            if (type == Constant.SOLSAVIO_INIT_SDK_TOUTIAO) {
                obj.put("toutiao_device_id", AppLog.getDid());
            }
            obj.put("uuid", deviceid);
            obj.put("agent_id", agentId);
            obj.put("site_id", siteId);
            obj.put("platflag", flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Only notifies GRSDK; no platform logout call is made here.
     */
    @Override
    protected void logout() {
        Log.i("solsavio", "s logout sdk");
        GRSDK.getInstance().onLogout();
    }

    /**
     * The check result arrives in a callback and is handled on the UI thread. An OK code with
     * state true starts the payment, an OK code with state false reports 10032, and any other code
     * is passed to the caller unchanged.
     */
    @Override
    protected void cash(final GRCashParams params, final GrConnectSDK.CheckGrCashListener callback) {
        Log.i("solsavio", "s cash");
        GrConnectSDK.getInstance().checkGrCash(GRSDK.getInstance().getContext(), new GrConnectSDK.CheckGRListener() {

            @Override
            public void state(final int code, final String sms, final boolean state) {

                GRSDK.getInstance().getContext().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (code == Constants.GR_REQUEST_OK_CODE) {
                            if (state) {
                                // The money value from the params is what getCash receives as its
                                // sms argument.
                                getCash(GRSDK.getInstance().getContext(), params.getMoney(), params.getExt(), callback);
                            } else {
                                callback.result(10032);
                            }
                        } else {
                            callback.result(code);
                        }
                    }
                });
            }
        });
    }

    private void getCash(Activity activity, String sms, final String ext, final GrConnectSDK.CheckGrCashListener callback) {
        GrConnectSDK.getInstance().getCash(activity, sms, ext, callback);
    }

    /**
     * Finishes the current activity and then ends the whole process with status 0.
     */
    @Override
    protected void exit() {
        GRSDK.getInstance().getContext().finish();
        System.exit(0);
    }

    /**
     * Extra user data is accepted and discarded.
     */
    @Override
    protected void submitExtraData(GRUserExtraData data) {
    }

    /**
     * Does anything only for the SOLSAVIO_INIT_SDK_TOUTIAO type. The count is stored through
     * ImageUtils under the key SOLSAVIO_AD_COUNT and compared with the SOLSAVIO_AD_MAX_COUNT
     * param.
     */
    public void postAdCount(int ad_count) {
        Log.i("solsavio", "s postGiftCode sdk");
        if (type == Constant.SOLSAVIO_INIT_SDK_TOUTIAO) {
            int adVideoCount = GRSDK.getInstance().getSDKParams().getInt("SOLSAVIO_AD_MAX_COUNT");
            int adCount = ImageUtils.getIntKeyForValue(GRSDK.getInstance().getContext(), "SOLSAVIO_AD_COUNT");
            // When the stored count equals SOLSAVIO_AD_MAX_COUNT, the event is sent and the count is
            // not raised. E.g. with max 3 and stored 0, three calls raise it to 3, and every later
            // call sends the event.
            if (adCount == adVideoCount) {
                JSONObject adCountObj = new JSONObject();

                try {
                    adCountObj.put("ad_title", "ad times exceed");
                    adCountObj.put("ad_count", adVideoCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The event carries the title "ad times exceed" and the maximum, not a running
                // count; if building it throws, the event is sent with whatever fields were added.
                AppLog.onEventV3("ad_watch", adCountObj);
            } else {
                ImageUtils.setSharePreferences(GRSDK.getInstance().getContext(), "SOLSAVIO_AD_COUNT", adCount + 1);
            }
        }

    }

}
