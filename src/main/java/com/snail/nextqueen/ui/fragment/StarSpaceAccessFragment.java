/*
 * Shows a star's activity messages as a paged list that grows as the user scrolls, can be pulled
 * to refresh, and can offer a vote button and a new-post menu item. Answers and errors are handled
 * by the DataCallback and ContentPanel methods, and the shared fields page, pageCount, loading and
 * refreshing decide how each one is applied. page is raised before every page request and lowered
 * again on failure. A refresh always asks for page 1 with refreshing set, so its answer replaces
 * the list without touching page or pageCount. The arguments hold the star id and a call type from
 * 1 to 3, chosen by the factory methods.
 */
package com.snail.nextqueen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.DisplayUtils;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.StarActiveMsgReq;
import com.snail.nextqueen.network.bean.VoteReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.ContentPanel;
import com.snail.nextqueen.ui.DataCallback;
import com.snail.nextqueen.ui.MainActivity;
import com.snail.nextqueen.ui.PhotoUploadActivity;
import com.snail.nextqueen.ui.StarSpaceActivity;
import com.snail.nextqueen.ui.adapter.StarSpaceAdapter;
import com.snail.nextqueen.ui.helper.LayoutUtils;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.widget.LoadMoreListView;

import java.util.ArrayList;

public class StarSpaceAccessFragment extends BaseFragment implements
        OnRefreshListener, DataCallback,
        ContentPanel {


    public static final String TAG = StarSpaceAccessFragment.class.getSimpleName();
    private static final String KEY_STAR_USER_ID = "star_user_id";
    private static final String KEY_CALL_TYPE = "call_type";


    @InjectView(R.id.content_listView)
    LoadMoreListView mList;
    @InjectView(R.id.progress_container)
    View mProgress;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.vote_layout)
    LinearLayout voteLayout;
    @InjectView(R.id.vote_btn)
    Button voteButton;
    @InjectView(R.id.no_network_hint_container)
    View mNoNetworkContainer;

    /**
     * Total number of pages from the last page-loading answer; refresh answers leave it unchanged.
     */
    int pageCount;
    /**
     * Last page asked for: requestNextPage raises it before sending, and showLoadError lowers it
     * again when that request fails.
     */
    int page;
    /**
     * Set by showLoading and cleared once an answer or error is handled; onRefresh will not start
     * while it is true.
     */
    boolean loading;
    /**
     * Marks that the pending request came from refreshActiveMsgs, so its answer replaces the list
     * instead of being treated as a page.
     */
    private boolean refreshing;
    /**
     * Page size for every page request, and for a refresh when the list holds one item or none.
     */
    private final int defaultLimit = 4;
    StarSpaceAdapter adapter;


    /**
     * Last value given to setUserVisibleHint; inside MainActivity it decides whether the menu is
     * added.
     */
    private boolean visibleToUser;


    /**
     * The callback's untyped answer and error are cast to the message response type before being
     * handled.
     */
    @Override
    public void onSuccess(Object response) {
        showActiveMsgs((StarActiveMsgReq.Response) response);
    }

    @Override
    public void onFailure(Object error) {
        onRequestFailed((StarActiveMsgReq.Response) error);
    }


    /**
     * Call type 2; when its first page arrives, the hosting activity is cast to StarSpaceActivity
     * to turn on the share menu.
     */
    public static StarSpaceAccessFragment newAccessInstance(int starId) {
        StarSpaceAccessFragment fragment = new StarSpaceAccessFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STAR_USER_ID, starId);
        args.putInt(KEY_CALL_TYPE, 2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Call type 3, which gets none of the extra behaviour tied to types 1 and 2.
     */
    public static StarSpaceAccessFragment newSpaceInstance(int starId) {
        StarSpaceAccessFragment fragment = new StarSpaceAccessFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STAR_USER_ID, starId);
        args.putInt(KEY_CALL_TYPE, 3);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Call type 1 makes onCreateView pass true to the adapter, and lets the new-post menu show
     * outside MainActivity.
     */
    public static StarSpaceAccessFragment newPersonalInstance(int starUserId) {
        StarSpaceAccessFragment fragment = new StarSpaceAccessFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STAR_USER_ID, starUserId);
        args.putInt(KEY_CALL_TYPE, 1);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Turning on the options menu is what makes onCreateOptionsMenu and onOptionsItemSelected get
     * called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // page is reset to 0 for a new view, whose adapter is empty, so this call asks for page 1.
        page = 0;
        requestNextPage();
    }

    /**
     * The adapter is built here, so a recreated view starts with an empty list that
     * onActivityCreated fills from page 1. Its third argument is true only for call type 1.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_star_space_access_layout, container, false);
        ButterKnife.inject(this, root);
        refreshLayout.setOnRefreshListener(this);
        if (getArguments() != null && getArguments().getInt(KEY_CALL_TYPE) == 1) {
            adapter = new StarSpaceAdapter(getActivity(), getUserIdentify(), true);
        } else
            adapter = new StarSpaceAdapter(getActivity(), getUserIdentify(), false);

        mList.setOnScrollListener(null);
        mList.setLoadMoreEnabled(true);
        // Reaching the end of the list is handed to a StarSpaceLoadMoreListener that holds this
        // fragment.
        mList.setLoadingMoreListener(new StarSpaceLoadMoreListener(this));
        mList.setAdapter(adapter);
        // Inside MainActivity the list gets a header and the shared refresh setup; elsewhere only
        // the spinner colours are set.
        if (getActivity() instanceof MainActivity) {
            addListHeader(mList);
            LayoutUtils.configureRefresh(refreshLayout, 1);

        } else {
            refreshLayout.setColorSchemeResources(R.color.theme_pink_color, R.color.accent_color, R.color.theme_purple_color);
        }

        return root;
    }

    /**
     * Page time is reported under TAG between onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(TAG);
    }


    /**
     * The button is disabled before anything is sent, so further taps do nothing while the vote is
     * pending. If the arguments lack a star id, no request is sent and the button stays disabled.
     */
    @OnClick(R.id.vote_btn)
    void vote() {
        VoteReq req = new VoteReq();
        voteButton.setEnabled(false);
        int starId = getArguments().getInt(KEY_STAR_USER_ID, -1);
        if (starId != -1) {
            req.setVoteUserId(starId);
            // The voter's identify is read from PreferenceStore under "user_identify", not from
            // getUserIdentify().
            req.setIdentify(PreferenceStore.getInstance().getString("user_identify"));
            RequestHelper.send(getActivity(), TAG, req, VoteReq.Response.class, new StarSpaceVoteCallback(this, starId));
        }
    }


    /**
     * Inside MainActivity the menu is added only while the fragment is visible to the user;
     * elsewhere only for call type 1. The findItem check keeps the items from being inflated twice
     * into the same menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger.error(TAG,"");
        if (getActivity() instanceof MainActivity&&visibleToUser) {
            if (menu.findItem(R.id.action_new_post) == null) {
                inflater.inflate(R.menu.menu_star_space, menu);
            }
        } else if (getArguments() != null && getArguments().getInt(KEY_CALL_TYPE) == 1) {
            if (menu.findItem(R.id.action_new_post) == null) {
                inflater.inflate(R.menu.menu_star_space, menu);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser=isVisibleToUser;
    }

    /**
     * The new-post item opens the upload screen, but the item is still passed on to super and
     * super's result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new_post) {
            openPhotoUpload();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Example: after pages 1 and 2 have loaded page is 2, so this asks for page 3 with a limit of
     * 4. A missing star id argument falls back to 3 here, unlike the -1 used in vote.
     */
    final void requestNextPage() {
        StarActiveMsgReq req = new StarActiveMsgReq();
        req.setCidentify(getUserIdentify());
        req.setPage(++page);
        req.setStarId(getArguments().getInt(KEY_STAR_USER_ID, 3));
        req.setLimit(defaultLimit);
        RequestHelper.sendForView(this, TAG, req, StarActiveMsgReq.Response.class);
    }


    // Reloads the already shown messages as a single first page.
    private void refreshActiveMsgs(boolean showLoading) {
        // Only page 1 is asked for and page keeps its value, so later load-more requests carry on
        // from the last page reached.
        refreshing = true;
        StarActiveMsgReq req = new StarActiveMsgReq();
        req.setCidentify(getUserIdentify());
        req.setPage(1);
        req.setStarId(getArguments().getInt(KEY_STAR_USER_ID, 3));
        // The limit comes from the adapter's item count minus one. Example with 9 items: the limit
        // is 8. After an upload (showLoading true) it becomes 9 when every page is already loaded
        // and 7 otherwise. For a plain pull it stays 8. With one item or none, the default 4 is
        // used.
        int limit = adapter.getCount() - 1;
        if (limit > 0) {
            if (showLoading)
                if (page >= pageCount)
                    req.setLimit(++limit);
                else {
                    req.setLimit(--limit);
                }
            else
                req.setLimit(limit);
        } else {
            req.setLimit(defaultLimit);
        }
        RequestHelper.sendForView(this, TAG, req, StarActiveMsgReq.Response.class);
    }

    @Override
    public void onRefresh() {
        // A running load would be taken for the refresh's answer, so the pull waits for it.
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshActiveMsgs(false);
    }

    @Override
    public void onDestroyView() {
        // Requests tagged TAG are cancelled, so their answers are not applied to the destroyed
        // views.
        super.onDestroyView();
        if (getRequestQueue() != null) {
            getRequestQueue().cancelAll(TAG);
        }
    }

    /**
     * The full-screen progress view is shown only for the first page of a normal load; refreshes
     * and later pages keep the list in view.
     */
    @Override
    public void showLoading() {
        loading = true;
        if (page == 1 && !refreshing) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Nothing is applied when the fragment is not attached to an activity. A refresh answer
     * replaces the data and stops the spinner without reading pageCount. A page answer records
     * pageCount, then replaces the data on page 1 or appends it on later pages.
     */
    public void showActiveMsgs(StarActiveMsgReq.Response response) {
        StarActiveMsgReq.Response.Data data = response.getData();
        ArrayList msgs = new ArrayList<>(data.getActiveMsgs());

        if (getActivity() != null) {
            // The title is set from the star's real name only in StarSpaceActivity, and only while
            // the title is still empty.
            if (getActivity() instanceof StarSpaceActivity && TextUtils.isEmpty(getTitleText()) && response.getData().getStar() != null) {
                setTitleText(getString(R.string.personal_space_normal_star, response.getData().getStar().getRealName()));
            }
            if (refreshing) {
                refreshing = false;
                mList.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                adapter.setData(data.getStar(), msgs);
                refreshLayout.setRefreshing(false);
            } else {
                pageCount = response.getData().getPageCount();
                if (page == 1) {
                    mList.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                    adapter.setData(data.getStar(), msgs);
                    // The vote area is shown only when getUserType() returns 3.
                    if (getUserType() == UserType.USER_NORMAL) {
                        voteLayout.setVisibility(View.VISIBLE);
                        // Shrink the list so the vote button stays visible below it.
                        ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
                        int voteAreaHeight = getResources().getDimensionPixelSize(R.dimen.default_btn_height)
                                + getActivity().getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                        int actionBarH = LayoutUtils.getActionBarSize(getActivity());
                        // Example: a 1920-pixel screen, a 168 action bar, a 144 button and a 48
                        // margin give a vote area of 192, so the list gets 1920 - 168 - 192 - 96 =
                        // 1464 pixels.
                        params.height = DisplayUtils.getScreenHeight(getActivity()) - actionBarH - voteAreaHeight - voteAreaHeight / 2;
                        refreshLayout.setLayoutParams(params);
                        // A vote already cast is shown as a disabled button with the has-vote
                        // text.
                        if (data.isHasVote()) {
                            voteButton.setEnabled(false);
                            voteButton.setText(getString(R.string.has_vote));
                            voteButton.setTextColor(getResources().getColor(R.color.text_second_primary));

                        }
                    }
                    // For call type 2 the hosting activity is cast to StarSpaceActivity to turn on
                    // sharing once the first page is shown.
                    if (getArguments() != null && getArguments().getInt(KEY_CALL_TYPE) == 2) {
                        ((StarSpaceActivity) getActivity()).enableShareMenu();
                    }

                } else {
                    adapter.appendMessages(msgs);
                    mList.resetLoadState();
                }
                // Example: with pageCount 3 the no-more footer appears after page 3; an answer
                // with pageCount 0 shows it right after page 1.
                if (page >= pageCount) {
                    mList.showNoMore();
                }
            }
            loading = false;

        }

    }

    /**
     * Server-side failures go to showLoadError as non-network errors.
     */
    public void onRequestFailed(@Nullable StarActiveMsgReq.Response response) {
        showLoadError(false);
    }

    /**
     * Only when a base activity is attached, a retry hint is shown whose runnable is a
     * StarSpaceLoadRunnable for this fragment.
     */
    @Override
    public void onNetworkError() {
        if (getBaseActivity() != null) {
            getBaseActivity().showHintWithRetry(this, new StarSpaceLoadRunnable(this));
        }
    }

    @Override
    public View getNoNetworkView() {
        return mNoNetworkContainer;
    }

    /**
     * Handled by showLoadError as a network error.
     */
    @Override
    public void reset() {
        showLoadError(true);

    }

    /**
     * Clears loading and undoes the state of the failed request. A failed refresh only stops the
     * spinner and shows a toast. A failed first page hides the progress view and shows either the
     * no-network view or a toast; a failed later page re-arms load-more. In both page cases page
     * is lowered, so after page 2 fails it is back to 1, and the next load asks for page 2 again.
     */
    private void showLoadError(boolean isNetworkError) {
        loading = false;
        if (refreshing) {
            refreshing = false;
            refreshLayout.setRefreshing(false);
            ToastHelper.show(isNetworkError ? R.string.dialog_content_network_invailable : R.string.loading_fail);
        } else {
            if (page == 1) {
                mProgress.setVisibility(View.GONE);
                if (isNetworkError) {
                    mNoNetworkContainer.setVisibility(View.VISIBLE);
                } else {
                    ToastHelper.show(R.string.hint_refresh_failed);
                }
            } else {
                mList.resetLoadState();
                ToastHelper.show(isNetworkError ? R.string.dialog_content_network_invailable : R.string.loading_fail);
            }
            --page;
        }
    }

    /**
     * Hides the no-network view once its hint is confirmed.
     */
    @Override
    public void onConfirm() {
        mNoNetworkContainer.setVisibility(View.GONE);
    }

    /**
     * Request code 1 ties the upload's result to the refresh in onActivityResult.
     */
    public void openPhotoUpload() {
        startActivityForResult(PhotoUploadActivity.createIntent(getActivity(), true, getArguments().getInt(KEY_STAR_USER_ID)), 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful upload that returns data refreshes the list with showLoading true, so
        // refreshActiveMsgs moves its limit by one. With null data the method returns without
        // calling super. Any other request code or result goes straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        refreshActiveMsgs(true);
                        break;
                    }
                    return;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


}
