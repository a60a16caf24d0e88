/*
 * Application listener that initializes the crash-reporting plugin when the proxied application is
 * created, calling init before initCrashReport on the same singleton. The attach and configuration
 * hooks only log.
 */
package com.gr.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.solsavio.game.sdk.GRApplicationListener;
import com.solsavio.game.sdk.plugin.SolsavioCrash;

public class BuglyProxyApplication implements GRApplicationListener{

	@Override
	public void onProxyAttachBaseContext(Context base) {
		Log.i("solsavio", "plugin--bugly--onAttachBaseContext");

	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		Log.i("solsavio", "plugin--bugly--onConfigurationChanged");
	}

	@Override
	public void onProxyCreate() {
		Log.i("solsavio", "plugin--bugly--onCreate");
		
		SolsavioCrash.getInstance().init();
		SolsavioCrash.getInstance().initCrashReport();
	}

}
