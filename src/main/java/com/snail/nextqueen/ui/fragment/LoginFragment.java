/*
 * Runs phone-number login with a verification code. Both input fields report edits to this
 * fragment as a TextWatcher, and each edit restyles the login button and makes it clickable only
 * while neither field is empty. Asking for a code checks the number, starts the countdown and
 * sends LoginCodeReq; logging in checks the number again, disables the button and sends LoginReq
 * with the code and device data. Separate callback objects take the responses, and
 * resetVerifyButton restores the code button. Requests carry tag so onDestroyView can cancel them
 * together with the timer.
 */
package com.snail.nextqueen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.DeviceInfo;
import com.snail.nextqueen.log.DisplayUtils;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.LoginCodeReq;
import com.snail.nextqueen.network.bean.LoginReq;
import com.snail.nextqueen.ui.WebViewActivity;
import com.snail.nextqueen.ui.helper.KeyboardHelper;

public class LoginFragment extends BaseFragment implements TextWatcher {
    private final String tag = Logger.getClassTag(LoginFragment.class);
    @InjectView(R.id.et_phone)
    EditText phoneInputView;
    @InjectView(R.id.et_verifi_code)
    EditText verifyCodeInputView;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.btn_verifi_code_get)
    Button btnVerifyCode;

    VerifyCountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_layout, container, false);
        ButterKnife.inject(this, view);
        setTitleText(getString(R.string.login_text));
        // Built with a total of 2 * 60 * 1000 = 120000 and a step of 1000, with this fragment
        // passed in.
        countDownTimer = new VerifyCountDownTimer(this, 2 * 60 * 1000L, 1 * 1000L);

        // The same watcher on both fields means editing either one rechecks both.
        phoneInputView.addTextChangedListener(this);
        verifyCodeInputView.addTextChangedListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.analytics.agent.PageTracker.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.analytics.agent.PageTracker.onPageEnd(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden, the countdown cancelled so it stops ticking after the view is
        // gone, and requests under tag are dropped.
        KeyboardHelper.hideKeyboard(phoneInputView);
        countDownTimer.cancel();
        if (getRequestQueue() != null) {
            getRequestQueue().cancelAll(tag);
        }
    }

    @OnClick(R.id.btn_verifi_code_get)
    void doGetVerifyCode() {
        // 获取验证码
        String phone = phoneInputView.getText().toString();
        // An invalid number shows a toast and neither starts the countdown nor sends a request.
        if (isPhoneValid(phone)) {
            countDownTimer.start();
            LoginCodeReq request = new LoginCodeReq();
            request.setParams(phone);
            RequestHelper.send(getActivity(), tag, request, LoginCodeReq.Response.class, new VerifyCodeCallback(this));
        }
    }


    @OnClick(R.id.btn_login)
    void doLogin() {
        if (isPhoneValid(phoneInputView.getText().toString())) {

            // Disabling the button blocks a second login request while this one is under way.
            btnLogin.setText(getString(R.string.login_logining_hint));
            btnLogin.setEnabled(false);
            LoginReq loginReq = new LoginReq();
            loginReq.setPhone(phoneInputView.getText().toString());
            loginReq.setCode(verifyCodeInputView.getText().toString());
            loginReq.setDevice(DeviceInfo.buildUserAgent());
            loginReq.setSpecial(DeviceInfo.getDeviceId());
            RequestHelper.send(getActivity(), tag, loginReq,
                    LoginReq.Response.class, new LoginCallback(this));
        }
    }

    /**
     * 显示注册协议
     */
    @OnClick(R.id.tv_protocol)
    void doShowProtocolMsg() {
        // 跳转到注册协议界面
        Intent protocolIntent = WebViewActivity.createIntent(getActivity(),
                "http://www.portal.example/news/protocol.html", getString(R.string.login_protocol_title));
        startActivity(protocolIntent);
    }

    /**
     * Returns DisplayUtils.isValidPhone's verdict and shows the toast itself on false, so callers
     * only need to stop.
     */
    private boolean isPhoneValid(String phone) {
        if (DisplayUtils.isValidPhone(phone)) {
            return true;
        } else {
            showToast(getActivity().getString(R.string.login_phone_input_invaild));
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateLoginButton();
    }

    private void updateLoginButton() {

        String verifyCode = verifyCodeInputView.getText().toString();
        String phoneNum = phoneInputView.getText().toString();
        // TextUtils.isEmpty is true for null or "", so both fields must hold at least one
        // character for the active style.
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(phoneNum)) {
            btnLogin.setBackgroundResource(R.drawable.btn_invaild_selector);
            btnLogin.setClickable(false);
        } else {
            btnLogin.setBackgroundResource(R.drawable.default_btn_selector);
            btnLogin.setClickable(true);
        }
    }

    /**
     * Puts the code button back to enabled, its default text and its normal background.
     */
    final void resetVerifyButton() {
        btnVerifyCode.setEnabled(true);
        btnVerifyCode.setText(getString(R.string.login_verifi_code_get));
        btnVerifyCode.setBackgroundResource(R.drawable.login_btn_selector);
    }
}
