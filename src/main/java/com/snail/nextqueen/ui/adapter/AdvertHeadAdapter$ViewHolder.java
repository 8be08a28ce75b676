/*
 * Holds the image and root views of one banner page, plus the adapter that owns it; the
 * constructor fills the annotated fields from view through ButterKnife.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class AdvertHeadAdapter$ViewHolder {
    @InjectView(R.id.image_view)
    ImageView imageView;
    @InjectView(R.id.root_layout)
    View rootView;

    final AdvertHeadAdapter adapter;

    public AdvertHeadAdapter$ViewHolder(AdvertHeadAdapter adapter, View view) {
        this.adapter = adapter;

        ButterKnife.inject(this, view);
    }

}
