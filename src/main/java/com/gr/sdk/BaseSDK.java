/*
 * Drives a channel SDK through a fixed lifecycle. Subclasses supply the abstract init, login,
 * logout, exit, cash, token and extra-data hooks, and the public SDK methods log and then delegate
 * to them. Progress is kept in the shared state field, which is compared by enum ordinal, so a
 * later state also counts as every earlier one. loginSDK may be called before initialization: it
 * then runs init and sets a flag that makes a later initSDK go straight on to login. One blocking
 * progress dialog is also held here for subclasses.
 */
package com.gr.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.solsavio.game.sdk.GRAddNewCallBack;
import com.solsavio.game.sdk.GRCashParams;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.GRSDKParams;
import com.solsavio.game.sdk.GRSDKTools;
import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.mobile.custom.GrProgressDialog;

public abstract class BaseSDK {
	private GrProgressDialog loadingDialog=null;
	/**
	 * Declaration order matters because isInited and isLogined compare ordinals. For example,
	 * StateLogin (3) is at least StateInited (2), so isInited is already true while a login is
	 * running.
	 */
	public static enum SDKState{
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	/**
	 * The field is protected so subclasses can move it forward. This class itself only sets
	 * StateLogin.
	 */
	protected SDKState state = SDKState.StateDefault;
	/**
	 * loginSDK sets this when login is requested before init. initSDK checks it so that login runs
	 * right after init.
	 */
	private boolean loginAfterInit;
	
	private void parseSDKParams(GRSDKParams params){
		Log.i("solsavio", "f get params");
		this.getParams(params);
	}
	public void initSDK(GRSDKParams params){
		parseSDKParams(params);
		Log.i("solsavio", "f init sdk");
		this.init();
		if(loginAfterInit){
			this.loginSDK();
		}
	}
	public void loginSDK(){
		Log.i("solsavio", "f login sdk");
		// The token callback is registered before the init check, so it is in place whichever
		// branch runs. When token data arrives, it calls the subclass's getTokenSuccess.
		GRSDK.getInstance().setTokenCallBack(new GRAddNewCallBack.GetTokenData() {
			
			@Override
			public void onGetTokenData() {
				Log.i("solsavio", "f gettoken success");
				getTokenSuccess();
			}
		});
		if(!isInited()){
			//没有初始化，则先初始化
			loginAfterInit = true;
			this.init();
		}else{
			// With no network, the call returns without changing state and without reporting
			// anything.
			if(GRSDKTools.isNetworkAvailable(GRSDK.getInstance().getContext())){
				state = SDKState.StateLogin;
				this.login();
			}
		}
	}
	public void logoutSDK(){
		Log.i("solsavio", "f logout sdk");
		this.logout();
	}
	public void exitSDK(){
		Log.i("solsavio", "f exit sdk");
		this.exit();
	}
	public void submitExtraDataSDK(GRUserExtraData data){
		Log.i("solsavio", "f submitExtraData sdk");
		this.submitExtraData(data);
	}
	protected void  cashSDK(GRCashParams data, GrConnectSDK.CheckGrCashListener listener){
		Log.i("solsavio", "f cash sdk");
		this.cash(data, listener);
	}
	private boolean isInited(){
	    return state.ordinal() >= SDKState.StateInited.ordinal();
	}
	public boolean isLogined() {
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}
	protected abstract void init();
	protected abstract void login();
	protected abstract void logout();
	protected abstract void exit();
	protected abstract void cash(GRCashParams params, GrConnectSDK.CheckGrCashListener listener);
	protected abstract void getTokenSuccess();
	protected abstract void submitExtraData(GRUserExtraData data);
	protected abstract void getParams(GRSDKParams params);
	protected void showProgressDialog(Activity context,  String message) {
		// Only one dialog is shown at a time. A second call while a dialog is up does nothing,
		// even if the message is new.
		if(loadingDialog==null){
			loadingDialog = new GrProgressDialog(context, android.R.style.Theme_Dialog, message); 
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			
			loadingDialog.show();
		} 
	}
	
	protected void hideProgressDialog(Activity context) {
		// Clearing the field is what lets the next showProgressDialog create a fresh dialog.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
