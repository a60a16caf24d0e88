/*
 * The properties file is read once, on first use, and cached in a static field shared by the five
 * channel getters. getChannelValue is synchronized, so concurrent first reads load it only once.
 * The account name, password and user id live in the SDK's shared preferences through ImageUtils,
 * using the Application held by GRSDK. The remaining methods read the game version, the network
 * state and an IPv4 address, and turn a dotted address into a number.
 */
package com.solsavio.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.utils.Constants;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.statistics.util.NetUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Channel settings from assets/solsavio_channel.properties (agent_id, site_id, corps_id, config_id,
 * channel_key), the saved account and a few device values. A key missing from the file reads as "".
 */
public class CommonFunctionUtils {

    private static final String CHANNEL_FILE = "solsavio_channel.properties";
    /**
     * Null until the first channel read; after that it is never null, even when the file did not
     * load.
     */
    private static Properties channelInfo;

    private static synchronized String getChannelValue(Context context, String key) {
        if (channelInfo == null) {
            Properties properties = GRSDK.loadProperties(context, CHANNEL_FILE);
            // A failed load is cached as empty Properties, so the file is not read again and every
            // key reads as "".
            channelInfo = properties == null ? new Properties() : properties;
        }
        // Values are trimmed, so "12 " in the file reads as "12".
        return channelInfo.getProperty(key, "").trim();
    }

    public static String getAgentId(Context context) {
        return getChannelValue(context, "agent_id");
    }

    public static String getSiteId(Context context) {
        return getChannelValue(context, "site_id");
    }

    public static String getCorpsId(Context context) {
        return getChannelValue(context, "corps_id");
    }

    /**
     * Only used as a Context, like the other getters.
     */
    public static String getConfigIni(Activity activity) {
        return getChannelValue(activity, "config_id");
    }

    public static String getSolsavioChannelKey(Context context) {
        return getChannelValue(context, "channel_key");
    }

    /**
     * The game's version name from its manifest, "" when the package can not be read.
     */
    public static String getSolsavioGameVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName becomes "", so callers never see null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isNetWorkAvailable(Context context) {
        // Any state name other than NETWORK_NONE counts as available.
        return !NetUtils.NETWORK_NONE.equals(NetUtils.getNetworkStateName(context));
    }

    /**
     * The saved account name ("" when none). The methods without a Context use the SDK's
     * Application.
     */
    public static String getAccount() {
        return ImageUtils.getStringKeyForValue(GRSDK.getInstance().getApplication(), Constants.SOLSAVIO_ACCOUNT);
    }

    public static void setAccount(String account, String password) {
        Context context = GRSDK.getInstance().getApplication();
        // Both are written with apply, which updates the in-memory preferences at once and writes
        // to disk in the background.
        ImageUtils.setSharePreferences(context, Constants.SOLSAVIO_ACCOUNT, account);
        ImageUtils.setSharePreferences(context, Constants.SOLSAVIO_PASSWORD, password);
    }

    public static String getAccountID() {
        return ImageUtils.getStringKeyForValue(GRSDK.getInstance().getApplication(), Constants.SOLSAVIO_USER_ID);
    }

    public static void setAccountID(String accountId) {
        ImageUtils.setSharePreferences(GRSDK.getInstance().getApplication(), Constants.SOLSAVIO_USER_ID, accountId);
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, "0.0.0.0" when it has none.
     */
    public static String getStringIPAdress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The null check covers getNetworkInterfaces returning null; the fallback is then
            // returned.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    /**
     * A dotted IPv4 address as a number, e.g. "1.2.3.4" gives 16909060.
     */
    public static long ip2int(String ip) {
        String[] parts = ip.split("\\.");
        long value = 0;
        for (String part : parts) {
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }
}
