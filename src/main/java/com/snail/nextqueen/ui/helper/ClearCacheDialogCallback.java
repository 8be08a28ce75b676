package com.snail.nextqueen.ui.helper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.log.CacheUtils;
import com.snail.nextqueen.ui.BaseActivity;

/**
 * Clears the app cache when onPositive is called by the clear-cache dialog.
 */
final class ClearCacheDialogCallback extends MaterialDialog.ButtonCallback {
    final BaseActivity activity;

    ClearCacheDialogCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        CacheUtils.clearCache(activity);
    }
}
