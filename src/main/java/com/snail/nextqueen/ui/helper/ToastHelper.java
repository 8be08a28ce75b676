/*
 * Shows short toasts from any thread by posting them to a main-looper handler. init must run
 * before show, because the context and the handler are both set there. Only the application
 * context is kept, so no activity is held.
 */
package com.snail.nextqueen.ui.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;

public class ToastHelper {
    static Context appContext;
    private static Handler handler;

    public static void init(Context appContext) {
        ToastHelper.appContext = appContext.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public static void show(@StringRes int resId) {
        // The string is resolved on the calling thread. Both overloads pass false, so these toasts
        // are always short.
        showToast(appContext.getString(resId), false);
    }

    public static void show(CharSequence text) {
        showToast(text, false);
    }

    private static void showToast(CharSequence text, boolean isLong) {
        handler.post(new ToastRunnable(text, isLong));
    }
}
