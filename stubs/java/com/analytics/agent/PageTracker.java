package com.analytics.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the page-timing analytics agent (an Umeng MobclickAgent-like SDK) that no registry
 * serves. Session calls (onResume/onPause) and page calls (onPageStart/onPageEnd) are only
 * logged at debug level; nothing is sent anywhere.
 */
public class PageTracker {
    private static final String TAG = "PageTracker";

    public static void onResume(Context context) {
        Log.d(TAG, "session resume: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session pause: " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start: " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end: " + page);
    }

    public static void openActivityDurationTrack(boolean enabled) {
        Log.d(TAG, "activity duration track: " + enabled);
    }
}
