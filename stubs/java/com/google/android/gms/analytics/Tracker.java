package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' {@code Tracker}, under the short letter the app uses. It keeps
 * the fields the app sets and logs each sent hit at debug level; nothing leaves the device.
 * a(boolean) = enableExceptionReporting, c(boolean) = enableAutoActivityTracking,
 * c(String) = setAppName, d(String) = setAppVersion, a(int, int) = setScreenResolution,
 * b(String) = setLanguage, a(String) = setScreenName, a(Map) = send.
 */
public class l {
    private static final String TAG = "GATracker";
    private final Map<String, String> fields = new HashMap<String, String>();

    public void a(boolean enabled) {
        fields.put("exceptionReporting", String.valueOf(enabled));
    }

    public void c(boolean enabled) {
        fields.put("autoActivityTracking", String.valueOf(enabled));
    }

    public void c(String appName) {
        fields.put("appName", appName);
    }

    public void d(String appVersion) {
        fields.put("appVersion", appVersion);
    }

    public void a(int width, int height) {
        fields.put("screenResolution", width + "x" + height);
    }

    public void b(String language) {
        fields.put("language", language);
    }

    public void a(String screenName) {
        fields.put("screenName", screenName);
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        Log.d(TAG, "send: " + sent);
    }
}
