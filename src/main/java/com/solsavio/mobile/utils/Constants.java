/*
 * Collects string keys and integer codes so that other code can use them in place of literals:
 * keys for stored values and Intent extras, Handler message codes, request and result codes,
 * channel keys, and two Android permission lists. The class has no methods and no state beyond
 * these static fields. Every field except the two permission arrays is a compile-time constant, so
 * javac copies its value into each class that reads it, and changing a value here means rebuilding
 * those classes. Matching always works on the string value, not the field name, and several values
 * differ from their names.
 */
package com.solsavio.mobile.utils;

import android.Manifest;

/**
 * Asks every tool that honours the "all" token to suppress all of its warnings for this class, so
 * warnings about naming or unused fields are not reported for these constants.
 */
@SuppressWarnings("all")
public class Constants {

    //存在本地记录相关
    public static final String SOLSAVIO_PATH = "/SolsavioDownload/";//悬浮窗保存路径
    public static final String SOLSAVIO_LOGIN = "solsavio_login";//记录登录状态
    /**
     * The stored key is "SOLSAVIO_AD_COUNT", not the constant's name. Anything reading the value
     * directly must use that string.
     */
    public static final String SOLSAVIO_AD_CURRENT_COUNT = "SOLSAVIO_AD_COUNT";//计费点最新进度
    /**
     * Pairs with SOLSAVIO_AD_CURRENT_COUNT above, but this value matches its field name, so the
     * two stored keys are "SOLSAVIO_AD_COUNT" and "SOLSAVIO_AD_MAX_COUNT".
     */
    public static final String SOLSAVIO_AD_MAX_COUNT = "SOLSAVIO_AD_MAX_COUNT";//计费点最大进度
    public static final String SOLSAVIO_FLOAT_POSITION = "solsavio_float_position";//记录悬浮窗位置
    /**
     * The value keeps the spelling "stute", and any direct read of the stored entry must use that
     * same spelling.
     */
    public static final String SOLSAVIO_CHECKBOX_STUTE_TEMP = "solsavio_checkbox_stute_temp";//存储每个用户的自动登录状态
    public static final String SOLSAVIO_RECHARGE_NUMBER = "solsavio_recharge_number";//充值档次
    /**
     * The three hide keys here are distinct strings, so a value stored under one leaves the other
     * two entries untouched.
     */
    public static final String SOLSAVIO_HIDE_ALIPAY = "solsavio_hide_alipay";
    public static final String SOLSAVIO_HIDE_WX = "solsavio_hide_wx";
    public static final String SOLSAVIO_HIDE_UPMP = "solsavio_hide_upmp";
    /**
     * The value drops the word "server" that the field name carries, and the next key's value
     * likewise ends in "_account", which its field name lacks.
     */
    public static final String SOLSAVIO_IS_UPLOAD_SERVER = "solsavio_is_upload";
    public static final String SOLSAVIO_IS_RESTART_SWITCH = "solsavio_is_restart_switch_account";

