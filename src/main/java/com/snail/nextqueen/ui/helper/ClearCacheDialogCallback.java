package com.snail.nextqueen.ui.helper;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;
import com.snail.nextqueen.log.CacheUtils;
import com.snail.nextqueen.ui.BaseActivity;

/**
 * Clears the app cache when b is called by the clear-cache dialog.
 */
final class ClearCacheDialogCallback extends l {
    final BaseActivity activity;

    ClearCacheDialogCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f dialog) {
        CacheUtils.clearCache(activity);
    }
}
