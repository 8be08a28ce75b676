/*
 * Binds and clears the grid row holder's image field: inject finds the required view with id image
 * in the source and casts it to ImageView, and reset sets the reference back to null.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class StarSpaceGridAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final StarSpaceGridAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
  }

  public static void reset(StarSpaceGridAdapter$ViewHolder target) {
    target.image = null;
  }
}
