/*
 * Sizes grid items for a GridLayoutManager: the item at position 0 spans firstSpanSize columns and
 * every other item spans one.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

 class FirstItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	final NormalSpaceFragment fragment;

	final int firstSpanSize;

	FirstItemSpanSizeLookup(NormalSpaceFragment fragment, int firstSpanSize) {
		this.fragment = fragment;
		this.firstSpanSize = firstSpanSize;
	}

	@Override
	public int getSpanSize(int position) {
		// With firstSpanSize 3, position 0 returns 3 and position 5 returns 1.
		return position == 0 ? firstSpanSize : 1;
	}

}
