/*
 * When the application is created, gives WebView its own data directory in processes other than
 * the main one, then starts SDKControl with the configured init type.
 */
package com.gr.sdk;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.solsavio.game.sdk.GRApplicationListener;
import com.solsavio.game.sdk.GRSDK;
import com.gr.sdk.control.SDKControl;

public class SolsavioApplication implements GRApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Context base) {
		Log.i("solsavio", "Gr--onProxyAttachBaseContext");

	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		Log.i("solsavio", "Gr--onProxyConfigurationChanged");
	}

	@TargetApi(28)
	@Override
	public void onProxyCreate() {
		// From API 28, the process name is used as the WebView directory suffix. The main process,
		// whose name equals the package name, keeps the default directory.
		if (Build.VERSION.SDK_INT >= 28) {
			GRSDK.getInstance().getApplication();
			String processName = Application.getProcessName();
			// 非主进程的 WebView 需使用独立的数据目录
			if (!GRSDK.getInstance().getApplication().getPackageName().equals(processName)) {
				WebView.setDataDirectorySuffix(processName);
			}
		}
		// An init type equal to the KS code skips SDKControl here, and every other value is passed
		// on. For example, 1 or 2 starts SDKControl, while 3 does not.
		int initSdkType = GRSDK.getInstance().getSDKParams().getInt(Constant.SOLSAVIO_INIT_SDK_TYPE);
		if(initSdkType != Constant.SOLSAVIO_INIT_SDK_KS){
			SDKControl.getInstance().init(initSdkType);
		}
	}
}
