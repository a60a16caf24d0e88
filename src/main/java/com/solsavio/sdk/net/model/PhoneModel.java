/*
 * Keeps device and app properties for the SDK in shared preferences through ImageUtils, with a
 * getter and a setter for each key constant. Setters write straight through. Getters read the
 * stored string, and five of them (system, device ID, OAID, device model, app version) substitute
 * a live value when it is empty, without writing that value back. One shared instance comes from
 * getInstance, and every accessor goes through the context it holds.
 */
package com.solsavio.sdk.net.model;

import android.content.Context;
import android.os.Build;

import com.solsavio.mobile.base.CommonFunctionUtils;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.statistics.util.Util;

/**
 * Stores device properties in shared preferences, each under its SOLSAVIO_* key. A few getters fall
 * back to a live value when the stored string is empty.
 */
public class PhoneModel {

	
	/**
	 * Created on the first getInstance call and returned to every later caller.
	 */
	private static PhoneModel instance;

	/**
	 * Preference keys; changing one of these strings makes values stored under the old key
	 * unreachable.
	 */
	public static final String SOLSAVIO_DEVICE_ID = "SOLSAVIO_DEVICE_ID";
	public static final String SOLSAVIO_OAID = "SOLSAVIO_OAID";
	public static final String SOLSAVIO_NETWORK = "SOLSAVIO_NETWORK";
	public static final String SOLSAVIO_SCREEN_RESOLUTION = "SOLSAVIO_SCREEN_RESOLUTION";
	public static final String SOLSAVIO_SYSTEM = "SOLSAVIO_SYSTEM";
	public static final String SOLSAVIO_PROCESSOR_MODEL = "SOLSAVIO_PROCESSOR_MODEL";
	public static final String SOLSAVIO_BASEBAND = "SOLSAVIO_BASEBAND";
	public static final String SOLSAVIO_DEVICE_MODEL = "SOLSAVIO_DEVICE_MODEL";
	public static final String SOLSAVIO_DEVICE_BRAND = "SOLSAVIO_DEVICE_BRAND";
	public static final String SOLSAVIO_MEMORY = "SOLSAVIO_MEMORY";
	public static final String SOLSAVIO_REMAIN_MEMORY = "SOLSAVIO_REMAIN_MEMORY";
	public static final String SOLSAVIO_CPU_COUNT = "SOLSAVIO_CPU_COUNT";
	public static final String SOLSAVIO_CPU_MAX_FREQUENCY = "SOLSAVIO_CPU_MAX_FREQUENCY";
	public static final String SOLSAVIO_DISK_SIZE = "SOLSAVIO_DISK_SIZE";
	public static final String SOLSAVIO_REMAIN_DISK_SIZE = "SOLSAVIO_REMAIN_DISK_SIZE";
	public static final String SOLSAVIO_IS_SIMULATOR = "SOLSAVIO_IS_SIMULATOR";
	public static final String SOLSAVIO_IS_ROOT = "SOLSAVIO_IS_ROOT";
	public static final String SOLSAVIO_APP_VERSION = "SOLSAVIO_APP_VERSION";

	/**
	 * Passed to every ImageUtils read and write made by this object.
	 */
	public Context context;

	public PhoneModel(Context _context) {
		context = _context;
	}

	/**
	 * The context from the first call is kept, and contexts passed later are ignored. The
	 * constructor is public, so objects made with new bypass this cached instance.
	 */
	public static PhoneModel getInstance(Context context) {
		if (instance == null) {
			instance = new PhoneModel(context);
		}
		return instance;
	}

