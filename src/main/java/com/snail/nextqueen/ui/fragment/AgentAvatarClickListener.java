/*
 * Passes every click on the view it is attached to into the given fragment's doAvatarSelect.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

final class AgentAvatarClickListener implements View.OnClickListener {

	final AgentInfoEditFragment fragment;

	AgentAvatarClickListener(AgentInfoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.doAvatarSelect();
	}
}
