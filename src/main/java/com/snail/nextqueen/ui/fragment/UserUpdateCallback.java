/*
 * One-shot listener for a user info refresh on the agent space screen. Either result stops the
 * refresh spinner, unregisters this listener from the application and shows a toast.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.snail.nextqueen.R;
import com.snail.nextqueen.UserInfoListener;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.network.bean.GetUserInfoReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

class UserUpdateCallback implements UserInfoListener {

    final AgentSpaceFragment fragment;

    UserUpdateCallback(AgentSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoSuccess(GetUserInfoReq.Response response) {
        fragment.mRefreshLayout.setRefreshing(false);
        // Because it removes itself on the first result, later user info updates no longer reach
        // the fragment through this object.
        fragment.getNqApplication().removeUserInfoListener(this);
        try {
            // A JSONException here gives the failure toast, and the agent shown before stays on
            // screen.
            AgentUser user = JSON.parseObject(response.getData().getInfo(), AgentUser.class);
            fragment.showAgentUser(user);
            ToastHelper.show(R.string.user_update_success);
        } catch (JSONException ignore) {
            ToastHelper.show(R.string.user_update_failed);
        }
    }

    @Override
    public void onUserInfoFailure(@Nullable GetUserInfoReq.Response response) {
        fragment.mRefreshLayout.setRefreshing(false);
        fragment.getNqApplication().removeUserInfoListener(this);
        ToastHelper.show(R.string.user_update_failed);
    }

}