    //Intent传递相关常量
    public static final String SOLSAVIO_CALLBACK = "solsavio_callback";//支付回调接口类
    public static final String SOLSAVIO_ALIPAY_WAY = "solsavio_alipay_way";//支付宝支付方式
    public static final String SOLSAVIO_PAY_PRICE = "solsavio_pay_price";//记录玩家支付面额
    public static final String SOLSAVIO_ACCOUNT = "solsavio_account";//记录玩家账号
    public static final String SOLSAVIO_PASSWORD = "solsavio_password";//记录玩家密码
    public static final String SOLSAVIO_ORDERID = "solsavio_orderid";//记录订单号
    /**
     * The value is "game_role" without the solsavio_ prefix its neighbours use. Refer to it through
     * the constant rather than by pattern.
     */
    public static final String SOLSAVIO_ROLENAME = "game_role";//记录玩家游戏内昵称
    /**
     * The field name spells LGOIN, while the value spells "login" and keeps a capital T in
     * "platformType". String keys compare case-sensitively, so the value must be used exactly as
     * written.
     */
    public static final String SOLSAVIO_LGOIN_PLATFORMTYPE = "solsavio_login_platformType";//记录玩家最新登录账号
    public static final String SOLSAVIO_IS_LOGIN_FIRST = "solsavio_islogin_first";//记录玩家是否首次进入游戏标识
    /**
     * GR_SDK_USER_ID and SOLSAVIO_USER_ID below carry the same description but are different
     * strings, so a value stored under one is not visible under the other.
     */
    public static final String GR_SDK_USER_NAME = "GR_SDK_USER_NAME";//记录sdk用户名
    public static final String GR_SDK_USER_ID = "GR_SDK_USER_ID";//记录sdk用户ID
    public static final String SOLSAVIO_WX_APP_ID = "SOLSAVIO_WX_APP_ID";//记录微信APPID
    public static final String SOLSAVIO_QQ_APP_ID = "SOLSAVIO_QQ_APP_ID";//记录QQAPPID
    public static final String GR_SDK_HEAD_URL = "GR_SDK_HEAD_URL";//记录sdk用户头像
    public static final String GR_SDK_NICK_NAME = "GR_SDK_NICK_NAME";//记录sdk用户昵称
    public static final String SOLSAVIO_USER_ID = "SOLSAVIO_USER_ID";//记录sdk用户ID
    public static final String GR_WEBVIEW_KEY = "GR_WEBVIEW_KEY";
    /**微信第三方登陆**/
    public static final String GR_LOGIN_WECHAT = "GR_LOGIN_WECHAT";//用记存储wechat是否登陆
    public static final String GR_LOGIN_QQ = "GR_LOGIN_QQ";//用记存储qq是否登陆
    public static final String GR_AD_UPLOAD = "GR_AD_UPLOAD";//用于广告位计费点上报
    public static final String GR_BIND_QQ = "GR_BIND_QQ";//用于绑定qq
    public static final String GR_BIND_WECHAT = "GR_BIND_WECHAT";//用于绑定wechat
    public static final String GR_CHECK_BIND_ERROR = "GR_CHECK_BIND_ERROR";//检测绑定错误
    public static final String GR_COM_PLATFORM_SUCCESS = "GR_COM_PLATFORM_SUCCESS";//第三方登陆成功
    public static final String GR_CHECK_AD_STATE = "GR_CHECK_AD_STATE";
    public static final String GR_CHECK_BIND_OK = "BIND_OK";//检测绑定成功
    public static final String GR_CHECK_BIND_PHONE_STATE = "GR_CHECK_BIND_PHONE_STATE";
    public static final String GR_CHECK_BIND_WECHAT_STATE = "GR_CHECK_BIND_WECHAT_STATE";
    public static final String GR_CHECK_BIND_QQ_STATE = "GR_CHECK_BIND_QQ_STATE";
    /**
     * SLOT_CLOSE, SLOT_EXPIRED and SLOT_NORMAL are bare values, while GR_CHECK_AD_SLOT_ERROR keeps
     * its full name as its value. Code comparing a status string against these must use the
     * constants' values and cannot build the expected string from the field names.
     */
    public static final String GR_CHECK_AD_SLOT_CLOSE = "SLOT_CLOSE";  //当前广告位计费点关闭
    public static final String GR_CHECK_AD_SLOT_EXPIRED = "SLOT_EXPIRED"; //当前广告位计费点上报完毕
    public static final String GR_CHECK_AD_SLOT_NORMAL = "SLOT_NORMAL"; //当前广告位计费点
    public static final String GR_CHECK_AD_SLOT_ERROR = "GR_CHECK_AD_SLOT_ERROR"; //当前广告位计费点错误
    public static final String GR_CHECK_CASH = "GR_CHECK_CASH"; //检测是否提现
    public static final String GR_GET_CASH = "GR_GET_CASH"; //进入提现

    /**
     * The channel keys mix case: four are a capitalized word ending in lowercase "sdk", and YSDK
     * and GRSDK are all upper case. String.equals is case-sensitive, so each key must be matched
     * exactly as written.
     */
    public static final String HUAWEISDK_CHANNEL_KEY = "Huaweisdk";//sdk渠道key
    public static final String OPPOSDK_CHANNEL_KEY = "Opposdk";//sdk渠道key
    public static final String XIAOMISDK_CHANNEL_KEY = "Xiaomisdk";//sdk渠道key
    public static final String VIVOSDK_CHANNEL_KEY = "Vivosdk";//sdk渠道key
    public static final String YSDKK_CHANNEL_KEY = "YSDK";//sdk渠道key
    public static final String GRSDK_CHANNEL_KEY = "GRSDK";//sdk渠道key

