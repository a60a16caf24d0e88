/*
 * Holds the shared key names for SDK parameters and metadata, plus the integer codes that choose
 * which initializer SolsavioApplication starts.
 */
package com.gr.sdk;

public class Constant {

	/**
	 * Name of an XML resource file. The code that reads it is outside this class.
	 */
	public static final String GAORESDK_XML = "gaoresdk.xml";
	public static final String SOLSAVIO_INIT_SDK_TYPE = "SOLSAVIO_INIT_SDK_TYPE";
	public static final String SOLSAVIO_ROLE_CREATETIME = "SOLSAVIO_ROLE_CREATETIME";
	public static final String SOLSAVIO_UP_LIMIT_TIME = "SOLSAVIO_UP_LIMIT_TIME";
	public static final String SOLSAVIO_PAY_SDK_STATE = "SOLSAVIO_PAY_SDK_STATE";

	/**
	 * Values stored under SOLSAVIO_INIT_SDK_TYPE. SolsavioApplication passes any type except
	 * SOLSAVIO_INIT_SDK_KS to SDKControl.
	 */
	public static final int SOLSAVIO_INIT_SDK_TOUTIAO = 1;
	public static final int SOLSAVIO_INIT_SDK_GDT = 2;
	public static final int SOLSAVIO_INIT_SDK_KS = 3;

	/**
	 * Key names are plain strings used to look up values. The constants here carry no values of
	 * their own.
	 */
	public static final String TOUTIAO_APPNAME = "TOUTIAO_APPNAME";
	public static final String SOLSAVIO_TOUTIAO_IS_OPEN = "SOLSAVIO_TOUTIAO_IS_OPEN";
	public static final String TOUTIAO_AID = "TOUTIAO_AID";

	public static final String KUAISHOU_APPNAME = "KUAISHOU_APPNAME";
	public static final String KUAISHOU_APPID = "KUAISHOU_APPID";

	/**
	 * Unlike the constants above, the keys from here down are not final. Any code can reassign
	 * them at run time, and readers then see the new name.
	 */
	public static String SOLSAVIO_STAY_OUT = "SOLSAVIO_STAY_OUT";

	public static String SOLSAVIO_STAY_OUT_WEEK = "SOLSAVIO_STAY_OUT_WEEK";


	public static String SOLSAVIO_LAST_TIME = "SOLSAVIO_LAST_TIME";

	public static String GDT_INIT_SWITCH = "GDT_INIT_SWITCH";

	public static String GDT_USER_ACTION_SET_ID = "GDT_USER_ACTION_SET_ID";

	public static String GDT_APP_SECRET_KEY = "GDT_APP_SECRET_KEY";

	public static String YSDK_OPENKEY = "YSDK_OPENKEY";

	public static String SOLSAVIO_GAME_VERSION = "SOLSAVIO_GAME_VERSION";
}
