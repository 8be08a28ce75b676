/*
 * Turns the app's own components on or off at run time through the package manager. Both methods
 * resolve each class to a ComponentName in the caller's package and apply one enabled or disabled
 * state. A null context, a null array or an empty list does nothing.
 */
package com.snail.nextqueen.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 动态启用/关闭组件
 */
public class ComponentUtils {

    /**
     * 启用组件
     * @param context
     * @param components
     */
    public static void enableComponents(Context context, Class<?>... components) {
        if (context != null && components != null && components.length > 0) {
            PackageManager pm = context.getPackageManager();
            for (Class clz : components) {
                // DONT_KILL_APP applies the change without stopping the running app process.
                pm.setComponentEnabledSetting(new ComponentName(context, clz),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * 关闭组件
     * @param context
     * @param components
     */
    public static void disableComponents(Context context, Class<?>... components) {
        if (context != null && components != null && components.length > 0) {
            PackageManager pm = context.getPackageManager();
            for (Class clz : components) {
                pm.setComponentEnabledSetting(new ComponentName(context, clz),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
    }
}
