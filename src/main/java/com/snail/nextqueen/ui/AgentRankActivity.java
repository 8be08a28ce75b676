/*
 * Agent ranking screen. onCreate sets up a three-column grid and sends a GetAgentRankReq through
 * RequestHelper with this activity as the DataCallback. The callbacks then switch between the
 * progress bar, the filled list, a failure toast and a no-network hint with a retry runnable.
 * Requests are sent with TAG, the same tag that onDestroy cancels.
 */
package com.snail.nextqueen.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.GetAgentRankReq;
import com.snail.nextqueen.ui.adapter.AgentRankAdapter;
import com.snail.nextqueen.ui.helper.ToastHelper;

/**
 * 经纪人的排名
 */
public class AgentRankActivity extends BaseActivity implements DataCallback {

    /**
     * Used both as the request tag and as the page name for PageTracker.
     */
    private final String TAG = Logger.getClassTag(AgentRankActivity.class);

    @InjectView(R.id.list)
    RecyclerView mList;

    @InjectView(R.id.progress_container)
    ProgressBar mProgress;

    private AgentRankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_rank_layout);
        ButterKnife.inject(this);
        setTitleAndNavBack(getTitle());

        // Three columns, with AgentRankSpanSizeLookup as the span size lookup.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new AgentRankSpanSizeLookup(this));
        mList.setLayoutManager(manager);
        adapter = new AgentRankAdapter(this);
        mList.setAdapter(adapter);
        requestRank();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged with TAG so their responses are not delivered to this
        // destroyed activity.
        getRequestQueue().cancelAll(TAG);
    }

    /**
     * Each call sends a fresh GetAgentRankReq with no fields set; results come back through
     * onSuccess, onFailure or onNetworkError below.
     */
    final void requestRank() {
        GetAgentRankReq req = new GetAgentRankReq();
        RequestHelper.sendForView(this, TAG, req, GetAgentRankReq.Response.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(TAG);
    }

    @Override
    public void showLoading() {
        mList.setVisibility(View.INVISIBLE);
        mProgress.setVisibility(View.VISIBLE);
    }

    public void showRank(GetAgentRankReq.Response response) {
        mList.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // Hands the response's data to the adapter; after showLoading the list stays hidden until
        // this point.
        adapter.setUsers(response.getData());
    }

    public void showRefreshFailed(@Nullable GetAgentRankReq.Response response) {
        // The list is not made visible here, so after showLoading it stays hidden and only the
        // toast appears; response may be null.
        mProgress.setVisibility(View.INVISIBLE);
        ToastHelper.show(R.string.hint_refresh_failed);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast matches the response class passed to sendForView in requestRank.
        showRank((GetAgentRankReq.Response) result);
    }

    @Override
    public void onFailure(Object result) {
        showRefreshFailed((GetAgentRankReq.Response) result);
    }

    @Override
    public void onNetworkError() {
        showNoNetworkHint(new AgentRankRefreshRunnable(this));
    }
}
