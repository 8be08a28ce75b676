/*
 * Holds the image view and check box of one gallery grid cell, filled through ButterKnife from the
 * cell view when the holder is built, and keeps the adapter that created it.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

/**
 * Gallery Image ViewHolder
 *
 * @see com.snail.nextqueen.ui.adapter.GalleryAdapter
 */
class GalleryAdapter$ViewHolder {

   @InjectView(R.id.squared_grid_item_siv) ImageView imageView;
   @InjectView(R.id.squared_grid_item_chk) CheckBox checkBox;

   final GalleryAdapter adapter;

   GalleryAdapter$ViewHolder(GalleryAdapter adapter, View itemView)
   {
      this.adapter = adapter;
      ButterKnife.inject(this, itemView);
   }
}