	public String getNetwork() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_NETWORK);
	}

	public void setNetwork(String network) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_NETWORK, network);
	}

	public String getScreenResolution() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_SCREEN_RESOLUTION);
	}

	public void setScreenResolution(String screen_resolution) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_SCREEN_RESOLUTION,
				screen_resolution);
	}

	/**
	 * When nothing has been stored, the platform release string from Build.VERSION.RELEASE is
	 * returned instead, for example "14".
	 */
	public String getSystem() {
		String system = ImageUtils.getStringKeyForValue(context, SOLSAVIO_SYSTEM);
		if (system.equals("")) {
			system = Build.VERSION.RELEASE;
		}
		return system;
	}

	public void setSystem(String system) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_SYSTEM, system);
	}

	public String getProcessorModel() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_PROCESSOR_MODEL);
	}

	public void setProcessorModel(String processor_model) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_PROCESSOR_MODEL,
				processor_model);
	}

	public String getBaseband() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_BASEBAND);
	}

	public void setBaseband(String baseband) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_BASEBAND, baseband);
	}

	/**
	 * The Util.getDeviceParams fallback is not saved, so each call made while the stored ID is
	 * empty asks Util again.
	 */
	public String getDeviceId() {
		String device_id = ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_DEVICE_ID);
		if (device_id.equals("")) {
			device_id = Util.getDeviceParams(context);
		}
		return device_id;
	}

	public void setDeviceId(String device_id) {
		ImageUtils
				.setSharePreferences(context, SOLSAVIO_DEVICE_ID, device_id);
	}

	/**
	 * Same pattern as getDeviceId, with Util.getMSADeviceParams as the fallback source.
	 */
	public String getOaid() {
		String oaid = ImageUtils
				.getStringKeyForValue(context, SOLSAVIO_OAID);
		if (oaid.equals("")) {
			oaid = Util.getMSADeviceParams(context);
		}
		return oaid;
	}

	public void setOaid(String oaid) {
		ImageUtils
				.setSharePreferences(context, SOLSAVIO_OAID, oaid);
	}

	/**
	 * The Build.MODEL fallback is returned as-is, with any spaces kept.
	 */
	public String getDeviceModel() {
		String device_model = ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_DEVICE_MODEL);
		if (device_model.equals("")) {
			device_model = Build.MODEL;
		}
		return device_model;
	}

	/**
	 * A null argument throws NullPointerException on the next line, and nothing is written.
	 */
	public void setDeviceModel(String device_model) {
		// Spaces become hyphens before storing, so "Pixel 7 Pro" is saved as "Pixel-7-Pro". The
		// Build.MODEL fallback in getDeviceModel skips this step, so a stored model and a fallback
		// model can differ in form.
		device_model = device_model.replaceAll(" ", "-");
		ImageUtils.setSharePreferences(context, SOLSAVIO_DEVICE_MODEL,
				device_model);
	}

	public String getDeviceBrand() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_DEVICE_BRAND);
	}

	public void setDeviceBrand(String device_brand) {
		ImageUtils
				.setSharePreferences(context, SOLSAVIO_DEVICE_BRAND, device_brand);
	}

	public String getMemory() {
		return ImageUtils.getStringKeyForValue(context, SOLSAVIO_MEMORY);
	}

	public void setMemory(String memory) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_MEMORY, memory);
	}

	public String getRemainMemory() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_REMAIN_MEMORY);
	}

	public void setRemainMemory(String remain_memory) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_REMAIN_MEMORY,
				remain_memory);
	}

	public String getCpu_count() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_CPU_COUNT);
	}

	public void setCpuCount(String cpu_count) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_CPU_COUNT, cpu_count);
	}

	public String getCpu_max_frequency() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_CPU_MAX_FREQUENCY);
	}

	public void setCpu_max_frequency(String cpu_max_frequency) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_CPU_MAX_FREQUENCY,
				cpu_max_frequency);
	}

	public String getDisk_size() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_DISK_SIZE);
	}

	public void setDisk_size(String disk_size) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_DISK_SIZE, disk_size);
	}

	public String getRemain_disk_size() {
		return ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_REMAIN_DISK_SIZE);
	}

	public void setRemain_disk_size(String remain_disk_size) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_REMAIN_DISK_SIZE,
				remain_disk_size);
	}
	
	/**
	 * An empty stored version falls back to CommonFunctionUtils.getSolsavioGameVersion, which is
	 * not written back.
	 */
	public String getApp_version() {
		String app_version = ImageUtils.getStringKeyForValue(context,
				SOLSAVIO_APP_VERSION);
		if (app_version.equals("")) {
			app_version = CommonFunctionUtils.getSolsavioGameVersion(context);
		}
		return app_version;
	}

	public void setApp_version(String app_version) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_APP_VERSION,
				app_version);
	}

	/**
	 * Both flags are written through the boolean overload of setSharePreferences and read back
	 * with getStringKeyForBoolValue, not through the string getters.
	 */
	public boolean isSimulator() {
		return ImageUtils.getStringKeyForBoolValue(context,
				SOLSAVIO_IS_SIMULATOR);
	}

	public void setSimulator(boolean is_simulator) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_IS_SIMULATOR, is_simulator);
	}
	
	public boolean isRoot() {
		return ImageUtils.getStringKeyForBoolValue(context,
				SOLSAVIO_IS_ROOT);
	}

	public void setRoot(boolean is_root) {
		ImageUtils.setSharePreferences(context, SOLSAVIO_IS_ROOT, is_root);
	}
	
	
}
