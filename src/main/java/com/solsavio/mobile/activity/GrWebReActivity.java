/*
 * Shows a payment page in a full-screen WebView and reports the order's pay state when the user
 * leaves it. The URL, order id, background mode and optional Referer come from intent extras.
 * Links with Alipay or WeChat schemes open outside the WebView, and other URLs load normally. The
 * close button, back key or an injected page button all call payCallback. payCallback asks
 * PayService for the order state on a pool thread, and onGrRequestFinished turns the reply into a
 * pay result posted through the static handler before the activity finishes.
 */
package com.solsavio.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.utils.GRHttpUtils;
import com.solsavio.mobile.base.GrR;
import com.solsavio.mobile.custom.GrProgressDialog;
import com.solsavio.mobile.log.Log;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.service.PayService;
import com.solsavio.statistics.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GrWebReActivity extends Activity implements GrRequestCallback {
	private WebView mWeb_Recharge;
	private RelativeLayout mRelativeLayout;
	private TextView mTextBtnClose;
	private String mPath;
	private String mOrderId;
	private String mRefererUrl;

	/**
	 * Keys of the intent extras read in onCreate.
	 */
	private final String ORDER_ID = "order_id";
	private final String PAY_URL = "pay_url";
	private final String REFERER_URL = "referer_url";

	private final String BACKGROUND = "bg";
	/**
	 * With this value the loading layout stays visible until the first page finishes.
	 */
	private final String BACKGROUND_ALIPAY = "alipay";

	private int mCnt;

	/**
	 * Prefixes tested in shouldOverrideUrlLoading to send a URL to an external app.
	 */
	private final String PAY_WX = "weixin:";
	private final String PAY_ALIPAYS = "alipays://";
	private final String PAY_ALIPAY = "alipay://";

	/**
	 * A value of "wei" makes onPageFinished rewire the page's first button.
	 */
	private String mSelectBgStr = "";
	private Dialog mProgressdialog = null;
	/**
	 * Set while a state query is pending, so repeated close triggers send only one query; it is
	 * reset when the reply arrives.
	 */
	private boolean mIsCallBack = false;
	private GrProgressDialog loadingDialog = null;

	/**
	 * Passes what codes -62 and -61 unchanged to onPayResult, and also runs the Runnables posted
	 * by the close paths.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final int i = msg.what;
			switch (i) {
			case -62:
				GrConnectSDK
						.getInstance()
						.getCallBackListener()
						.onPayResult(
								-62);
				break;
			case -61:
				GrConnectSDK
						.getInstance()
						.getCallBackListener()
						.onPayResult(
								-61);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(GrR.layout.gr_web_recharge);

		Intent intent = getIntent();
		mPath = intent.getStringExtra(PAY_URL);
		mOrderId = intent.getStringExtra(ORDER_ID);
		mSelectBgStr = intent.getStringExtra(BACKGROUND);
		mRefererUrl = intent.getStringExtra(REFERER_URL);

		mWeb_Recharge = (WebView) findViewById(GrR.id.gr_web_recharge);
		mRelativeLayout = (RelativeLayout) findViewById(GrR.id.gr_web_recharge_layout);
		mTextBtnClose = (TextView) findViewById(GrR.id.gr_web_recharge_close);

		mWeb_Recharge.setBackgroundColor(0);
		mTextBtnClose.setVisibility(View.VISIBLE);
		mProgressdialog = new GrProgressDialog(this,
				android.R.style.Theme_Dialog, "加载中...");

		// The "bg" extra is read again here and must be present; any value other than "alipay"
		// gives a black background.
		if (!intent.getStringExtra(BACKGROUND).equals(BACKGROUND_ALIPAY)) {
			Log.i("bg", "enter ");
			mWeb_Recharge.setVisibility(View.VISIBLE);
			mRelativeLayout.setBackgroundResource(GrR.color.gr_black);
		} else {
			mRelativeLayout.setVisibility(View.VISIBLE);
		}
		mWeb_Recharge.setVisibility(View.VISIBLE);
		mWeb_Recharge.getSettings().setJavaScriptEnabled(true);
		mWeb_Recharge.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		mWeb_Recharge.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWeb_Recharge.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWeb_Recharge.getSettings().setLoadsImagesAutomatically(true);
		mWeb_Recharge.getSettings().setDomStorageEnabled(true);
		// The page cache lives under the app's files dir, capped at 1024*1024*20 = 20,971,520
		// bytes.
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/cache/";
		mWeb_Recharge.getSettings().setAppCachePath(cacheDirPath); // 设置缓存路径
		mWeb_Recharge.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓存大小
		mWeb_Recharge.getSettings().setAppCacheEnabled(true);
		// The Referer header is added only when the extra was supplied.
		if (mRefererUrl != null) {
			Map<String, String> extraHeaders = new HashMap<String, String>();
			extraHeaders.put("Referer", mRefererUrl + "");
			mWeb_Recharge.loadUrl(mPath, extraHeaders);
		} else {
			mWeb_Recharge.loadUrl(mPath);
		}

		// The name "imagelistner" must match the one used by the script in closewft.
		mWeb_Recharge.addJavascriptInterface(new JavascriptInterfaces(this),
				"imagelistner");
		mWeb_Recharge.setWebViewClient(new SampleWebViewClient());
		mTextBtnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						payCallback();
					}
				});
			}
		});
	}

	public class JavascriptInterfaces {
		private Context context;

		public JavascriptInterfaces(Context context) {
			this.context = context;
		}

		/**
		 * WebView calls JavascriptInterface methods on a background thread, so the work is posted
		 * to the handler.
		 */
		@JavascriptInterface
		public void close() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					payCallback();
				}
			});
		}
	}

	private void cancelProgressdialog() {
		try {
			// Errors from dismissing are printed and dropped, so leaving for a payment app always
			// goes ahead.
			if (mProgressdialog != null && mProgressdialog.isShowing()) {
				mProgressdialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class SampleWebViewClient extends WebViewClient {

		/**
		 * For Alipay or WeChat schemes it fires ACTION_VIEW and returns true, so the WebView never
		 * loads the URL, even when starting the activity throws.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("solsavio", "url : " + url);
			if (parseAlipayScheme(url)) {
				try {
					cancelProgressdialog();
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (url.startsWith(PAY_WX)) {
				try {
					cancelProgressdialog();
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.i("solsavio", "wx times :" + mCnt);
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every page load, so each new page's first button is rewired again.
			if (mSelectBgStr.equals("wei")) {
				closewft();
			}
			mRelativeLayout.setVisibility(View.GONE);
		}

		private boolean parseAlipayScheme(String url) {
			if (url.startsWith(PAY_ALIPAY) || url.startsWith(PAY_ALIPAYS)) {
				return true;
			}
			Log.i("pay", "return fasle ");
			return false;
		}
	}

	/**
	 * Injects script that sets the first button element's click handler to call close() through
	 * the JavaScript interface; this needs the page to have at least one button.
	 */
	private void closewft() {
		mWeb_Recharge
				.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"button\");"
						+ "objs[0].onclick=function(){window.imagelistner.close();}})()");
	}

	/**
	 * The guard makes extra triggers do nothing until the reply resets the flag.
	 */
	private void payCallback() {
		if (!mIsCallBack) {
			mIsCallBack = true;
			showProgressDialog(this, "正在完成支付");
			SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					PayService
							.getInstance()
							.getOrderPayState(
									mOrderId,
									""
											+ GRHttpUtils
													.getIntFromMateData(
															GrWebReActivity.this,
															"SOLSAVIO_GAME_ID"),
									"check_pay_state", GrWebReActivity.this);
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// Builds newer than JELLY_BEAN use setBackground; older ones use setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
			mWeb_Recharge.setBackground(null);
		} else {
			mWeb_Recharge.setBackgroundDrawable(null);
		}
		Log.e("onBackPressed payCallback()");
		payCallback();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("solsavio", "OnKeyDown:" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
				mWeb_Recharge.setBackground(null);
			} else {
				mWeb_Recharge.setBackgroundDrawable(null);
			}
			Log.e("onKeyDown payCallback()");
			payCallback();
		}
		// Every key is reported as handled, not only the back key.
		return true;

	}

	@Override
	public void onGrRequestFinished(String url, Object object) {
		if (url.equals("check_pay_state")) {
			String result = (String) object;
			hideProgressDialog(this);
			// A null or non-object reply sends no pay result, and the activity still finishes.
			if (result != null && result.startsWith("{")) {
				JSONObject resultObject = null;
				try {
					resultObject = new JSONObject(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int ret = resultObject.optInt("ret");
				int state = resultObject.optInt("state");
				final String msg = resultObject.optString("msg");
				// Only ret 1 reports a result: state 1 sends -62, and any other state sends -61; a
				// non-empty msg is also shown as a toast.
				if (ret == 1) {
					if (state == 1) {
						mHandler.sendEmptyMessage(-62);
					} else {
						mHandler.sendEmptyMessage(-61);
					}
					if (msg == null) {
						return;
					}
					if (!msg.equals("")) {
						ToastUtils.toastShow(this, msg);
					}
				}
			}
			// Resets the guard before closing the activity.
			mIsCallBack = false;
			finish();
		}

	}

	public void showProgressDialog(Activity context, String message) {
		// The message is set only when the dialog is built, so a later call while it is showing
		// keeps the old text.
		if (loadingDialog == null) {
			loadingDialog = new GrProgressDialog(context,
					android.R.style.Theme_Dialog, message);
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
	 * hide progress dialog
	 * 
	 * @param context
	 */
	public void hideProgressDialog(Activity context) {
		// Clearing the field lets the next showProgressDialog build a fresh dialog.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

}