    //存活实名认证相关常量
    public static final String SOLSAVIO_REGISTER_FLAG = "SOLSAVIO_REGISTER_FLAG";//注册激活码
    public static final String SOLSAVIO_REGISTER_LISTENER = "SOLSAVIO_REGISTER_LISTENER";//注册激活码回调
    public static final String SOLSAVIO_LOGO_SHOW = "SOLSAVIO_LOGO_SHOW"; //logo展示标识
    public static final String SOLSAVIO_IMAGE_LENGTH = "solsavio_image_length";//闪屏图片数量

    //存活activity相关常量
    public static final String SOLSAVIO_MAIN_WIDTH = "solsavio_main_width";//记录屏幕宽度
    public static final String SOLSAVIO_NOT_BIND_LAST_TIME = "solsavio_not_bind_last_time"; //最后一次提示绑定时间

    //悬浮窗功能位置
    public static final int FRAGMENT_HOMEPAGE = 10009;
    public static final int FRAGMENT_MSG = 10010;
    public static final int FRAGMENT_GIFT = 10011;
    public static final int FRAGMENT_DOWNLOAD = 10012;
    public static final String SOLSAVIO_LAST_POP_STUTE = "solsavio_last_pop_stute";
    public static final String SOLSAVIO_LAST_IMG_PATH = "solsavio_last_img_path";//启动页广告文件地址

    //权限数组
    public static String[] SOLSAVIO_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Same as SOLSAVIO_PERMISSIONS minus READ_PHONE_STATE, so only the two storage permissions are
     * asked for. Neither array is final, and both can be reassigned at runtime.
     */
    public static String[] SOLSAVIO_PERMISSIONS_P = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String SOLSAVIO_JUMP_FCM = "solsavio_jump_fcm";

    //Handler消息相关常量
    public static final int HANDLER_ERROR = -10000;//统一捕获错误
    public static final int HANDLER_FLOATPOSITION = 10000;//悬浮窗左右位置
    public static final int HANDLER_ATTACHTOVIEW = 10001;//添加悬浮窗
    public static final int HANDLER_RUNONBACKGROUND = 10002;//切换到后台
    public static final int HANDLER_POPSHOW_RIGHT = 10003;//悬浮窗npopwindow右
    public static final int HANDLER_POPSHOW_LEFT = 100023;//悬浮窗npopwindow左
    public static final int HANDLER_PERSONCENTER = 10004;//个人中心
    public static final int HANDLER_MSG = 10005;//消息中心
    public static final int HANDLER_MSGUPDATA = 10006;//消息更新
    public static final int HANDLER_GIFT = 10007;//礼包码
    public static final int HANDLER_DOWNLOAD = 10008;//游戏下载
    public static final int HANDLER_GIFTPOP = 10013;//礼包码结果
    public static final int HANDLER_AFTERGITGIFT = 10014;//礼包码结果返回操作结束
    public static final int HANDLER_MSGUPDATAREFRESH = 10015;//刷新消息中心列表
    public static final int HANDLER_AFTERGETGIFTREFRESH = 10016;//刷新礼包码列表
    public static final int HANDLER_RUNONFOREGROUND = 10017;//悬浮窗恢复到前台
    public static final int HANDLER_ATTACHLEAVEVIEW = 10018;//悬浮窗移出手机
    public static final int HANDLER_POP_SHOW = 10020;//显示弹窗
    public static final int HANDLER_PROVE_FCM_FORCE = 100201;//处理固定FCM时间操作
    public static final int HANDLER_PROVE_FCM_FORCE_CALLBACK = 100202;//处理固定FCM时间回调
    public static final int HANDLER_PROVE_FCM = 10020;//处理FCM时间回调
    public static final int HANDLER_BIND_PHONE = 10019;//处理手机绑定成功
    public static final int HANDLER_FLOAT_SMALL = 10021;//浮窗变小
    public static final int HANDLER_POSITION_LEFT = 10013;//浮窗到屏幕左侧
    public static final int HANDLER_POSITION_RIGHT = 10022;//浮窗到屏幕右侧
    public static final int HANDLER_FLOAT_MOVE = 10023;//浮窗回动
    public static final int HANDLER_POPDISMISS = 10024;//浮窗隐藏
    public static final int HANDLER_POP_HINT = 10025;//弹窗
    public static final int HANDLER_POP_AUTO_HINT = 10026;//弹窗自动消失
    public static final int HANDLER_GIFT_CLOSE = 100071;//礼包界面关闭
    public static final int HANDLER_GIFT_DETAIL_BACK = 100072;//礼包码返回
    public static final int HANDLER_MSG_DETAIL_BACK = 100073;//消息中心返回

