/*
 * Lists stars to choose from. Each row shows the star's avatar, cropped to fill its view, or a
 * default photo, and the star's real name. Tapping a row passes its index to
 * StarChooserClickListener. One Picasso instance is taken in the constructor and used for every
 * load.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.StarUser;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StarChooserAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be non-null: getCount and getStar use it without checks.
	 */
	private List<StarUser> stars;
	OnStarChosenListener listener;
	private Picasso imageLoader;

	@Override
	public Object getItem(int i) {
		return getStar(i);
	}

	public StarChooserAdapter(Context context, List<StarUser> stars, OnStarChosenListener listener) {
		this.context = context;
		this.stars = stars;
		this.listener = listener;
		this.imageLoader = Picasso.with(this.context);
	}

	@Override
	public int getCount() {
		return stars.size();
	}


	public StarUser getStar(int i) {
		// An index out of range throws here instead of returning null.
		return this.stars.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {

		StarChooserAdapter$ViewHolder vh;
		final StarUser star = getStar(i);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.share_star_chooser, parent, false);
			vh = new StarChooserAdapter$ViewHolder(this, view);
			view.setTag(vh);
		} else {
			vh = (StarChooserAdapter$ViewHolder) view.getTag();
		}

		if (!TextUtils.isEmpty(star.getAvatarURL())) {
			// fit waits until the avatar view is measured, so the image is sized to that view
			// rather than to a fixed pixel size.
			imageLoader.load(star.getAvatarURL()).fit()
					.centerCrop().into(vh.starAvatar);
		} else {
			vh.starAvatar.setImageResource(R.drawable.ic_default_photo);
		}
		vh.starName.setText(star.getRealName());
		// The listener gets the row index, not the star itself, and is replaced on each call so a
		// reused row reports its current index.
		view.setOnClickListener(new StarChooserClickListener(this, i));

		return view;
	}
}
