/*
 * Holds the plus image and keyword text of one search history row, injected by ButterKnife from
 * the row view, together with the adapter that made it.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class SearchHistoryAdapter$ViewHolder {
	@InjectView(R.id.search_item_plus)
	ImageView searchPlus;
	@InjectView(R.id.search_item_keyword)
	TextView searchKeyword;
	final SearchHistoryAdapter adapter;

	/**
	 * The adapter stores this holder as the row view's tag and reads it back when the row is
	 * reused.
	 */
	SearchHistoryAdapter$ViewHolder(SearchHistoryAdapter adapter, View itemView) {
		this.adapter = adapter;
		ButterKnife.inject(this, itemView);
	}
}
