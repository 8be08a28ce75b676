/*
 * When an item in a message's picture grid is tapped, opens the gallery viewer at that position
 * with all of the message's pictures, using the adapter's context.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.snail.nextqueen.model.ActiveMsg;
import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.ui.GalleryViewerActivity;

import java.util.ArrayList;
import java.util.Arrays;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final StarSpaceAdapter adapter;
    final ActiveMsg msg;

    GalleryItemClickListener(StarSpaceAdapter adapter, ActiveMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Arrays.asList only gives a fixed-size view over the array, so it is copied into a real
        // ArrayList, which is the list type handed to the viewer's intent.
        ArrayList<PictureBody> urls = new ArrayList<>(Arrays.asList(msg.getImgUrls()));
        // The tapped position is passed with the full list of the message's pictures.
        adapter.context.startActivity(GalleryViewerActivity.createIntent(adapter.context, position, urls, null));
    }
}
