/*
 * Holds the portrait, name, class name, info and bwh views of one search result row, found by
 * ButterKnife in the given view, plus the adapter that made it.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class SearchResultAdapter$ViewHolder {
	@InjectView(R.id.starPortrait)
	ImageView starPortrait;
	@InjectView(R.id.starUserName)
	TextView starUserName;
	@InjectView(R.id.starScreenName)
	TextView starScreenName;
	@InjectView(R.id.starInfo)
	TextView starInfo;
	@InjectView(R.id.starBwh)
	TextView starBwh;
	final SearchResultAdapter adapter;

	/**
	 * The adapter stores this holder as the row's tag and reads it back on reuse.
	 */
	SearchResultAdapter$ViewHolder(SearchResultAdapter adapter, View view) {
		this.adapter = adapter;
		ButterKnife.inject(this, view);
	}
}
