/*
 * Binds CropImageActivity's views: the BaseActivity top-bar fields first, then the progress bar,
 * cropper, button bar and the two rotate buttons. reset clears them in the same order. Each id
 * must exist in the source, since findRequiredView fails on a missing view.
 */
package com.snail.nextqueen.ui;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class CropImageActivity$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.CropImageActivity target, Object source) {
    // Delegating to the base binder lets one inject call on the subclass also fill mContainer,
    // mToolbar, mTitle and mDivider.
    com.snail.nextqueen.ui.BaseActivity$$ViewInjector.inject(finder, target, source);
    target.mProgressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mCropImageDrawer = (com.edmodo.cropper.CropImageView) finder.findRequiredView(source, R.id.crop_drawer, "field 'mCropImageDrawer'");
    target.mCropBtnDrawer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.bottom_drawer, "field 'mCropBtnDrawer'");
    target.mRotateLeft = (android.widget.TextView) finder.findRequiredView(source, R.id.rotate_left, "field 'mRotateLeft'");
    target.mRotateRight = (android.widget.TextView) finder.findRequiredView(source, R.id.rotate_right, "field 'mRotateRight'");
  }

  public static void reset(com.snail.nextqueen.ui.CropImageActivity target) {
    com.snail.nextqueen.ui.BaseActivity$$ViewInjector.reset(target);
    target.mProgressBar = null;
    target.mCropImageDrawer = null;
    target.mCropBtnDrawer = null;
    target.mRotateLeft = null;
    target.mRotateRight = null;
  }
}
