package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' {@code GoogleAnalytics} (play-services-analytics, not served by
 * the registries here), under the short letter the app uses. a(Context) = getInstance,
 * a(int) = newTracker(configResId).
 */
public class c {
    private static c instance;

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public l a(int configResId) {
        return new l();
    }
}
