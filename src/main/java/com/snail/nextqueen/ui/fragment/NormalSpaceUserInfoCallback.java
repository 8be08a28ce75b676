/*
 * Receives the result of a user-info fetch for NormalSpaceFragment. Both outcomes stop the refresh
 * spinner and remove this listener from the application, though the success path first checks that
 * the application is present. On success the returned info JSON is parsed into a NormalUser and
 * shown with a success toast. A parse error or a failed fetch instead re-enables pull-to-refresh
 * and shows a failure toast.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.snail.nextqueen.R;
import com.snail.nextqueen.UserInfoListener;
import com.snail.nextqueen.model.NormalUser;
import com.snail.nextqueen.network.bean.GetUserInfoReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

class NormalSpaceUserInfoCallback implements UserInfoListener {

    final NormalSpaceFragment fragment;

    NormalSpaceUserInfoCallback(NormalSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoSuccess(GetUserInfoReq.Response response) {
        fragment.mRefreshLayout.setRefreshing(false);
        if (fragment.getNqApplication() != null) {
            fragment.getNqApplication().removeUserInfoListener(this);
        }

        try {
            // The info field holds a JSON string. A malformed one throws JSONException before
            // showUser runs, so the user already on screen is not replaced.
            NormalUser normalUser = JSON.parseObject(response.getData().getInfo(), NormalUser.class);

            fragment.showUser(normalUser);

            ToastHelper.show(R.string.user_update_success);
        } catch (JSONException e) {
            // Same recovery as the failure path, so the user can pull again to retry after a
            // failed parse.
            fragment.mRefreshLayout.setEnabled(true);
            ToastHelper.show(R.string.user_update_failed);
        }
    }

    @Override
    public void onUserInfoFailure(@Nullable GetUserInfoReq.Response response) {
        fragment.getNqApplication().removeUserInfoListener(this);
        fragment.mRefreshLayout.setRefreshing(false);
        // showLoading turned pull-to-refresh off; it is turned on again so the user can retry.
        fragment.mRefreshLayout.setEnabled(true);
        ToastHelper.show(R.string.user_update_failed);
    }
}
