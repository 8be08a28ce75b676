/*
 * Passes every click on the view it is attached to into the given fragment's doSelectAvatar.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

final class NormalAvatarClickListener implements View.OnClickListener {
	final NormalInfoEditFragment fragment;

	NormalAvatarClickListener(NormalInfoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.doSelectAvatar();
	}
}
