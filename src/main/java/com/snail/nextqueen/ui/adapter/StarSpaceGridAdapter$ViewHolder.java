/*
 * Holds one grid row's image view, which ButterKnife fills in from the row view during
 * construction, along with a reference back to the owning adapter.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class StarSpaceGridAdapter$ViewHolder {
    @InjectView(R.id.image)
    ImageView image;

    final StarSpaceGridAdapter adapter;

    public StarSpaceGridAdapter$ViewHolder(StarSpaceGridAdapter adapter, View view) {
        this.adapter = adapter;

        ButterKnife.inject(this, view);
    }

}
