/*
 * Builds one shared analytics tracker on first use and hands it to callers. initTracker must run
 * before getTracker returns anything but null. Later calls keep the first tracker. The wrapped
 * Google Analytics tracker is set up with exception reporting, the app name and version, the
 * screen size, the device language and automatic activity tracking.
 */
package com.snail.nextqueen.ui.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.snail.nextqueen.R;

import java.util.Locale;

public class AnalyticsHelper {
    /**
     * Shared by every caller and stays null until initTracker runs once.
     */
    private static AnalyticsTracker tracker;

    public static void initTracker(Context context) {
        if (tracker == null) {
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
            tracker = new AnalyticsTracker();
            tracker.tracker = googleAnalytics.newTracker(R.xml.google_anylatics_tracker);
            tracker.tracker.enableExceptionReporting(true);
            tracker.tracker.setAppName(context.getString(R.string.app_name));
            // If the package lookup fails, the app version is left unset and the rest of the setup
            // still runs.
            try {
                tracker.tracker.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
            }
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Reports raw pixel sizes, for example 1080 by 1920, not dp.
            tracker.tracker.setScreenResolution(displayMetrics.widthPixels, displayMetrics.heightPixels);
            tracker.tracker.setLanguage(Locale.getDefault().getLanguage());
            tracker.tracker.enableAutoActivityTracking(true);
        }
    }

    public static AnalyticsTracker getTracker() {
        return tracker;
    }
}
