/*
 * Wires the twelve view fields of the star space header holder to their views and clears them
 * again. inject finds each id in the source through the ButterKnife finder and casts it to the
 * field's type, while forMeasure and progress stay plain View references; reset nulls all twelve
 * fields.
 */
package com.snail.nextqueen.ui.adapter;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class StarSpaceAdapter$TopViewHolder$$ViewInjector {
  public static void inject(Finder finder, final StarSpaceAdapter$TopViewHolder target, Object source) {
    target.image = (android.widget.ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.name = (android.widget.TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.address = (android.widget.TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.info = (android.widget.TextView) finder.findRequiredView(source, R.id.info, "field 'info'");
    target.bwh = (android.widget.TextView) finder.findRequiredView(source, R.id.bwh, "field 'bwh'");
    target.favouriteNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.favourite_number, "field 'favouriteNumber'");
    target.rankNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.rank_number, "field 'rankNumber'");
    target.noMsgText = (android.widget.TextView) finder.findRequiredView(source, R.id.no_msg_text, "field 'noMsgText'");
    target.photoCollectionTv = (android.widget.TextView) finder.findRequiredView(source, R.id.photo_collection, "field 'photoCollectionTv'");
    target.belongAgent = (android.widget.TextView) finder.findRequiredView(source, R.id.belong_agent, "field 'belongAgent'");
    // forMeasure must be set here because the holder's constructor adds a pre-draw listener to it
    // right after injection; a missing view fails the lookup rather than leaving the field null.
    target.forMeasure = finder.findRequiredView(source, R.id.for_measure, "field 'forMeasure'");
    target.progress = finder.findRequiredView(source, R.id.photo_progress, "field 'progress'");
  }

  /**
   * Touches only the view fields, leaving the holder's adapter reference in place.
   */
  public static void reset(StarSpaceAdapter$TopViewHolder target) {
    target.image = null;
    target.name = null;
    target.address = null;
    target.info = null;
    target.bwh = null;
    target.favouriteNumber = null;
    target.rankNumber = null;
    target.noMsgText = null;
    target.photoCollectionTv = null;
    target.belongAgent = null;
    target.forMeasure = null;
    target.progress = null;
  }
}
