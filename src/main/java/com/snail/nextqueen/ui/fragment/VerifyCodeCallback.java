/*
 * Reports the result of the verification code request. Success only shows a toast, while failure
 * and network errors stop the countdown and reset the verify button before their toasts.
 */
package com.snail.nextqueen.ui.fragment;

import com.snail.nextqueen.R;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.LoginCodeReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

class VerifyCodeCallback implements RequestCallback<LoginCodeReq.Response> {

    final LoginFragment owner;

    VerifyCodeCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LoginCodeReq.Response response) {
        ToastHelper.show(R.string.login_verifi_code_success);
    }

    @Override
    public void onFailure(LoginCodeReq.Response response) {
        // Cancelling first stops pending ticks, which would otherwise disable the button again
        // after the reset.
        owner.countDownTimer.cancel();
        owner.resetVerifyButton();
        ToastHelper.show(R.string.login_verifi_code_failed);
    }

    @Override
    public void onNetworkError() {
        owner.countDownTimer.cancel();
        owner.resetVerifyButton();
        ToastHelper.show(R.string.login_verifi_code_failed_cause_network);
    }

}
