/*
 * Scroller that stretches every startScroll duration by a fixed factor; for example, factor 2.0
 * turns 250 ms into 500, truncated to int.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.widget.Scroller;

public class FactorScroller extends Scroller {

	private double scaleFactor;
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, (int)(duration*scaleFactor));
	}

	protected FactorScroller(Context context, double scaleFactor) {
		super(context);
		this.scaleFactor = scaleFactor;
	}
	
}
