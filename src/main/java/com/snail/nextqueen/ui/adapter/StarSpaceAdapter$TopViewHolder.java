/*
 * Holds the header views of the star space list, the row that shows the star's profile. The
 * constructor keeps the owning adapter, lets ButterKnife fill the fields, then registers a
 * SquareMeasureListener on the view tree observer of forMeasure; that registration needs the
 * injected forMeasure, so it has to come after injection.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class StarSpaceAdapter$TopViewHolder {
    @InjectView(R.id.image)
    ImageView image;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.address)
    TextView address;

    @InjectView(R.id.info)
    TextView info;

    @InjectView(R.id.bwh)
    TextView bwh;

    @InjectView(R.id.favourite_number)
    TextView favouriteNumber;

    @InjectView(R.id.rank_number)
    TextView rankNumber;

    @InjectView(R.id.no_msg_text)
    TextView noMsgText;

    @InjectView(R.id.photo_collection)
    TextView photoCollectionTv;

    @InjectView(R.id.belong_agent)
    TextView belongAgent;

    @InjectView(R.id.for_measure)
    View forMeasure;

    @InjectView(R.id.photo_progress)
    View progress;

    final StarSpaceAdapter adapter;

    public StarSpaceAdapter$TopViewHolder(StarSpaceAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
        forMeasure.getViewTreeObserver().addOnPreDrawListener(new SquareMeasureListener(this, adapter));
    }
}
