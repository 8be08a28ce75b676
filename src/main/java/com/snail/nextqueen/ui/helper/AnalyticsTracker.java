/*
 * Sends a screen view hit named after a class's simple name, after logging that name at debug
 * level. The object overload reports the runtime class of the instance it is given.
 */
package com.snail.nextqueen.ui.helper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.snail.nextqueen.log.Logger;

public class AnalyticsTracker {
    /**
     * Package-private so AnalyticsHelper can fill it in; it must be set before trackScreen is
     * called.
     */
    Tracker tracker;
    private final String tag = Logger.getClassTag(AnalyticsTracker.class);

    public void trackScreen(Class<?> activityClass) {
        Logger.debug(tag, activityClass.getSimpleName());
        // The name is set on the tracker first, so the hit sent next carries it.
        tracker.setScreenName(activityClass.getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackScreen(Object object) {
        trackScreen(object.getClass());
    }
}
