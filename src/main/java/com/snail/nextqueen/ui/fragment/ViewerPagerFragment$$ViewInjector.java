/*
 * Binds and clears ViewerPagerFragment's four view fields. inject finds each required view by id
 * in the source through the ButterKnife Finder, casts it and assigns it, and reset sets the same
 * four fields back to null.
 */
package com.snail.nextqueen.ui.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.SolidScrollView;

import uk.co.senab.photoview.PhotoView;

public class ViewerPagerFragment$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.ViewerPagerFragment target, Object source) {
    target.photoView = (PhotoView) finder.findRequiredView(source, R.id.gallery_item_photo, "field 'photoView'");
    target.photoText = (TextView) finder.findRequiredView(source, R.id.gallery_item_text, "field 'photoText'");
    // The scroll container is cast to SolidScrollView, so the layout must use that class for
    // gallery_item_scroll.
    target.solidScrollView = (SolidScrollView) finder.findRequiredView(source, R.id.gallery_item_scroll, "field 'solidScrollView'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.ViewerPagerFragment target) {
    target.photoView = null;
    target.photoText = null;
    target.solidScrollView = null;
    target.progressBar = null;
  }
}
