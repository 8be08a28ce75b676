/*
 * Setters fill one map, merged under each sent hit's entries.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' {@code Tracker}. It keeps the fields the app sets and logs each
 * sent hit at debug level; nothing leaves the device.
 */
public class Tracker {
    private static final String TAG = "GATracker";
    private final Map<String, String> fields = new HashMap<String, String>();

    /**
     * Unlike the library, reports no uncaught exceptions; only stores a flag.
     */
    public void enableExceptionReporting(boolean enabled) {
        fields.put("exceptionReporting", String.valueOf(enabled));
    }

    public void enableAutoActivityTracking(boolean enabled) {
        fields.put("autoActivityTracking", String.valueOf(enabled));
    }

    public void setAppName(String appName) {
        fields.put("appName", appName);
    }

    public void setAppVersion(String appVersion) {
        fields.put("appVersion", appVersion);
    }

    public void setScreenResolution(int width, int height) {
        fields.put("screenResolution", width + "x" + height);
    }

    public void setLanguage(String language) {
        fields.put("language", language);
    }

    public void setScreenName(String screenName) {
        fields.put("screenName", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        Log.d(TAG, "send: " + sent);
    }
}
