/*
 * Handles a tap on the bucket list by closing the owning popup and, if a selection listener is
 * registered, reporting the tapped bucket; the popup's listener and bucket list are read at click
 * time.
 */
package com.snail.nextqueen.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class BucketListItemClickListener implements AdapterView.OnItemClickListener {

    final BucketListPopupWindow popupWindow;

    BucketListItemClickListener(BucketListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed before the callback. position indexes buckets directly.
        popupWindow.dismiss();
        if (popupWindow.bucketSelectedListener != null)
            popupWindow.bucketSelectedListener.onBucketSelected(popupWindow.buckets.get(position));
    }
}
