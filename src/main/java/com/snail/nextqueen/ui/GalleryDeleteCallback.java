/*
 * Handles confirmation of deleting the picture on the viewer's current page. It removes the
 * picture from the list and from storage and drops its caption, then rebuilds the pager or closes
 * the viewer when nothing is left.
 */
package com.snail.nextqueen.ui;

import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.log.ExternalStorageUtil;
import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.ui.adapter.ViewerPagerAdapter;

import java.io.File;

class GalleryDeleteCallback extends MaterialDialog.ButtonCallback {
    final GalleryViewerActivity activity;

    GalleryDeleteCallback(GalleryViewerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        PictureBody body = activity.pictureBodies.remove(activity.currentPage);
        Uri uri = Uri.parse(body.getWholeURL());
        File f = new File(uri.getPath());
        // Only the last path segment of the picture's parsed URL is passed for deletion.
        ExternalStorageUtil.deleteFile(activity, f.getName());

        // Captions may be absent or shorter than the picture list, so one is removed only when
        // index currentPage exists in it, that is, when currentPage < size.
        if (activity.imageTexts != null && activity.currentPage + 1 <= activity.imageTexts.size()) {
            activity.imageTexts.remove(activity.currentPage);
        }

        if (activity.pictureBodies.size() > 0) {
            activity.pagerAdapter = new ViewerPagerAdapter(activity.getSupportFragmentManager());
            activity.pagerAdapter.setData(activity.pictureBodies, activity.imageTexts);
            activity.pagerAdapter.notifyDataSetChanged();
            activity.mViewPager.setAdapter(activity.pagerAdapter);
            // Clamps the page after removing the last picture: deleting page 2 of 3 leaves two
            // pictures, so currentPage becomes min(2, 1) = 1.
            activity.currentPage = Math.min(activity.currentPage, activity.pictureBodies.size() - 1);
            activity.mViewPager.setCurrentItem(activity.currentPage);
            activity.showPageTitle();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
