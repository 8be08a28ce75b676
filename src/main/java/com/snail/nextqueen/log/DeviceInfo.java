/*
 * Collects device identifiers once and builds a semicolon-separated user agent from them. init
 * must run first: it records the start time, reads the IMEI and the Wi-Fi MAC address, and picks
 * the device ID from them. Until init runs, getDeviceId and getImei return null, and the user
 * agent carries a null ID and a start time of 0. All state is held in static fields shared across
 * the process.
 */
package com.snail.nextqueen.log;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 获取设备信息
 */
public final class DeviceInfo {

    private static String imei;
    private static String macAddress;
    private static long startTime;
    private static String deviceId;

    public static void init(Context context) {
        startTime = System.currentTimeMillis();
        imei = readImei(context);
        macAddress = readMacAddress(context);
        deviceId = resolveDeviceId();
    }

    /**
     * The result has the shape "Android;<release>;<brand>-<model>;<device id>;<start time in
     * ms>;", with a semicolon after the last field too.
     */
    public static String buildUserAgent() {
        StringBuilder sb = new StringBuilder();
        sb.append("Android").append(";")
          .append(getOsVersion()).append(";")
          .append(getBrand()).append("-").append(getModel()).append(";");
        sb.append(getDeviceId()).append(";")
          .append(startTime).append(";");

        return sb.toString();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * Prefers the IMEI, then the MAC address, then the literal "UNKNOWN", so after init the ID is
     * never null.
     */
    private static String resolveDeviceId() {
        if (imei != null && !TextUtils.isEmpty(imei)) {
            return imei;
        } else if (macAddress != null && !TextUtils.isEmpty(macAddress)) {
            return macAddress;
        } else {
            return "UNKNOWN";
        }
    }

    public static String getImei() {
        return imei;
    }

    private static String readImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null ? telephonyManager.getDeviceId() : null;
    }

    @Nullable
    private static String readMacAddress(Context context) {
        // Returns null when the Wi-Fi service or its connection info is unavailable.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
                return wifiInfo.getMacAddress();
            }
        }

        return null;
    }
}
