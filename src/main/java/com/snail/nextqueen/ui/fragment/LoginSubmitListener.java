/*
 * Click listener that starts a login attempt on the owning LoginFragment by calling its doLogin.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

final class LoginSubmitListener implements View.OnClickListener {

    final LoginFragment owner;

    LoginSubmitListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.doLogin();
    }

}
