/*
 * Counts a button down from 60 to 1 on a worker thread, one step per second. Each text change and
 * both clickable toggles are posted to the UI thread.
 */
package com.solsavio.statistics.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

public class Countdown {
	private Button mTextview;
	private Activity mActivity;
	private int countnumber=60;
	/**
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public Countdown(Context context,Button getcode) {
		mActivity=(Activity) context;
		mTextview=getcode;
	}
	class Countthread extends Thread{
		@Override
		public void run() {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mTextview.setClickable(false);
				}
			});
			// countnumber is never reset. A second Countthread on the same instance starts at 0
			// and goes straight to restoring the button.
			while (countnumber>0) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mTextview.setText("" + countnumber);
					}
				});
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				countnumber--;
			}
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mTextview.setText("获取验证码");
					mTextview.setClickable(true);
				}
			});
		}
	}
}
