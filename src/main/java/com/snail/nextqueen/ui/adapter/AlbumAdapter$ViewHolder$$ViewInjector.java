/*
 * Fills the album grid cell's image and checkbox by id onto the holder, and reset nulls both
 * fields.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class AlbumAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final AlbumAdapter$ViewHolder target, Object source) {
    // Fails when source lacks either id; the quoted text names the field being filled.
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.squared_grid_item_siv, "field 'imageView'");
    target.checkBox = (CheckBox) finder.findRequiredView(source, R.id.squared_grid_item_chk, "field 'checkBox'");
  }

  public static void reset(AlbumAdapter$ViewHolder target) {
    target.imageView = null;
    target.checkBox = null;
  }
}
