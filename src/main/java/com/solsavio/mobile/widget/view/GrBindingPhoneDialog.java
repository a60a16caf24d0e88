/*
 * Dialog that drives a two-step phone binding: the code button asks for an SMS code, and the bind
 * button submits the phone, the code and the session id that the code reply returned. Both buttons
 * read the fields on the UI thread and run the GrLoginControl call on the shared daemon pool,
 * passing this dialog as the callback. Every reply comes back through onGrRequestFinished, which
 * tells the two steps apart by flag; the code reply stores the session id that a later bind
 * request reads.
 */
package com.solsavio.mobile.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.solsavio.game.sdk.imp.GrBindPhoneListener;
import com.solsavio.mobile.GrLoginControl;
import com.solsavio.mobile.base.GrR;
import com.solsavio.mobile.log.Log;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.SolsaVioThreadManager;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.statistics.util.GrRUtil;
import com.solsavio.statistics.util.ToastUtils;

import org.json.JSONObject;

/**
 * Binds a phone number to the logged-in account: asks the server for a code, then binds with it.
 * The listener gets the server's code and message of the bind request (10000 = bound).
 */
public class GrBindingPhoneDialog extends Dialog implements GrRequestCallback {
    /**
     * These flags tag each request so that the single callback can tell a code reply from a bind
     * reply; a reply with any other flag is ignored.
     */
    private static final String FLAG_CODE = "GR_BIND_PHONE_CODE";
    private static final String FLAG_BIND = "GR_BIND_PHONE";
    private final Activity mActivity;
    private final GrBindPhoneListener mListener;
    private EditText mPhoneEdit;
    private EditText mCodeEdit;
    /**
     * Empty until a code request succeeds, so a bind sent before that carries an empty session id;
     * each later successful code request replaces it.
     */
    private String mSmsSessionId = "";

    public static GrBindingPhoneDialog getInstance(Activity activity, GrBindPhoneListener listener) {
        return new GrBindingPhoneDialog(activity, listener);
    }

    private GrBindingPhoneDialog(Activity activity, GrBindPhoneListener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;
        setContentView(GrR.layout.gr_bindingphone);
        mPhoneEdit = (EditText) findViewById(GrR.id.gr_bindingphone_phone_edit);
        mCodeEdit = (EditText) findViewById(GrR.id.gr_bindingphone_code_edit);
        findViewById(GrR.id.gr_bindingphone_code_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = getPhone();
                if (phone != null) {
                    // The request runs on the pool, off the UI thread; the phone is captured in a
                    // final local on the UI thread first.
                    SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            GrLoginControl.getInstance().startGetBindingCode(mActivity, phone, FLAG_CODE, GrBindingPhoneDialog.this);
                        }
                    });
                }
            }
        });
        findViewById(GrR.id.gr_bindingphone_phone_Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = getPhone();
                // Only the phone is checked, through getPhone; an empty code is sent as it is.
                final String code = mCodeEdit.getText().toString().trim();
                if (phone != null) {
                    SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            // mSmsSessionId is read when the task runs, not when the button was
                            // pressed.
                            GrLoginControl.getInstance().startGetBinding(mActivity, code, phone, mSmsSessionId, FLAG_BIND, GrBindingPhoneDialog.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * @return the phone number typed, or null (after a toast) when the field is empty
     */
    private String getPhone() {
        String phone = mPhoneEdit.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtils.toastShow(mActivity, GrRUtil.getString(mActivity, "gr_bindphone_input_phone"));
            return null;
        }
        return phone;
    }

    @Override
    public void onGrRequestFinished(String flag, Object result) {
        Log.i("solsavio", flag + " : " + result);
        // A null result gives a network-error toast, and the listener is not called.
        if (result == null) {
            ToastUtils.toastShow(mActivity, mActivity.getString(GrR.string.gr_network_error));
            return;
        }
        int code;
        String msg;
        JSONObject data;
        try {
            // A non-String result, reply text that is not JSON, or a reply without an integer code
            // all fall into the catch and give the same network-error toast.
            JSONObject obj = new JSONObject((String) result);
            code = obj.getInt("code");
            msg = obj.optString("msg");
            data = obj.optJSONObject("data");
        } catch (Exception e) {
            ToastUtils.toastShow(mActivity, mActivity.getString(GrR.string.gr_network_error));
            return;
        }
        if (FLAG_CODE.equals(flag)) {
            // The session id is kept only when the code equals the OK constant and a data object
            // is present; otherwise the earlier one stays.
            if (code == Constants.GR_REQUEST_OK_CODE && data != null) {
                mSmsSessionId = data.optString("sessionid");
            }
            ToastUtils.toastShow(mActivity, msg);
        } else if (FLAG_BIND.equals(flag)) {
            if (code == Constants.GR_REQUEST_OK_CODE) {
                dismiss();
            } else {
                ToastUtils.toastShow(mActivity, msg);
            }
            // The listener hears every parsed bind reply, success or not; null results and parse
            // failures never reach it.
            if (mListener != null) {
                mListener.onBindPhoneResult(code, msg);
            }
        }
    }
}
