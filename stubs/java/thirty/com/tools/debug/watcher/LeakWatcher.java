package thirty.com.tools.debug.watcher;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for a debug-only activity leak watcher from an unknown library, which no registry
 * serves. The app calls it only when debug logging is on; every call does nothing.
 */
public class LeakWatcher {
    private static LeakWatcher instance;

    public static synchronized LeakWatcher getInstance(Context context) {
        if (instance == null) {
            instance = new LeakWatcher();
        }
        return instance;
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
