/*
 * Adapts the generic user interface to the SolsavioSDK singleton. The constructor starts
 * initialization with the global SDK params, and each user call is forwarded to the matching entry
 * point.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.game.sdk.GRUserAdapter;
import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.game.sdk.utils.GRArrays;
import com.gr.sdk.control.SolsavioSDK;

public class SDKUser extends GRUserAdapter {
	/**
	 * isSupportMethod reports only these three names, even though submitExtraData and postAdCount
	 * are also forwarded.
	 */
	private String[] supportedMethods = new String[] { "login", "logout", "exit" };
	public SDKUser(Activity act){
		SolsavioSDK.getInstance().initSDK(GRSDK.getInstance().getSDKParams());
	}
	
	@Override
	public void login() {
		SolsavioSDK.getInstance().loginSDK();
	}

	@Override
	public void logout() {
		SolsavioSDK.getInstance().logoutSDK();
	}

	@Override
	public void exit() {
		SolsavioSDK.getInstance().exitSDK();
	}

	@Override
	public void submitExtraData(GRUserExtraData data) {
		SolsavioSDK.getInstance().submitExtraDataSDK(data);
	}
	
	@Override
	public boolean isSupportMethod(String name) {
		return GRArrays.contain(this.supportedMethods, name);
	}

	@Override
	public void postAdCount(final int count) {
		SolsavioSDK.getInstance().postAdCount(count);
	}
}
