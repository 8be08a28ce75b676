/*
 * Builds and shows one toast, using ToastHelper's application context, on the thread that runs it.
 * The toast is long when the flag is set and short otherwise.
 */
package com.snail.nextqueen.ui.helper;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final CharSequence text;
    final boolean longDuration;

    ToastRunnable(CharSequence text, boolean longDuration) {
        this.text = text;
        this.longDuration = longDuration;
    }

    @Override
    public void run() {
        Toast.makeText(ToastHelper.appContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
