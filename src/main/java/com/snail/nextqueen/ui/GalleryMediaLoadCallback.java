/*
 * Callback for a local media query under a fixed base Uri: the loaded items replace the adapter's
 * list, and the empty view shows only for an empty result.
 */
package com.snail.nextqueen.ui;

import android.net.Uri;
import android.view.View;

import com.snail.nextqueen.log.LocalMediaCallback;
import com.snail.nextqueen.model.LocalMedia;

import java.util.List;

class GalleryMediaLoadCallback implements LocalMediaCallback {
    final GalleryActivity activity;
    final Uri uri;

    GalleryMediaLoadCallback(GalleryActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onMediaLoaded(List<LocalMedia> medias) {
        // The list is changed in place, so the adapter keeps its own list object, and
        // notifyDataSetChanged then redraws it.
        activity.adapter.getMedias().clear();
        activity.adapter.getMedias().addAll(medias);
        activity.adapter.notifyDataSetChanged();
        activity.emptyView.setVisibility(medias.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public Uri getBaseUri() {
        return uri;
    }
}
