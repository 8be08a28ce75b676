/*
 * Fills the advert banner holder's image view and clickable root view by id from a source view,
 * and reset clears both references.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class AdvertHeadAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final AdvertHeadAdapter$ViewHolder target, Object source) {
    // findRequiredView fails if source has no view with this id, and the quoted text names the
    // field in that error.
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.rootView = finder.findRequiredView(source, R.id.root_layout, "field 'rootView'");
  }

  public static void reset(AdvertHeadAdapter$ViewHolder target) {
    target.imageView = null;
    target.rootView = null;
  }
}
