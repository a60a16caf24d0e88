/*
 * Handles the reply the WeChat SDK sends after a login or bind authorization and turns it into an
 * SDK result. onCreate or onNewIntent hands the intent to IWXAPI, which calls onResp. A success
 * code starts a server bind or login on a pool thread, and the reply comes back through
 * onGrRequestFinished. Which listener is told is chosen by the static WechatPluginSDK.type, where
 * 0 means bind and anything else means login. Each outcome path hides the progress dialog, calls a
 * listener and finishes the activity.
 */
package com.solsavio.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.SolsaVioCallBackListener;
import com.solsavio.mobile.GrControlCenter;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.base.GrR;
import com.solsavio.mobile.custom.GrProgressDialog;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.mobile.utils.StringHelper;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.model.RegInfo;
import com.solsavio.sdk.net.service.SystemService;
import com.solsavio.statistics.util.Util;
import com.gr.sdk.WechatPluginSDK;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class GrWXEntryActivity extends Activity implements IWXAPIEventHandler,
		GrRequestCallback {
	/**
	 * Created in onCreate and reused by onNewIntent, so onCreate must run before any new intent
	 * arrives.
	 */
	private IWXAPI api;
	/**
	 * Null means no dialog is showing, and showProgressDialog builds one only in that state.
	 */
	private GrProgressDialog loadingDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GrR.layout.gr_black);
		if (WechatPluginSDK.isShowWXDialog) {
			showProgressDialog(this);
		}
		// The app id comes from manifest metadata, and the same id is used both to create the API
		// and to register it.
		String appId = com.solsavio.statistics.util.Util.getStringFromMateData(
				this, "SOLSAVIO_WX_APP_ID");
		api = WXAPIFactory.createWXAPI(this, appId, false);
		api.registerApp(appId);
		// handleIntent parses the intent and calls back onReq or onResp on this activity.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newer one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onResp(BaseResp resp) {
		Log.d("solsavio", "onResp: " + resp.errStr);
		Log.d("solsavio", "onResp: 错误码" + resp.errCode);
		// When type is 0 the bind listener gets the outcome; otherwise the GrConnectSDK login
		// listener does.
		switch (resp.errCode) {
		// A denied authorization is reported as the user-refuse code for a bind, or as a cancel
		// for a login.
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			hideProgressDialog();
			if (WechatPluginSDK.type == 0) {
				WechatPluginSDK.listener.onBandingResult(Constants.GR_REQUEST_USER_REFUSE_CODE, null, null);
			} else {
				GrConnectSDK.getInstance().getCallBackListener().onLoginCancel();
			}
			Log.i("solsavio", "BaseResp.ErrCode.ERR_AUTH_DENIED : -4");
			finish();
			break;
		// A communication error, or any other error code, ends the bind or the login with WeChat's
		// error code before the activity closes.
		case BaseResp.ErrCode.ERR_COMM:
		default:
			hideProgressDialog();
			if (WechatPluginSDK.type == 0) {
				WechatPluginSDK.listener.onBandingResult(resp.errCode, null, null);
			} else {
				GrConnectSDK.getInstance().getCallBackListener().onLoginResult(new GRToken(resp.errStr, resp.errCode));
			}
			finish();
			Log.i("solsavio", "BaseResp.ErrCode : " + resp.errCode);
			break;
		// On success the dialog stays up, and onGrRequestFinished hides it once the server
		// answers.
		case BaseResp.ErrCode.ERR_OK:
			// The cast assumes the reply came from a SendAuth request.
			String code = ((SendAuth.Resp) resp).code;
			String account = CommonFunctionUtils.getAccount();
			// With no stored account the login path runs even when type is 0, and the nulls reach
			// the server as the text "null" through the string concatenation in loginWechat.
			if (StringHelper.isBlank(account)) {
				loginWechat(null, null, code);
			} else {
				// Keeps only the text before the first "-", so "abc-123" becomes "abc", and an
				// account with no "-" is kept whole.
				account = account.split("-")[0];
				String accountId = CommonFunctionUtils.getAccountID();
				if (WechatPluginSDK.type == 0) {
					bindWechat(account, accountId, code);
				} else {
					loginWechat(account, accountId, code);
				}
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			hideProgressDialog();
			if (WechatPluginSDK.type == 0) {
				WechatPluginSDK.listener.onBandingResult(Constants.GR_REQUEST_USER_CANCEL_CODE, null, null);
			} else {
				GrConnectSDK.getInstance().getCallBackListener().onLoginCancel();
			}
			Log.i("solsavio", "BaseResp.ErrCode.ERR_USER_CANCEL : -2");
			finish();
			break;
		}
	}

	/**
	 * Runs the network call off the UI thread; the reply reaches onGrRequestFinished tagged
	 * "GR_LOGIN_WECHAT". The game id is an int from metadata, turned into a string.
	 */
	private void loginWechat(final String account,
			final String accountID, final String code) {
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR
				.execute(new Runnable() {
					@Override
					public void run() {
						SystemService
								.getInstance()
								.loginWechat(
										GrWXEntryActivity.this,
										"" + Util.getIntFromMateData(GrWXEntryActivity.this, "SOLSAVIO_GAME_ID"),
										"" + account, ""+accountID, code , "GR_LOGIN_WECHAT",
										GrWXEntryActivity.this);
					}
				});
	}

	/**
	 * Works like loginWechat, but the reply is tagged "GR_BIND_WECHAT".
	 */
	private void bindWechat(final String account, final String uid,
			final String code) {
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR
				.execute(new Runnable() {
					@Override
					public void run() {
						SystemService
								.getInstance()
								.bindWechat(
										GrWXEntryActivity.this,
										"" + Util.getIntFromMateData(GrWXEntryActivity.this, "SOLSAVIO_GAME_ID"),
										"" + account, "" + uid, code, "GR_BIND_WECHAT",
										GrWXEntryActivity.this);
					}
				});

	}

	/**
	 * 显示dialog
	 * 
	 * @param context
	 */
	private void showProgressDialog(Activity context) {
		// The dialog cannot be cancelled by the back key or an outside touch, so only
		// hideProgressDialog closes it.
		if (WechatPluginSDK.isShowWXDialog && loadingDialog == null) {
			loadingDialog = new GrProgressDialog(context,
					android.R.style.Theme_Dialog, "绑定微信中，请稍等...");
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
						}
					});
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏dialog
	 */
	private void hideProgressDialog() {
		if (loadingDialog != null && WechatPluginSDK.isShowWXDialog) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * The flag strings must match the tags passed in bindWechat and loginWechat; any other flag is
	 * ignored.
	 */
	@Override
	public void onGrRequestFinished(String flag, Object object) {
		if (flag.equals("GR_BIND_WECHAT")) {
			String result = (String) object;
			try {
				hideProgressDialog();
				JSONObject resultObject = new JSONObject(result);
				int code = resultObject.getInt("code");
				// A missing data field makes getString throw, which lands in the catch and reports
				// the JSON error code.
				if (code == Constants.GR_REQUEST_OK_CODE) {
					JSONObject dataOb = resultObject.getJSONObject("data");
					String nickName = dataOb.getString("nickName");
					String headUrl = dataOb.getString("headUrl");
					GrConnectSDK.getInstance().setNickName(this, nickName);
					GrConnectSDK.getInstance().setHeadUrl(this, headUrl);
					Log.i("solsavio", "wechat bind successed");
					WechatPluginSDK.listener.onBandingResult(code, nickName,
							headUrl);
				} else {
					WechatPluginSDK.listener.onBandingResult(code, null, null);
				}
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				WechatPluginSDK.listener.onBandingResult(Constants.GR_REQUEST_JSONERROR_CODE, null, null);
				hideProgressDialog();
				finish();
			}
		}else if (flag.equals("GR_LOGIN_WECHAT")) {
			String result = (String) object;
			try {
				hideProgressDialog();
				JSONObject resultObject = new JSONObject(result);
				int code = resultObject.getInt("code");
				String msg = resultObject.getString("msg");
				if (code == Constants.GR_REQUEST_OK_CODE) {
					JSONObject dataOb = resultObject.getJSONObject("data");
					String nickName = dataOb.getString("nickName");
					String headUrl = dataOb.getString("headUrl");
					String uname = dataOb.getString("uname");
					// uid is read as a JSON int and stored as a string.
					String uid =""+ dataOb.getInt("uid");
					String passwd = dataOb.getString("passwd");
					int isReg = dataOb.getInt("isReg");
					
					GrConnectSDK.getInstance().setNickName(this, nickName);
					GrConnectSDK.getInstance().setHeadUrl(this, headUrl);
					// Saves the server account so that a later success in onResp takes the bind or
					// login path with these values.
					CommonFunctionUtils.setAccountID(uid);
					CommonFunctionUtils.setAccount(uname, passwd);
					Log.e("solsavio", "isReg : "+isReg);
					// When isReg is 1, the registration listener, if one is set, receives the new
					// user name and password before auto-login.
					if(isReg==1){
						RegInfo regInfo = new RegInfo();
						regInfo.setU(uname);
						regInfo.setP(passwd);
						if(SolsaVioCallBackListener.mRegisterListener!=null){
							SolsaVioCallBackListener.mRegisterListener.callback(0, regInfo);
						}
						Log.e("solsavio", "register callback : ");
					}
					GrControlCenter.getInstance().autoLogin(this, uname,
							passwd, true);
					Log.i("solsavio", "wechat bind successed");

				} else {
					// A server failure passes the server's msg and code to the login result.
					GrConnectSDK.getInstance().getCallBackListener().onLoginResult(new GRToken(msg, code));
				}
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				GrConnectSDK.getInstance().getCallBackListener().onLoginResult(new GRToken("json error", Constants.GR_REQUEST_JSONERROR_CODE));
				hideProgressDialog();
				finish();
			}
		}

	}
}
