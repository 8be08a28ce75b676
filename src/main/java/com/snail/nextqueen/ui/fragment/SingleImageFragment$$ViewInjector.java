/*
 * Binds SingleImageFragment's ImageView to its field through the Finder, throwing if the id is
 * missing, and nulls that field again in reset.
 */
package com.snail.nextqueen.ui.fragment;

import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class SingleImageFragment$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.SingleImageFragment target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.image, "field 'imageView'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.SingleImageFragment target) {
    target.imageView = null;
  }
}
