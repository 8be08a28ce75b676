/*
 * When the attached view is tapped, starts the album screen for the adapter's star user, passing
 * that user's real name and id.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.ui.AlbumActivity;

class AlbumClickListener implements View.OnClickListener {
    final StarSpaceAdapter adapter;

    AlbumClickListener(StarSpaceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(AlbumActivity.createIntent(adapter.context, adapter.starUser.getRealName(), adapter.starUser.getId()));
    }
}
