/*
 * Holds the image and checkbox of one album grid cell, plus its AlbumAdapter; the constructor
 * fills the annotated fields from view through ButterKnife.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class AlbumAdapter$ViewHolder {
    @InjectView(R.id.squared_grid_item_siv)
    ImageView imageView;
    @InjectView(R.id.squared_grid_item_chk)
    CheckBox checkBox;

    final AlbumAdapter adapter;

    AlbumAdapter$ViewHolder(AlbumAdapter adapter, View view) {
        this.adapter = adapter;

        ButterKnife.inject(this, view);
    }

}
