/*
 * Forwards cash withdrawal requests to the SolsavioSDK singleton and reports every method as
 * supported. cash always returns true, because the outcome is left to the listener passed along.
 */
package com.gr.sdk;

import android.app.Activity;
import android.util.Log;

import com.solsavio.game.sdk.GRCashParams;
import com.solsavio.game.sdk.GRWithDraw;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.gr.sdk.control.SolsavioSDK;

public class SDKWithDraw implements GRWithDraw{
	
	public SDKWithDraw(Activity activity) {
	}
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
	@Override
	public boolean cash(GRCashParams data,GrConnectSDK.CheckGrCashListener listener) {
		Log.i("solsavio", "tool cash");
		SolsavioSDK.getInstance().cashSDK(data,listener);
		return true;
	}

}
