/*
 * Listens for the current user's info and, when the fragment's agentId is -1, parses the info
 * string into an AgentUser and shows it.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.snail.nextqueen.UserInfoListener;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.network.bean.GetUserInfoReq;

class AgentUserCallback implements UserInfoListener {

    final AgentSpaceFragment fragment;

    AgentUserCallback(AgentSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoSuccess(GetUserInfoReq.Response response) {
        // For any other agentId, both callbacks do nothing.
        if (fragment.agentId == -1) {
            try {
                String info = response.getData().getInfo();
                // A null or empty info string shows nothing and leaves the fragment as it is,
                // unlike a parse failure, which shows the load-failed state.
                if (info != null && !TextUtils.isEmpty(info)) {
                    AgentUser user = JSON.parseObject(info, AgentUser.class);
                    fragment.showAgentUser(user);
                }
            } catch (JSONException ignore) {
                fragment.showLoadFailed(null);
            }
        }
    }

    @Override
    public void onUserInfoFailure(@Nullable GetUserInfoReq.Response response) {
        if (fragment.agentId == -1) {
            fragment.showLoadFailed(null);
        }
    }

}
