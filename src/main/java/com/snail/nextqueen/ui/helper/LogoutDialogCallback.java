package com.snail.nextqueen.ui.helper;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.MainActivity;

/**
 * Logs out, then either rebuilds MainActivity or closes any other activity.
 */
final class LogoutDialogCallback extends l {
    final BaseActivity activity;

    LogoutDialogCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f dialog) {
        activity.getAppManager().logout();
        // MainActivity is recreated in place. Any other activity is finished.
        if (activity instanceof MainActivity) {
            activity.recreate();
        } else {
            activity.finish();
        }
    }
}
