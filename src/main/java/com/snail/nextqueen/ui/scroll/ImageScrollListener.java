/*
 * Pauses Picasso requests tagged with the context while a list is flinging, and resumes them when
 * the list goes idle or follows a finger. onScroll does nothing.
 */
package com.snail.nextqueen.ui.scroll;

import android.content.Context;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

public class ImageScrollListener implements AbsListView.OnScrollListener {

    private final Context context;

    public ImageScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pausing and resuming work by tag, so only loads tagged with this exact context object
        // are affected.
        final Picasso loader = Picasso.with(context);
        // Image loading is paused only while flinging
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                loader.resumeTag(context);
                break;
            default:
                loader.pauseTag(context);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
