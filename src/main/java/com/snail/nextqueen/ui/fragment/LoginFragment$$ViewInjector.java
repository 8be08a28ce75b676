/*
 * Binds LoginFragment's two input fields and two buttons and wires three click handlers: the login
 * button calls doLogin, the code button doGetVerifyCode, and the protocol text doShowProtocolMsg.
 * Each handler is a DebouncingOnClickListener, which ignores clicks that follow one another too
 * closely. reset nulls the four fields but leaves the listeners set on the views.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.snail.nextqueen.R;

public class LoginFragment$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.LoginFragment target, Object source) {
    target.phoneInputView = (EditText) finder.findRequiredView(source, R.id.et_phone, "field 'phoneInputView'");
    target.verifyCodeInputView = (EditText) finder.findRequiredView(source, R.id.et_verifi_code, "field 'verifyCodeInputView'");
    View view;
    // One local view is reused for each lookup, so the field and its listener always come from the
    // same view.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_verifi_code_get, "field 'btnVerifyCode' and method 'doGetVerifyCode'");
    target.btnVerifyCode = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doGetVerifyCode();
        }
      });
    // The protocol text gets only a click listener and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'doShowProtocolMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doShowProtocolMsg();
        }
      });
  }

  public static void reset(com.snail.nextqueen.ui.fragment.LoginFragment target) {
    target.phoneInputView = null;
    target.verifyCodeInputView = null;
    target.btnLogin = null;
    target.btnVerifyCode = null;
  }
}