    //上报验证手机相关常量
    public static final int REQUEST_PERMISSIONS_CODE = 10027;//权限请求
    public static final int REQUEST_PERMISSIONS_DENIED = 10028;//权限拒绝
    public static final int REQUEST_PERMISSIONS_GRANTED = 10029;//权限通过
    public static final int REQUEST_PERMISSIONS_ACTIVITY_CODE = 10030;//跳转权限设置
    public static final int GR_REQUEST_USER_REFUSE_CODE = 100331;//游客模式下验证码上传拒绝
    public static final int GR_REQUEST_USER_CANCEL_CODE = 100332;//游客验证取消请求
    public static final int GR_QQ_LOGIN_SUCCESS = 10044;//qq登陆成功
    public static final int GR_QQ_LOGIN_FAILED = 10045;//qq登录失败

    /**
     * In this result group only the two failure codes, -10000 and -100001, are negative, so a sign
     * check separates those failures from the success and status codes.
     */
    public static final int GR_REQUEST_OK_CODE = 10000;//获取成功
    public static final int GR_REQUEST_GETVERIFY_CODE = 10032;//获取成功
    public static final int GR_REQUEST_BINDED_CODE = 10033;//已绑定
    public static final int GR_REQUEST_UNBIND_CODE = 10022;//未绑定
    public static final int GR_REQUEST_JSONERROR_CODE = -10000;//json解析错误
    public static final int GR_REQUEST_FAILED_CODE = -100001;//获取不成功
    public static final int GR_REQUEST_USER_NO_EXIST = 10079; //不存在实名信息
    public static final int GR_REQUEST_WECHAT_NOT_CODE = 10041;//未登录wechat
    public static final int GR_REQUEST_WECHAT_UNKOWN_CODE = 10042;//未知
    public static final int GR_REQUEST_WECHAT_NOT_BIND_CODE = 10043;//未绑定账号

    /**
     * SOLSAVIO_GAME_VERSION and SOLSAVIO_VERSION_TAG are separate keys, so storing a version under
     * one does not fill the other.
     */
    public static final String SOLSAVIO_GAME_VERSION = "SOLSAVIO_GAME_VERSION"; //游戏版本号
    public static final String SOLSAVIO_VERSION_TAG = "SOLSAVIO_VERSION_TAG";//游戏版本
    public static final String SOLSAVIO_FCM_INFO = "solsavio_fcm_info";

    //屏幕分辨率
    public static final String SCREEN_RESOLUTION = "screen_resolution";
    //电池
    public static final String BATTERY = "battery";
    //基带
    public static final String BASEBAND = "baseband";
    //网络
    public static final String NETWORK = "network";
    //处理器
    public static final String PROCESSOR_MODEL = "processor_model";
    //操作系统
    public static final String SYSTEM = "system";
    public static final String SOLSAVIO_PERSONCENTER_RADIOBUTTON_NUMBER = "solsavio_personcenter_radiobutton_number";
    public static final String SOLSAVIO_KFADDRESS_STATE = "solsavio_kfaddress_state";
    public static final String SOLSAVIO_KFADDRESS_URL = "solsavio_kfaddress_url";
    public static final String SOLSAVIO_KFQQADDRESS_URL = "solsavio_kfqqaddress_url";
    public static final String SOLSAVIO_KFADDRESS_PHONENUM = "solsavio_kfaddress_phonenum";
    public static final String SOLSAVIO_HOTFIX_OPEN = "solsavio_hotfix_open";
    /**
     * This value is distinct from BATTERY's "battery", so the two refer to different entries even
     * though both concern the battery.
     */
    public static final String SOLSAVIO_PHONE_BATTERY = "solsavio_phone_battery";
    /**
     * 获取的游戏相关信息
     **/
    public static final String GAME_ID = "solsavio_game_id";
    public static final String GAME_NAME = "solsavio_game_name";
    public static final String GAME_KEY = "solsavio_game_key";
    /**
     * GAME_RATE's value drops "game" and GAME_COIN_EXCHANGE_RATE's value drops "coin", so a stored
     * entry has to be looked up by these values, not by the field names.
     */
    public static final String GAME_RATE = "solsavio_rate";
    public static final String GAME_COIN_NAME = "solsavio_coin_name";       //游戏游戏币的名字
    public static final String GAME_COIN_EXCHANGE_RATE = "solsavio_exchange_rate"; //游戏币的兑换比例
    /**
     * 绑定手机
     **/
    public static final String SOLSAVIO_PHONE_BIND = "solsavio_phone_bind";

}
