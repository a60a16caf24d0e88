/*
 * Implements QQ login and account binding through the Tencent SDK, then exchanges the returned
 * openid and access token with the game server. register must run first to create the Tencent
 * instance. login and bind both start the same Tencent authorization, and each records in type
 * which flow is active; the shared activity and listener fields carry context to the callbacks.
 * onComplete picks loginQQ or bindQQ, which post the server request on a pool thread.
 * onGrRequestFinished parses the reply by its flag and reports through the bind listener or the
 * connect SDK's login callback.
 */
package com.gr.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.solsavio.game.sdk.GRQQ;
import com.solsavio.game.sdk.SolsavioBindListener;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.mobile.SolsaVioCallBackListener;
import com.solsavio.mobile.GrControlCenter;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.mobile.utils.StringHelper;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.model.RegInfo;
import com.solsavio.sdk.net.service.SystemService;
import com.solsavio.statistics.util.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQPluginSDK implements GRQQ,IUiListener,GrRequestCallback {
	private Tencent mTencent;
	private static QQPluginSDK instance = null;
	private SolsavioBindListener listener;
	/**
	 * 0 means a bind is in progress and 1 means a login. Every Tencent callback branches on this
	 * value, and the most recent call to login or bind sets it.
	 */
	private int type = 0;

	/**
	 * 获取单例对象
	 */
	public static QQPluginSDK getInstance() {
		// Creates the shared instance lazily on the first call, with no locking.
		if (instance == null) {
			instance = new QQPluginSDK();
		}
		return instance;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
	@Override
	public boolean register(Activity activity) {
		// The authority is the package name plus .fileprovider. The app id is read from metadata
		// as an int and turned back into a string for Tencent.createInstance.
		String authorities= activity.getPackageName()+ ".fileprovider";
		int appid = Util.getIntFromMateData(activity,"SOLSAVIO_QQ_APP_ID");
		mTencent = Tencent.createInstance(appid+"", activity,authorities);
		Log.i("solsavio", "qq register mTencent : " + mTencent);
		return true;
	}

	@Override
	public void login(Activity activity, SolsaVioCallBackListener.OnLoginProcessListener listener) {
		type = 1;
		this.activity = activity;
		if(listener!=null) {
			// The process listener is stored in a static field shared with the rest of the mobile
			// SDK. A null argument keeps whatever listener was stored before.
			SolsaVioCallBackListener.mOnLoginProcessListener = listener;
		}
		if(mTencent==null){
			Log.i("solsavio", "qq login error : register not success");
		}else {
			// If the Tencent session is already valid, no authorization starts and none of this
			// object's callbacks fire.
			if (!mTencent.isSessionValid()) {
				mTencent.login(activity, "all", this);
			}
		}
	}
	private Activity activity;
	@Override
	public void bind(Activity activity, SolsavioBindListener listener) {
		type = 0;
		this.listener = listener;
		this.activity = activity;
		if(mTencent==null){
			Log.i("solsavio", "qq login error : register not success");
		}else {
			if (!mTencent.isSessionValid()) {
				mTencent.login(activity, "all", this);
			}
		}
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with request code 11101 are handed to Tencent, which then calls onComplete,
		// onError or onCancel on this object.
		if (requestCode == 11101) {
			Tencent.onActivityResultData(requestCode, resultCode, data, this);
		}
	}

	@Override
	public void onError(UiError error) {
		Log.i("solsavio", "qq login error : "+error.errorMessage);
		
		// In a bind, the failure goes to the bind listener with a null nickname and avatar. In a
		// login, the connect SDK's login callback gets a token holding the error message and the
		// QQ failure code.
		if(type==0)
			listener.onBandingResult(Constants.GR_QQ_LOGIN_FAILED, null, null);
		else
			GrConnectSDK.getInstance().getCallBackListener().onLoginResult(new GRToken(error.errorMessage, Constants.GR_QQ_LOGIN_FAILED));
	}

	@Override
	public void onComplete(Object object) {
		Log.i("solsavio", "qq login : object == ");
		// A null result returns here without notifying any listener.
		if(object==null){
			Log.i("solsavio", "qq login error : null == object");
			return ;
		}
		try {
			JSONObject jsonObject = (JSONObject)object;
//			access_token 用户授权信息
			final String openid = jsonObject.getString("openid");
			final String access_token = jsonObject.getString("access_token");
			Log.i("solsavio", "qq login success openid : ");
			Log.i("solsavio", "qq login success : ");
			String local = CommonFunctionUtils.getAccount();
			Log.i("solsavio", "type : "+type);
			Log.i("solsavio", "qq login local : ");
			// With no stored account, loginQQ runs even when type is 0 (a bind). Its null account
			// and uid become the text "null" through the string concatenation in loginQQ.
			if(StringHelper.isBlank(local)){
				loginQQ(activity, null, null, access_token, openid);
			}else{
				Log.i("solsavio", "qq login isBlank local : ");
				// Only the part before the first dash is sent. For example, a stored account
				// "abc-xyz" gives "abc".
				final String localAccount = local.split("-")[0];
				final String localAccountID = CommonFunctionUtils.getAccountID();
				if(type==0) {
					bindQQ(activity, localAccount, localAccountID, access_token, openid);
					Log.i("solsavio", "qq login loginQQ not isBlank");
				}
				else {
					loginQQ(activity,localAccount, localAccountID, access_token, openid);
					Log.i("solsavio", "qq login loginQQ not isBlank");
				}
			}
			
		} catch (JSONException e) {
			if(type==0)
				listener.onBandingResult(Constants.GR_QQ_LOGIN_FAILED, null, null);
			else
				GrConnectSDK.getInstance().getCallBackListener().onLoginResult(new GRToken("json error", Constants.GR_REQUEST_JSONERROR_CODE));
			e.printStackTrace();
		}
	}
	private void loginQQ(final Activity activity, final String account, final String uid,final String access_token,final String openid){
		// The server call runs on the shared pool thread. The game id is read from metadata as an
		// int and sent as text, and the reply comes back through onGrRequestFinished tagged
		// GR_LOGIN_QQ.
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				SystemService.getInstance().loginQQ(activity,
						Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID") + "",
						account + "", uid+"", access_token,
						openid, "GR_LOGIN_QQ", QQPluginSDK.this);
			}
		});
	}

	private void bindQQ(final Activity activity, final String account, final String uid,final String access_token,final String openid){
		// Works the same way as loginQQ, but calls the bind endpoint and tags the reply
		// GR_BIND_QQ.
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				SystemService.getInstance().bindQQ(activity,
						Util.getIntFromMateData(activity, "SOLSAVIO_GAME_ID") + "",
						account + "", uid+"", access_token,
						openid, "GR_BIND_QQ", QQPluginSDK.this);
			}
		});
	}

	@Override
	public void onCancel() {
		Log.i("solsavio", "qq login cancel");
		// A cancelled bind is reported as a QQ failure code, while a cancelled login is reported
		// as onLoginCancel.
		if(type==0)
			listener.onBandingResult(Constants.GR_QQ_LOGIN_FAILED, null, null);
		else
			GrConnectSDK.getInstance().getCallBackListener().onLoginCancel();
	}

	@Override
	public void onGrRequestFinished(String flag, Object object) {
		// flag matches the tag passed in loginQQ or bindQQ, and any other flag is ignored. object
		// is cast to the raw JSON text of the reply.
		if (flag.equals("GR_BIND_QQ")) {
			String result = (String)object;
			JSONObject obj;
			try {
				obj = new JSONObject(result);
				int code = obj.getInt("code");
				// Reading msg and, below, enum still throws if the key is missing, so such a reply
				// goes to the JSON error path.
				obj.getString("msg");
                if(code==Constants.GR_REQUEST_OK_CODE){
					JSONObject data = obj.getJSONObject("data");
					data.getString("enum");
					String nickName = data.getString("nickName");
					String headUrl = data.getString("headUrl");
                    GrConnectSDK.getInstance().setNickName(activity,nickName);
                    GrConnectSDK.getInstance().setHeadUrl(activity,headUrl);
                    // On success, the nickname and avatar URL are saved through the connect SDK
                    // before the bind listener receives them with the OK code.
                    listener.onBandingResult(code,nickName,headUrl);
				}else {
					listener.onBandingResult(code,null,null);
				}
			} catch (JSONException e) {
				listener.onBandingResult(Constants.GR_REQUEST_JSONERROR_CODE,null,null);
				e.printStackTrace();
			}
		} else if(flag.equals("GR_LOGIN_QQ")){
			String result = (String)object;
			JSONObject obj;
			try {
				obj = new JSONObject(result);
				int code = obj.getInt("code");
				String msg = obj.getString("msg");
				if(code==Constants.GR_REQUEST_OK_CODE){
					JSONObject data = obj.getJSONObject("data");
					data.getString("enum");
					String nickName = data.getString("nickName");
					String headUrl = data.getString("headUrl");
					// The server sends uid as a JSON int, and it is kept here as text.
					String uid = data.getInt("uid")+"";
					String uname = data.getString("uname");
					String passwd = data.getString("passwd");
					int isReg = data.getInt("isReg");
                    GrConnectSDK.getInstance().setNickName(activity,nickName);
                    GrConnectSDK.getInstance().setHeadUrl(activity,headUrl);
					// The account id and credentials are saved locally before autoLogin. A later
					// onComplete therefore finds a stored account and sends it along.
					CommonFunctionUtils.setAccountID(uid);
					CommonFunctionUtils.setAccount(uname,passwd);
					Log.e("solsavio", "isReg : "+isReg);
					// isReg equal to 1 makes the registration listener, if one is set, receive
					// code 0 with the returned username and password.
					if(isReg ==1){
						RegInfo regInfo = new RegInfo();
						regInfo.setU(uname);
						regInfo.setP(passwd);
						if(SolsaVioCallBackListener.mRegisterListener!=null) {
							SolsaVioCallBackListener.mRegisterListener.callback(0, regInfo);
						}
						Log.e("solsavio", "register callback : ");
					}
					// On success, login finishes through the control center's auto-login with the
					// returned credentials; the connect SDK's login callback is not called here.
					GrControlCenter.getInstance().autoLogin(activity, uname, passwd, true);
					Log.i("solsavio", "qq login switch account successed");
				}else {
					// A non-OK code goes to the login callback with the server's own message and
					// code.
					GrConnectSDK.getInstance().getCallBackListener().onLoginResult(new GRToken(msg, code));
				}
			} catch (JSONException e) {
				GrConnectSDK.getInstance().getCallBackListener().onLoginResult(new GRToken("json error", Constants.GR_REQUEST_JSONERROR_CODE));
				e.printStackTrace();
			}
		}
	}
}
