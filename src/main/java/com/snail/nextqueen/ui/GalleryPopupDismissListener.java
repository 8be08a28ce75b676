/*
 * When the gallery's popup is dismissed, the window alpha goes back to 1, fully opaque;
 * setAttributes makes the changed value take effect.
 */
package com.snail.nextqueen.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

class GalleryPopupDismissListener implements PopupWindow.OnDismissListener {
    final GalleryActivity activity;

    GalleryPopupDismissListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
