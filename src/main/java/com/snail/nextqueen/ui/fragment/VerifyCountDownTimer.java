/*
 * Countdown that keeps the verify code button disabled and shows the remaining seconds, then
 * resets the button when time runs out.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.CountDownTimer;

import com.snail.nextqueen.R;

class VerifyCountDownTimer extends CountDownTimer {

    final LoginFragment owner;

    public VerifyCountDownTimer(LoginFragment owner, long millisInFuture
            , long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.btnVerifyCode.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows as 59.
        owner.btnVerifyCode
                .setText(owner.getString(R.string.login_verify_second, millisUntilFinished / 1000));
        owner.btnVerifyCode.setBackgroundResource(R.drawable.btn_verify_selector);
    }

    @Override
    public void onFinish() {
        owner.resetVerifyButton();
    }

}
