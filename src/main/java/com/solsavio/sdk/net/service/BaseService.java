/*
 * Base class for the SDK's HTTP services. It builds the endpoint URLs from the GRSDK domains,
 * posts form fields through the inherited post, turns replies with a non-200 state into
 * exceptions, and RSA-encrypts the UDID held by ApplicationContext. Subclasses call send with a
 * URL constant and a field map, and get back either the raw reply body or an exception.
 */
package com.solsavio.sdk.net.service;

import android.util.Log;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.sdk.net.HttpCallResult;
import com.solsavio.sdk.net.HttpUtility;
import com.solsavio.sdk.net.context.ApplicationContext;
import com.solsavio.sdk.net.exception.NetworkException;
import com.solsavio.sdk.net.exception.TimeoutException;
import com.solsavio.sdk.net.utilss.Base64;
import com.solsavio.sdk.net.utilss.RuntimeContext;
import com.solsavio.sdk.net.utilss.StringHelper;

import java.util.HashMap;

import javax.crypto.Cipher;

public class BaseService extends HttpUtility {

    /**
     * Each URL is concatenated once, at class initialization, so GRSDK must return its domains by
     * then; a domain changed later is not picked up. DATAS_URL and BASE_URL give the same address,
     * as do CHECK_AD_STATE_URL and AD_LOG_URL.
     */
    protected static final String DATAS_URL = GRSDK.getInstance().getDomain() + "/user/sdk_passport.php";
    protected static final String BASE_URL = GRSDK.getInstance().getDomain() + "/user/sdk_passport.php";
    protected static final String BASE_9OOO_URL = GRSDK.getInstance().getDomain9o() + "/user/sdk_passport.php";
    protected static final String GET_CASH_URL = GRSDK.getInstance().getDomain9o() + "/api/pay/withdrawal";
    protected static final String BIND_PHONE_URL = GRSDK.getInstance().getDomain9o() + "/api/user/bindphone";
    protected static final String GET_VERIFY_CODE = GRSDK.getInstance().getDomain9o() + "/api/user/getverifycode";
    protected static final String CHECK_AD_STATE_URL = GRSDK.getInstance().getDomain9o() + "/api/ad/slot";
    protected static final String CHECK_BIND_PHONE_STATE_URL = GRSDK.getInstance().getDomain9o() + "/api/user/checkphone";
    protected static final String CHECK_USER_THIRD_REG_URL = GRSDK.getInstance().getDomain9o() + "/api/user/thirdreg";
    protected static final String CHECK_QQ_STATE_URL = GRSDK.getInstance().getDomain9o() + "/api/user/checkbindqq";
    protected static final String CHECK_WECHAT_STATE_URL = GRSDK.getInstance().getDomain9o() + "/api/user/checkbindweixin";
    protected static final String CHECK_PAY_CONFIG_URL = GRSDK.getInstance().getDomain9o() + "/api/pay/payconfig";
    protected static final String BIND_QQ_URL = GRSDK.getInstance().getDomain9o() + "/api/user/bindqq";
    protected static final String LOGIN_QQ_URL = GRSDK.getInstance().getDomain9o() + "/api/user/loginqq";
    protected static final String BIND_WECHAT_URL = GRSDK.getInstance().getDomain9o() + "/api/user/bindweixin";
    protected static final String LOGIN_WECHAT_URL = GRSDK.getInstance().getDomain9o() + "/api/user/loginweixin";
    protected static final String AD_LOG_URL = GRSDK.getInstance().getDomain9o() + "/api/ad/slot";
    protected static final String AD_ERROR_LOG_URL = GRSDK.getInstance().getDomain9o() + "/api/ad/error";

    //SDK 更新
    protected static final String UPDATE_URL = GRSDK.getInstance().getDomain() + "/user/version_update.php";
    protected static final String BASE_PAY_URL = GRSDK.getInstance().getDomain() + "/pay/sdk/index.php";
    /**
     * Public, unlike the other URLs, so it can be read outside the package and its subclasses.
     */
    public static final String BASE_PAY_CALLBACK_URL = GRSDK.getInstance().getDomain() + "/api/get_order_state.php";
    protected static final String BASE_DATAUP_URL = GRSDK.getInstance().getDomainMsdk() + "/getUserInfo.php";
    protected static final String BASE_SDK_BEHAVIOR_UP_URL = GRSDK.getInstance().getDomainMsdk() + "/event.php";
    protected static final String BASE_PLATFORMSTATE = GRSDK.getInstance().getDomain() + "/user/state.php";

    protected static final String PAY_WFT_WAY = GRSDK.getInstance().getDomain() + "/user/p_change.php";

    //预下订单
    protected static final String GETORDER_URL = GRSDK.getInstance().getDomain() + "/pay/sdk/getOrderID.php";

    //客服地址
    protected static final String KF_ADDRESS_URL = GRSDK.getInstance().getDomain() + "/api/kf.php";

    /**
     * State 200 passes. State 408 becomes TimeoutException, and any other state becomes
     * NetworkException carrying the state and the body, so a 500 reply with body "err" gives the
     * message "服务器异常:500|result:err".
     */
    protected void transformsException(HttpCallResult objResult) throws Exception {
        if (objResult.state != 200) {
            if (objResult.state == 408) {
                throw new TimeoutException();
            } else {
                throw new NetworkException("服务器异常:" + objResult.state + "|result:" + objResult.result);
            }
        }
    }

    /**
     * Posts the fields and returns the reply body; any state but 200 throws as transformsException
     * does.
     */
    protected String send(String url, HashMap<String, String> fields) throws Exception {
        HttpCallResult result = post(url, fields);
        transformsException(result);
        // Reached only after transformsException lets the reply through, so failed calls are not
        // logged here.
        Log.i("solsavio", url + " -> " + result.state);
        return result.result;
    }

    /**
     * Throws IllegalArgumentException if privateKey is null or the UDID is blank, before any
     * cipher work starts.
     */
    protected String encryptUDID() throws Exception {
        if (ApplicationContext.shareContext().privateKey == null) {
            throw new IllegalArgumentException("私钥不能为空");
        }

        if (StringHelper.isBlank(ApplicationContext.shareContext().UDID)) {
            throw new IllegalArgumentException("UDID不能为空");
        }
        // PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11, for example
        // 245 bytes for a 2048-bit key. The UDID bytes use the platform default charset.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, ApplicationContext.shareContext().privateKey);
        byte[] enBytes = cipher.doFinal(ApplicationContext.shareContext().UDID.getBytes());
        RuntimeContext.writeDebugMsg("SolsavioSDK", new String(enBytes));
        String encrypted = Base64.encode(enBytes);
        RuntimeContext.writeDebugMsg("SolsavioSDK", "encrypted:" + encrypted);
        return encrypted;
    }
    /**
     * A format template with one %s slot between two fixed parts.
     */
    public static final String KEY = "<KEY_PART_1>#%s#<KEY_PART_2>";

}
