/*
 * Starts WeChat authorization for login or account binding through the WeChat open SDK. register
 * must run before bind or login, because both use the api it creates. Each call records in the
 * static type field whether it is a bind (0) or a login (1) and stores the caller's dialog flag in
 * isShowWXDialog, then sends an auth request. The reply is not received in this class. Its public
 * static fields keep the mode, flag and bind listener where other code can read them.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.game.sdk.GRWechat;
import com.solsavio.game.sdk.SolsavioBindListener;
import com.solsavio.mobile.SolsaVioCallBackListener;
import com.solsavio.statistics.util.ToastUtils;
import com.solsavio.statistics.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPluginSDK implements GRWechat{
	private static WechatPluginSDK instance = null;
    private IWXAPI api;
    private String wxAppID;
    /**
     * Static fields are shared by every caller and are overwritten by each bind or login.
     */
    public static SolsavioBindListener listener;
    public static boolean isShowWXDialog = false;
    public static int type = 0;


    /**
     * 获取单例对象
     */
    public static WechatPluginSDK getInstance() {
        if (instance == null) {
            instance = new WechatPluginSDK();
        }
        return instance;
    }
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
    @Override
    public boolean register(Activity activity) {
        this.wxAppID = Util.getStringFromMateData(activity, "SOLSAVIO_WX_APP_ID");
        this.api = WXAPIFactory.createWXAPI(activity, this.wxAppID, false);
        this.api.registerApp(this.wxAppID);
        return true;
    }

    @Override
    public void bind(Activity activity, SolsavioBindListener listener,boolean isShow) {
        type = 0;
        // When WeChat is not installed, only a toast is shown and no listener is notified, even
        // though type has already been set.
        if (!this.api.isWXAppInstalled()) {
            ToastUtils.toastShow(activity, "您还未安装微信客户端");
        } else {
            WechatPluginSDK.listener = listener;
            isShowWXDialog = isShow;
            // Bind and login send identical scope and state values. Only the static type differs
            // between the two flows.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "gr_wx_login_to_binding";
            this.api.sendReq(req);
        }

    }

    @Override
    public void login(Activity activity, final SolsaVioCallBackListener.OnLoginProcessListener listener,boolean isShow) {
        type = 1;
        // A null listener keeps the static one stored earlier.
        if(listener!=null) {
            SolsaVioCallBackListener.mOnLoginProcessListener = listener;
        }
        if (!this.api.isWXAppInstalled()) {
            ToastUtils.toastShow(activity, "您还未安装微信客户端");
        } else {
            isShowWXDialog = isShow;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "gr_wx_login_to_binding";
            this.api.sendReq(req);
        }

    }
}
