/*
 * Opens the gallery viewer at the first picture of a post when its image is tapped; if the post
 * has no pictures, nothing happens.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.network.bean.NewestPostReq;
import com.snail.nextqueen.ui.GalleryViewerActivity;

import java.util.ArrayList;

class PostImageClickListener implements View.OnClickListener {
    final NewestPostAdapter adapter;
    final NewestPostReq.Response.Data.Post post;

    PostImageClickListener(NewestPostAdapter adapter, NewestPostReq.Response.Data.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (post.getInfo().getAllPics().size() > 0) {
            // A new ArrayList is built from the post's pictures and passed to the viewer with
            // start index 0.
            ArrayList<PictureBody> pictures = new ArrayList<>(post.getInfo().getAllPics());

            adapter.context.startActivity(GalleryViewerActivity.createIntent(
                    adapter.context,
                    0,
                    pictures,
                    null));
        }
    }
}
