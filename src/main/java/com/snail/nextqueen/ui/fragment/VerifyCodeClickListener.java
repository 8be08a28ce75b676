/*
 * Click listener that asks the owning LoginFragment for a verification code through
 * doGetVerifyCode.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

final class VerifyCodeClickListener implements View.OnClickListener {

    final LoginFragment owner;

    VerifyCodeClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.doGetVerifyCode();
    }

}
