/*
 * Picasso callback that hides the viewer fragment's progress bar once the image load ends, whether
 * it succeeded or failed.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

class ViewerPagerImageCallback implements com.squareup.picasso.Callback {
    final ViewerPagerFragment fragment;

    ViewerPagerImageCallback(ViewerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
