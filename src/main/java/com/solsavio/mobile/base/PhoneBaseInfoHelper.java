package com.solsavio.mobile.base;

import android.content.Context;
import android.os.Build;

import com.solsavio.statistics.util.NetUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts sent with registrations and the base-info upload.
 */
public class PhoneBaseInfoHelper {

    /**
     * The value of the first line of the file that starts with prefix ("name : value"); with an
     * empty prefix the whole first line. "" when the file or the line is missing.
     */
    private static String readValue(String path, String prefix) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                if (prefix.length() == 0) {
                    return line.trim();
                }
                if (line.startsWith(prefix) && line.indexOf(':') > 0) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            android.util.Log.i("solsavio", "can not read " + path);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The processor's name from /proc/cpuinfo ("Hardware", else "model name"), else Build.HARDWARE.
     */
    public static String getCpuName(Context context) {
        String name = readValue("/proc/cpuinfo", "Hardware");
        if (name.equals("")) {
            name = readValue("/proc/cpuinfo", "model name");
        }
        return name.equals("") ? Build.HARDWARE : name;
    }

    public static String getBaseband_Ver() {
        String version = Build.getRadioVersion();
        return version == null ? "" : version;
    }

    public static String getNetWorkType(Context context) {
        return NetUtils.getNetworkStateName(context);
    }

    /**
     * The highest frequency of the first core in kHz, "" when the system does not tell.
     */
    public static String getMaxCpuFreq() {
        return readValue("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "");
    }

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The total memory as /proc/meminfo gives it, e.g. "3809244 kB".
     */
    public static String getTotalMemory(Context context) {
        return readValue("/proc/meminfo", "MemTotal");
    }

    /**
     * {kernel version, Android version, model, build id}.
     */
    public static String[] getSysVersion(Context context) {
        return new String[]{System.getProperty("os.version"), Build.VERSION.RELEASE, Build.MODEL, Build.DISPLAY};
    }
}
