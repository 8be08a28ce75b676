/*
 * Fills a bucket row's name, thumbnail and count views by id onto the holder, and reset clears all
 * three.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class BucketAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final BucketAdapter$ViewHolder target, Object source) {
    // Each lookup fails if source lacks the id; the quoted text names the field being filled. The
    // order of lookups differs from the holder's field order, which has no effect.
    target.bucketNameView = (TextView) finder.findRequiredView(source, R.id.id_dir_item_name, "field 'bucketNameView'");
    target.bucketImageView = (ImageView) finder.findRequiredView(source, R.id.id_dir_item_image, "field 'bucketImageView'");
    target.bucketCountView = (TextView) finder.findRequiredView(source, R.id.id_dir_item_count, "field 'bucketCountView'");
  }

  public static void reset(BucketAdapter$ViewHolder target) {
    target.bucketNameView = null;
    target.bucketImageView = null;
    target.bucketCountView = null;
  }
}
