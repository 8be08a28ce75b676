/*
 * Holds the name, thumbnail and count views of one bucket row, plus its BucketAdapter; the
 * constructor fills the annotated fields from view through ButterKnife.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class BucketAdapter$ViewHolder {
    @InjectView(R.id.id_dir_item_count)
    TextView bucketCountView;
    @InjectView(R.id.id_dir_item_image)
    ImageView bucketImageView;
    @InjectView(R.id.id_dir_item_name)
    TextView bucketNameView;

    final BucketAdapter adapter;

    BucketAdapter$ViewHolder(BucketAdapter adapter, View view) {
        this.adapter = adapter;

        ButterKnife.inject(this, view);
    }

}
