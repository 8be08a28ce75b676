/*
 * Click listener that forwards any click on its view to the album activity's retry action.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class AlbumRetryClickListener implements View.OnClickListener {
    final AlbumActivity activity;
    AlbumRetryClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doRetry();
    }
}
