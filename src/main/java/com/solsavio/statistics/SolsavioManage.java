/*
 * Fills the shared PhoneModel with the device profile and then reports the activation through
 * GrAPI as SDK behaviour ACTION_ACTIVATE. The profile covers network type, screen resolution, OS
 * release, CPU name, baseband, device id, model, brand, memory, core count, maximum CPU frequency
 * and game version. getInstance gives one shared object, and activateGame sets every model field
 * before it makes the upload call.
 */
package com.solsavio.statistics;

import android.app.Activity;
import android.os.Build;

import com.solsavio.mobile.GrAPI;
import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.base.PhoneBaseInfoHelper;
import com.solsavio.sdk.net.model.PhoneModel;
import com.solsavio.statistics.util.NetUtils;
import com.solsavio.statistics.util.ScreenUtils;
import com.solsavio.statistics.util.Util;

/**
 * Game activation: records the device profile that later reports read from PhoneModel and
 * reports the activation as an SDK behaviour event.
 */
public class SolsavioManage {

    /** sdk_action_id of the activation event. */
    public static final int ACTION_ACTIVATE = 1;

    private static SolsavioManage mInstance;

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static SolsavioManage getInstance() {
        if (mInstance == null) {
            mInstance = new SolsavioManage();
        }
        return mInstance;
    }

    public void activateGame(Activity activity) {
        PhoneModel model = PhoneModel.getInstance(activity);
        model.setNetwork(NetUtils.getNetworkStateName(activity));
        model.setScreenResolution(ScreenUtils.getScreenResolution(activity));
        model.setSystem(Build.VERSION.RELEASE);
        model.setProcessorModel(PhoneBaseInfoHelper.getCpuName(activity));
        model.setBaseband(PhoneBaseInfoHelper.getBaseband_Ver());
        // The id is the ANDROID_ID, or a random id kept in the SDK preferences when the system
        // gives none.
        model.setDeviceId(Util.getDeviceParams(activity));
        model.setDeviceModel(Build.MODEL);
        model.setDeviceBrand(Build.BRAND);
        model.setMemory(PhoneBaseInfoHelper.getTotalMemory(activity));
        // The int core count becomes text by concatenation with an empty string, so 8 becomes "8".
        model.setCpuCount(PhoneBaseInfoHelper.getNumCores() + "");
        model.setCpu_max_frequency(PhoneBaseInfoHelper.getMaxCpuFreq());
        model.setApp_version(CommonFunctionUtils.getSolsavioGameVersion(activity));
        android.util.Log.i("solsavio", "activate game");
        // This is the last step, after all model fields above are set.
        GrAPI.getInstance().grUploadSDKBehavior(activity, ACTION_ACTIVATE);
    }
}
