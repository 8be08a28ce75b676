/*
 * Turns the agent info request's outcome into screen state on an AgentSpaceFragment: success shows
 * the returned agent, failure shows the load-failed state, and network errors go to the fragment's
 * own handler.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.annotation.Nullable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.GetAgentInfoReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

class AgentInfoCallback implements RequestCallback<GetAgentInfoReq.Response> {

    final AgentSpaceFragment fragment;

    AgentInfoCallback(AgentSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GetAgentInfoReq.Response response) {
        // The success toast appears only when a pull-to-refresh was running, so a first load shows
        // the agent without a toast.
        if (fragment.mRefreshLayout.isRefreshing()) {
            fragment.mRefreshLayout.setRefreshing(false);
            ToastHelper.show(R.string.user_update_success);
        }
        fragment.showAgentUser(response.getData());
    }

    @Override
    public void onFailure(@Nullable GetAgentInfoReq.Response response) {
        if (fragment.mRefreshLayout.isRefreshing()) {
            fragment.mRefreshLayout.setRefreshing(false);
        }
        // Unlike success, the failure toast shows whether or not a refresh was in progress.
        fragment.showLoadFailed(null);
        ToastHelper.show(R.string.user_update_failed);
    }

    @Override
    public void onNetworkError() {
        // A network error shows the fragment's no-network hint instead of the failure state.
        fragment.onNetworkError();
    }

}
