/*
 * Looks up the gallery cell's image view and check box by id and stores them in the holder's
 * fields, failing when either view is missing. reset clears both fields so the holder stops
 * referencing the cell's views.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

/**
 * Injector for com.snail.nextqueen.ui.adapter.GalleryAdapter$ViewHolder
 */
public class GalleryAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final GalleryAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.squared_grid_item_siv, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.squared_grid_item_chk, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
  }

  public static void reset(GalleryAdapter$ViewHolder target) {
    target.imageView = null;
    target.checkBox = null;
  }
}
