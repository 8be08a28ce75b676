package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' {@code HitBuilders.ScreenViewBuilder}, under the short letter
 * the app uses. a() = build(): the hit's fields.
 */
public class g {

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("hitType", "screenview");
        return hit;
    }
}
