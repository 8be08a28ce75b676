/*
 * Shows an agent user's space as a grid list in one of two modes, chosen by the "id" argument.
 * Without it (agentId stays -1), the user's own data is parsed from a JSON string in the
 * application's variable container, the add-star menu action is offered, and a user-info listener
 * is registered while the fragment is resumed. With an id, the agent's info is requested through
 * GetAgentInfoReq and AgentInfoCallback. As a DataCallback, onSuccess and onFailure route a result
 * to showAgentUser or showLoadFailed, which swap the loading view for the list or a toast. On a
 * network error the host activity shows a retry hint, and this fragment, as ContentPanel, shows or
 * hides the no-network container.
 */
package com.snail.nextqueen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.UserInfoListener;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.GetAgentInfoReq;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.ContentPanel;
import com.snail.nextqueen.ui.DataCallback;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.ui.adapter.NormalOrAgentSpaceAdapter;
import com.snail.nextqueen.ui.helper.LayoutUtils;
import com.snail.nextqueen.ui.helper.ToastHelper;

public class AgentSpaceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        DataCallback, ContentPanel {

    private final String tag = Logger.getClassTag(AgentSpaceFragment.class);

    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.progress_container)
    View mLoadingView;
    @InjectView(R.id.no_network_hint_container)
    View mNoNetworkContainer;

    private NormalOrAgentSpaceAdapter adapter;
    private AgentUser agentUser;
    /**
     * -1 marks the own-space mode; onCreate overwrites it from the "id" argument when arguments
     * exist.
     */
    int agentId = -1;

    /**
     * Created once so that the same instance is added in onResume and removed again in onPause.
     */
    private UserInfoListener userInfoListener;

    @Override
    public void onFailure(Object result) {
        showLoadFailed((AgentUser) result);
    }

    @Override
    public void onSuccess(Object result) {
        showAgentUser((AgentUser) result);
    }

    public static AgentSpaceFragment newInstance() {
        return new AgentSpaceFragment();
    }

    /**
     * Passing -1 gives the argument-less fragment of newInstance, so onCreate leaves agentId at
     * -1; any other id is stored under "id".
     */
    public static AgentSpaceFragment newInstanceWithId(int agentId) {
        if (agentId == -1) {
            return newInstance();
        }
        AgentSpaceFragment fragment = new AgentSpaceFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("id", agentId);
        fragment.setArguments(arguments);

        return fragment;
    }

    public AgentSpaceFragment() {
        this.userInfoListener = new AgentUserCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments agentId keeps its -1 default and only the options menu is turned on
        // here.
        if (getArguments() != null) {
            agentId = getArguments().getInt("id");
        } else {
            setHasOptionsMenu(true);
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_space_normal_agent_layout, container, false);
        setHasOptionsMenu(true);
        ButterKnife.inject(this, view);
        // The column count is how many star icons fit across the screen, e.g. a 1080 px width and
        // a 300 px icon give 1080 / 300 = 3, since integer division drops the remainder.
        int starPicWidth = getResources().getDimensionPixelSize(R.dimen.star_summary_icon_width);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int columns = screenWidth / starPicWidth;
        if (columns < 0) {
            columns = 1;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),columns);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // true builds the adapter for the own-space mode, false for another agent's space.
        if (agentId == -1) {
            adapter = new NormalOrAgentSpaceAdapter((BaseActivity) getActivity(), this, true);
        } else {
            adapter = new NormalOrAgentSpaceAdapter((BaseActivity) getActivity(), this, false);
        }
        mRecyclerView.setAdapter(adapter);

        // The span lookup receives the same column count as the grid itself.
        layoutManager.setSpanSizeLookup(new AgentSpanSizeLookup(this, columns));
        mRefreshLayout = LayoutUtils.configureRefresh(mRefreshLayout, 1);
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh stays off until showAgentUser turns it on, so no refresh can start
        // before the first data is shown.
        mRefreshLayout.setEnabled(false);
        addListHeader(mRecyclerView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any request still queued under tag, such as the one loadAgentInfo sends, once the
        // views are gone.
        if (getRequestQueue() != null) {
            getRequestQueue().cancelAll(tag);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads every time the fragment becomes visible, but only once it is attached to an
        // activity; for agentId -1 this is the only load trigger, while an id-based fragment also
        // loads in onActivityCreated.
        if (isVisibleToUser && getActivity() != null ) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (agentId != -1) {
            loadData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates only in own-space mode and only when the add-star item is not yet in the menu,
        // so repeated calls do not add it twice.
        if (agentId == -1 && menu.findItem(R.id.action_add_star) == null) {
            inflater.inflate(R.menu.menu_agent_space, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_star) {
            addStar();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the edit screen for a star user with request code 1, the code onActivityResult
     * matches.
     */
    public void addStar() {

        Intent intent = UserInfoEditActivity.createIntent(getActivity(), UserType.USER_STAR);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 添加观察者，接收用户信息返回结果
        if (getNqApplication() != null && agentId == -1) {
            getNqApplication().addUserInfoListener(userInfoListener);
        }

        com.analytics.agent.PageTracker.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 移除观察者
        if (getNqApplication() != null && agentId == -1) {
            getNqApplication().removeUserInfoListener(userInfoListener);
        }

        com.analytics.agent.PageTracker.onPageEnd(tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(tag, "KEY_STAR_USER_ID onActivityResult");
        // For request code 1 the user info is fetched again whatever the result code is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && getNqApplication() != null) {
            getNqApplication().fetchUserInfo();
        } else if (requestCode == 1 && getNqApplication() != null) {
            getNqApplication().fetchUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading state first; own-space mode then parses the stored JSON and shows it at
     * once, while the id mode finishes later through the request callback.
     */
    final void loadData() {
        showLoading();
        if (agentId == -1) {
            String agentUserStr = (String) NqApplication.getVarContainer().get("NextQueen_user_info_extra_detail");
            agentUser = JSON.parseObject(agentUserStr, AgentUser.class);
            showAgentUser(agentUser);
        } else {
            loadAgentInfo(agentId);
        }

    }

    @Override
    public void showLoading() {
        mRefreshLayout.setEnabled(false);
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

    }

    public void showAgentUser(AgentUser userInfo) {
        // 显示
        mRefreshLayout.setEnabled(true);
        adapter.setUser(userInfo);
        mLoadingView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the progress view and the list, leaving only the toast.
     */
    public void showLoadFailed(@Nullable AgentUser userInfo) {
        mLoadingView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ToastHelper.show(R.string.hint_refresh_failed);
    }

    @Override
    public void onNetworkError() {
        if (getBaseActivity() != null) {
            // The retry runnable holds this fragment, and the hint gets this fragment as its
            // ContentPanel.
            getBaseActivity().showHintWithRetry(this, new RefreshRunnable(this));
        }
    }

    @Override
    public View getNoNetworkView() {
        return mNoNetworkContainer;
    }

    @Override
    public void reset() {
        mNoNetworkContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfirm() {
        mNoNetworkContainer.setVisibility(View.GONE);
    }

    /**
     * Own-space refresh registers a new UserUpdateCallback and asks the application for user info;
     * id mode requests the agent's info again.
     */
    @Override
    public void onRefresh() {
        if (getNqApplication() != null) {

            if (agentId == -1) {
                getNqApplication().addUserInfoListener(new UserUpdateCallback(this));

                getNqApplication().fetchUserInfo();
            } else {
                loadAgentInfo(agentId);
            }

        }
    }

    /**
     * Returns early for -1 so no request is built without an id; the request goes out under tag so
     * onDestroyView can cancel it.
     */
    void loadAgentInfo(int id) {
        Logger.error(tag, "ID: " + id);
        if (id == -1) {
            return;
        }
        GetAgentInfoReq request = new GetAgentInfoReq();
        request.setId(id);
        showLoading();
        RequestHelper.send(getActivity(), tag, request,
                GetAgentInfoReq.Response.class, new AgentInfoCallback(this));
    }
}
