/*
 * Holds the avatar and name views of one star chooser row, injected from the row view, and the
 * adapter that created it.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class StarChooserAdapter$ViewHolder {
	@InjectView(R.id.star_avatar)
	ImageView starAvatar;
	@InjectView(R.id.star_name)
	TextView starName;
	final StarChooserAdapter adapter;

	StarChooserAdapter$ViewHolder(StarChooserAdapter adapter, View view) {
		this.adapter = adapter;
		ButterKnife.inject(this, view);
	}
}
