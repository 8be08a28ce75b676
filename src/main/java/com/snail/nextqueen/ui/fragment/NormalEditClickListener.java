/*
 * Turns every click on its view into a call to the given fragment's submit.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

class NormalEditClickListener implements View.OnClickListener {

	final NormalInfoEditFragment fragment;

	NormalEditClickListener(NormalInfoEditFragment fragment) {
		 this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.submit();
	}
}
