/*
 * Sends install, registration, payment and page lifecycle events to one of three ad-attribution
 * libraries (AppLog/GameReportHelper, GDTAction/ActionUtils, TurboAgent), chosen by an integer
 * type constant; types other than the three constants do nothing. init must run first for a type,
 * and for the GDTAction and TurboAgent types it also calls sdkActive. sdkActive uses a timestamp
 * and two boolean flags stored in SharedPreferences to report first launch, next-day retention and
 * week retention. App IDs, keys and the payment switch come from GRSDK's SDK params.
 */
package com.gr.sdk.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.utils.ImageUtils;
import com.gr.sdk.Constant;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKControl {

	/**
	 * Created lazily by the first getInstance call and shared by every later caller.
	 */
	private static SDKControl mInstance;

	public static SDKControl getInstance(){
		if (mInstance == null) {
			mInstance = new SDKControl();
		}
		return mInstance;
	}

	public void init(int type){
		switch (type){
			case Constant.SOLSAVIO_INIT_SDK_TOUTIAO :
				initTouTiao();
				break;
			case Constant.SOLSAVIO_INIT_SDK_GDT:
				initGdt();
				break;
			case Constant.SOLSAVIO_INIT_SDK_KS:
				initKs();
				break;
		}
	}

	/**
	 * The AppLog and GDTAction calls get the account with a fixed prefix and true as the success
	 * flag; TurboAgent gets no account.
	 */
	public void register(String account,int type){
		switch (type){
			case Constant.SOLSAVIO_INIT_SDK_TOUTIAO :
				Log.i("lumora","tt register on");
				GameReportHelper.onEventRegister("Lumora游戏-"+account,true);
				break;
			case Constant.SOLSAVIO_INIT_SDK_GDT:
				Log.i("lumora","gdt register on");
				ActionUtils.onRegister("Lumora-"+account, true);
				break;
			case Constant.SOLSAVIO_INIT_SDK_KS:
				Log.i("lumora","ks register on");
				TurboAgent.onRegister();
				break;
		}
	}

	public void pay(int type){
		Log.i("lumora","pay on : "+type);
		// When this param is false, nothing is reported for any type.
		boolean pay_state=GRSDK.getInstance().getSDKParams().getBoolean("SOLSAVIO_PAY_SDK_STATE");
		if(pay_state)
		{
			switch (type){
				case Constant.SOLSAVIO_INIT_SDK_TOUTIAO :
					Log.i("lumora","tt pay on");
					// The reported amounts are constants, not taken from the call: 1 here, 100
					// with "CNY" for GDTAction, and 1.00 for TurboAgent.
					GameReportHelper.onEventPurchase(null,null,null,1,null,null,true,1);
					Log.i("lumora","uploadPay-onEventPurchase");
					break;
				case Constant.SOLSAVIO_INIT_SDK_GDT:
					Log.i("lumora","gdt pay on");
					ActionUtils.onPurchase(null,null,null,1,"Lumora", "CNY", 100, true);
					Log.i("lumora","uploadPay-onEventPurchase");
					break;
				case Constant.SOLSAVIO_INIT_SDK_KS:
					Log.i("lumora","ks pay on");
					TurboAgent.onPay(1.00);
					break;
			}
		}
	}

	public void onResume(int type){
		switch (type){
			case Constant.SOLSAVIO_INIT_SDK_TOUTIAO :
				Log.i("lumora","tt onResume on");
				AppLog.onResume(GRSDK.getInstance().getContext());
				break;
			// The GDTAction type only logs on resume; onPause handles it the same way.
			case Constant.SOLSAVIO_INIT_SDK_GDT:
				Log.i("lumora","gdt onResume on");
				break;
			case Constant.SOLSAVIO_INIT_SDK_KS:
				Log.i("lumora","ks onResume on");
				TurboAgent.onPageResume(GRSDK.getInstance().getContext());
				break;
		}
	}

	private void sdkActive(int type){

		// Each flag is set to true once its retention event has been handled, so each event fires
		// at most once while the preferences survive.
		boolean isOut= ImageUtils.getStringKeyForBoolValue(GRSDK.getInstance().getApplication(), Constant.SOLSAVIO_STAY_OUT);
		boolean isOutWeek= ImageUtils.getStringKeyForBoolValue(GRSDK.getInstance().getApplication(), Constant.SOLSAVIO_STAY_OUT_WEEK);

		long last_time = getLongKeyForValue(GRSDK.getInstance().getApplication(), Constant.SOLSAVIO_LAST_TIME);
		long curr_time=System.currentTimeMillis();

		// A value of 0 is the default from getLongKeyForValue and means no timestamp is stored, so
		// this is the first launch. The timestamp is written only in the else branch, so every
		// later day count is measured from the first launch.
		if(last_time!=0){
			/**
			 * 时间比较，仅 确定 是否是一次有效的的关键留存时间
			 * */
			boolean isStayOutOne=false;
			boolean isStayOutWeek=false;

			// A difference of exactly one calendar day counts as a next-day stay. For example,
			// first launch at 23:50 and relaunch at 00:10 the next day gives 1.
			if(daysBetween(last_time,curr_time)>0 && daysBetween(last_time,curr_time)<2){
				isStayOutOne=true;
			}
			// Seven or more calendar days after the first launch counts as a week stay.
			if(daysBetween(last_time,curr_time)>6 ){
				isStayOutWeek=true;
			}

			if(isStayOutOne && isOut==false){
				if(type==Constant.SOLSAVIO_INIT_SDK_GDT){
					JSONObject actionParam = new JSONObject();
					try {
						actionParam.put("length_of_stay", 1);
						actionParam.put("claim_type", 4);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					GDTAction.logAction("START_APP", actionParam);
					Log.e("lumora", "gdt -- onNextDayStay");
				}else if(type==Constant.SOLSAVIO_INIT_SDK_KS){
					TurboAgent.onNextDayStay();
					Log.e("lumora", "ks -- onNextDayStay");
				}
				ImageUtils.setSharePreferences(GRSDK.getInstance().getApplication(), Constant.SOLSAVIO_STAY_OUT,true);
			}

			if(isStayOutWeek && isOutWeek==false){
				if(type==Constant.SOLSAVIO_INIT_SDK_KS){
					TurboAgent.onWeekStay();
					Log.e("lumora", "ks -- onWeekStay");
				}
				// The flag is stored for either type, although only the TurboAgent type reports a
				// week stay.
				ImageUtils.setSharePreferences(GRSDK.getInstance().getApplication(), Constant.SOLSAVIO_STAY_OUT_WEEK,true);
			}
		}else{
			//第一次启动时，上报
			if(type==Constant.SOLSAVIO_INIT_SDK_GDT){
				// First launch only. The report in the block below also runs, so on first launch
				// the TurboAgent type calls onAppActive twice.
				GDTAction.logAction("ACTIVATE_APP");
				Log.e("lumora", "gdt -- onAppActive1");
			}else if(type==Constant.SOLSAVIO_INIT_SDK_KS){
				TurboAgent.onAppActive();
				Log.e("lumora", "ks -- onAppActive1");
			}
			//记录第一次启动时间戳
			setSharePreferences(GRSDK.getInstance().getApplication(),Constant.SOLSAVIO_LAST_TIME,curr_time);
		}
		/**
		 * 上报激活信息
		 * */

		if(type==Constant.SOLSAVIO_INIT_SDK_GDT){
			// Runs on every call of sdkActive, whichever branch ran above.
			GDTAction.logAction("START_APP");
			Log.e("lumora", "gdt -- onAppActive2");
		}else if(type==Constant.SOLSAVIO_INIT_SDK_KS){
			TurboAgent.onAppActive();
			Log.e("lumora", "ks -- onAppActive2");
		}
	}

	/**
	 * 获取时间戳
	 * */
	public static long getLongKeyForValue(Context context, String key) {
		// Reads the same preferences file that setSharePreferences writes; a missing key gives 0.
		SharedPreferences preferences = context.getSharedPreferences(Constant.GAORESDK_XML, Context.MODE_PRIVATE);
		return preferences.getLong(key, 0);
	}

	/**
	 * 记录当前的时间戳
	 * */
	@SuppressLint("NewApi")
	public static void setSharePreferences(Context context, String key, long value) {
		SharedPreferences settings = context.getSharedPreferences(Constant.GAORESDK_XML, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		// apply queues the write to disk asynchronously, but the in-memory value is visible at
		// once to later reads.
		editor.apply();
	}

	/**
	 * 比较两个时间戳的差(天)
	 * */

	public static int daysBetween(long startTime,long endTime) {

		// Formatting to yyyy-MM-dd and parsing back cuts each time to local midnight, so the
		// result counts calendar days, not elapsed 24-hour periods.
		long st=dateToStamp(stampToDate(startTime));
		long en=dateToStamp(stampToDate(endTime));
		// Rounded: across a daylight-saving switch a calendar day is 23 or 25 hours long.
		int days=(int) Math.round((en - st) / (1000 * 3600 * 24.0));
		Log.i("lumora","daysBetween count "+days);
		return days ;
	}

	public static long dateToStamp(String s)  {


		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Stays -1 if parsing fails; strings from stampToDate use the same pattern and parse.
		long ts=-1;
		try {
			Date date = simpleDateFormat.parse(s);
			ts = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return ts;
	}
	/**
	 * Uses the default time zone, which decides where a day boundary falls.
	 */
	public static String stampToDate(long timestamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(timestamp);

		return simpleDateFormat.format(date);
	}




	public void onPause(int type){
		switch (type){
			case Constant.SOLSAVIO_INIT_SDK_TOUTIAO :
				Log.i("lumora","tt onPause on");
				AppLog.onPause(GRSDK.getInstance().getContext());
				break;
			case Constant.SOLSAVIO_INIT_SDK_GDT:
				Log.i("lumora","gdt onPause on");
				break;
			case Constant.SOLSAVIO_INIT_SDK_KS:
				Log.i("lumora","ks onPause on");

				TurboAgent.onPagePause(GRSDK.getInstance().getContext());
				break;
		}
	}

	private void initTouTiao(){
		Log.i("lumora","tt init on");
		// The int AID is turned into the string InitConfig expects.
		final InitConfig config = new InitConfig(""+GRSDK.getInstance().getSDKParams().getInt("TOUTIAO_AID"), "lumora");
		config.setUriConfig(0);
		config.setEnablePlay(true);
		config.setAutoStart(true);
		AppLog.init(GRSDK.getInstance().getApplication(), config);

		// The observer only logs the loaded OAID.
		AppLog.setOaidObserver(new IOaidObserver() {
			@Override
			public void onOaidLoaded(Oaid oaid) {
				Log.i("lumora","s init oaid : "+oaid.id);
			}
		});
	}

	private void initGdt(){
		Log.i("lumora","gdt init on");
		GDTAction.init(GRSDK.getInstance().getApplication(), ""+GRSDK.getInstance().getSDKParams().getInt(Constant.GDT_USER_ACTION_SET_ID), GRSDK.getInstance().getSDKParams().getString(Constant.GDT_APP_SECRET_KEY));
		// Called after GDTAction.init so that its launch reports go to an initialized library.
		sdkActive(Constant.SOLSAVIO_INIT_SDK_GDT);
	}

	private void initKs(){
		Log.i("lumora","ks init on");
		TurboAgent.init(TurboConfig.TurboConfigBuilder
				.create(GRSDK.getInstance().getApplication())
				.setAppId(GRSDK.getInstance().getSDKParams().getInt("KUAISHOU_APPID")+"")
				.setAppName(GRSDK.getInstance().getSDKParams().getString("KUAISHOU_APPNAME"))
				.setAppChannel(CommonFunctionUtils.getAgentId(GRSDK.getInstance().getApplication()))
				.setEnableDebug(false)
				.build());

		// Runs after TurboAgent.init, for the same reason as in initGdt.
		sdkActive(Constant.SOLSAVIO_INIT_SDK_KS);
	}



}
