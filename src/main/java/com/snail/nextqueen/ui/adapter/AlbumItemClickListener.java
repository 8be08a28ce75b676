/*
 * Opens the gallery viewer at the tapped album position and hands it the adapter's whole picture
 * list, so the user can swipe on from that item; the last argument is passed as null.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.ui.GalleryViewerActivity;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final int position;

    AlbumItemClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(GalleryViewerActivity.createIntent(
                adapter.context,
                position,
                adapter.pictures,
                null));
    }
}
