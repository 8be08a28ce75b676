/*
 * Click listener that makes the owning LoginFragment show its protocol message through
 * doShowProtocolMsg.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

final class ProtocolClickListener implements View.OnClickListener {

    final LoginFragment owner;

    ProtocolClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.doShowProtocolMsg();
    }

}
