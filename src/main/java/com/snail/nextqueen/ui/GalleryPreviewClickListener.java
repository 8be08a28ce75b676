/*
 * Click listener that forwards each click on its view to the gallery activity's preview button
 * handler.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class GalleryPreviewClickListener implements View.OnClickListener {
    final GalleryActivity activity;
    GalleryPreviewClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.previewBtnClicked();
    }
}
