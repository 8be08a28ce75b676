/*
 * Handles the login request's result for LoginFragment. On success it refreshes user info and
 * enables the share component for star and agent accounts. It then stores the account fields in
 * preferences and sends a high-priority BIND request carrying the stored push client id and the
 * new identity. Last, it switches the host page by account type and status. Failure and network
 * errors show a toast and restore the login button's idle text and enabled state.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ComponentUtils;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.EmptyRequestCallback;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.LoginReq;
import com.snail.nextqueen.network.bean.NotifyIdBindReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.HostActivity;
import com.snail.nextqueen.ui.ShareProxyActivity;
import com.snail.nextqueen.ui.helper.ToastHelper;

class LoginCallback implements RequestCallback<LoginReq.Response> {

    final LoginFragment owner;

    LoginCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LoginReq.Response response) {
        if (owner.getNqApplication() != null) {
            owner.getNqApplication().fetchUserInfo();
        }
        // The type id read here drives both the component switch and the page choice below.
        int type = response.getData().getTypeId();
        if (type == UserType.USER_STAR || type == UserType.USER_AGENT) {
            // Update components.
            ComponentUtils.enableComponents(owner.getActivity(), ShareProxyActivity.class);
        }
        // Save user info.
        PreferenceStore.getInstance().putString("user_phone"
                , owner.phoneInputView.getText().toString());
        PreferenceStore.getInstance().putInt("user_id"
                , response.getData().getUserId());
        PreferenceStore.getInstance().putString("user_identify"
                , response.getData().getIdentify());
        PreferenceStore.getInstance().putInt("user_type"
                , response.getData().getTypeId());
        PreferenceStore.getInstance().putInt("user_status"
                , response.getData().getStatus());
        // Send client id to server.
        String clientId = PreferenceStore.getInstance().getString("push_server_client_id");
        PreferenceStore.getInstance().getBoolean("client_id_pending_bind");
        // The bind request's result goes to an empty callback, and the pending flag is cleared
        // right after sending, without waiting for the reply.
        NotifyIdBindReq notifyIdBindReq = new NotifyIdBindReq();
        notifyIdBindReq.setCid(clientId);
        notifyIdBindReq.setIdent(response.getData().getIdentify());
        RequestHelper.sendWithPriority(owner.getNqApplication(), "BIND", notifyIdBindReq, null
                , Request.Priority.HIGH, new EmptyRequestCallback());
        PreferenceStore.getInstance().putBoolean("client_id_pending_bind", false);
        // Pages switch only when the host is a HostActivity; otherwise login leaves the current
        // page as it is.
        if (owner.getActivity() != null && owner.getActivity() instanceof HostActivity) {
            if (type == UserType.USER_UNKNOWN) {
                ((HostActivity) owner.getActivity()).switchPage(2);
            } else if (type == UserType.USER_STAR) {
                // A star account with status 2 or 7 goes to page 3. Any other status goes to page
                // 16, as does every type that is neither star nor unknown.
                if (response.getData().getStatus() == 2
                        || response.getData().getStatus() == 7) {
                    ((HostActivity) owner.getActivity())
                            .switchPage(3);
                } else {
                    ((HostActivity) owner.getActivity())
                            .switchPage(16);
                }
            } else {
                ((HostActivity) owner.getActivity())
                        .switchPage(16);
            }
        }
    }

    @Override
    public void onFailure(@Nullable LoginReq.Response response) {
        // A server response shows its own msg; with no response, the generic login-failed text is
        // used.
        if (response != null) {
            ToastHelper.show(response.msg);
        } else {
            ToastHelper.show(R.string.login_login_failed);
        }
        // Re-enabling the button lets the user submit again.
        owner.btnLogin.setText(
                owner.getString(R.string.login_text));
        owner.btnLogin.setEnabled(true);
    }

    @Override
    public void onNetworkError() {
        // A network error shows its own toast and restores the login button, as a failure does.
        ToastHelper.show(R.string.login_login_timeout);
        owner.btnLogin.setText(
                owner.getString(R.string.login_text));
        owner.btnLogin.setEnabled(true);
    }

}
