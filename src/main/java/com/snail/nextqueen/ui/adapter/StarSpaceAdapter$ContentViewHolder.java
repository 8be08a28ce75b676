/*
 * Holds the views of one message row in the star space list; the constructor keeps the owning
 * adapter and lets ButterKnife fill the annotated fields from the row view, after which
 * StarSpaceAdapter.bindContent sets their content on every bind.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class StarSpaceAdapter$ContentViewHolder {
    @InjectView(R.id.time)
    TextView time;

    @InjectView(R.id.content)
    TextView content;

    @InjectView(R.id.gridview)
    GridView gridView;

    @InjectView(R.id.like_num_tv)
    TextView likeNumberText;

    @InjectView(R.id.like_iv)
    ImageView likeImageView;

    @InjectView(R.id.time_ago)
    TextView timeAgo;

    @InjectView(R.id.divider)
    View divider;

    final StarSpaceAdapter adapter;

    public StarSpaceAdapter$ContentViewHolder(StarSpaceAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
