/*
 * Runs a star search screen with an input field in the action bar. The default view is a header of
 * hot keywords above a list of past keywords, and a paged result list shows over it. onViewCreated
 * sets up the action bar, then the lists, then the adapters (which request hot keywords and load
 * the history), then the sticky-title clicks. A search starts from the search button, the Enter
 * key, or the result list asking for more through onTrigger. Each search goes through searchStars,
 * which drops calls while searchInProgress is true, records the keyword, and sends a StarSearReq
 * of 10 results per page. History is kept in the "search_history" preference as a comma-joined
 * string, newest first, and historyKeywords mirrors it for the adapter. handleBackPress hides
 * results first and finishes the activity only when nothing is showing.
 */
package com.snail.nextqueen.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.analytics.agent.PageTracker;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.KeywordSearchReq;
import com.snail.nextqueen.network.bean.StarSearReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.StarSpaceActivity;
import com.snail.nextqueen.ui.adapter.OnHistorySelectedListener;
import com.snail.nextqueen.ui.adapter.SearchHistoryAdapter;
import com.snail.nextqueen.ui.adapter.SearchResultAdapter;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.widget.CustomKeyWordView;
import com.snail.nextqueen.ui.widget.LoadMoreListView;
import com.snail.nextqueen.ui.widget.OnTriggerListener;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchFragment extends BaseFragment implements View.OnClickListener, View.OnKeyListener,
        AdapterView.OnItemClickListener, OnHistorySelectedListener, OnTriggerListener {
    private final String logTag = Logger.getClassTag(SearchFragment.class);

    @InjectView(R.id.searchHistoryListView)
    ListView searchHistoryListView;
    @InjectView(R.id.searchResultListView)
    LoadMoreListView searchResultListView;

    @InjectView(R.id.search_fail)
    LinearLayout searchFailLayout;
    @InjectView(R.id.searchHotTitle)
    View stickHotTitle;
    @InjectView(R.id.searchHistoryTitle)
    View stickHistoryTitle;
    @InjectView(R.id.searchProgress)
    FrameLayout searchProgress;

    private SearchHistoryAdapter historyAdapter;
    CustomKeyWordView keywordView;
    private EditText searchInput;

    private ArrayList<String> historyKeywords;
    ArrayList<StarUser> searchResults;
    SearchResultAdapter resultAdapter;

    int historyTitleMarginTop = 0;
    /**
     * Page of the last search sent; onTrigger asks for the one after it.
     */
    private int currentPage = 1;
    int previousTextLength;
    boolean searchInProgress;

    /**
     * Set to true just before onHistorySelected writes a keyword into the input.
     */
    boolean ignoreTextChange = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        historyTitleMarginTop = getResources().getDimensionPixelSize(R.dimen.search_history_title_margin_top);

        setupActionBar();
        setupListViews();
        setupAdapters();
        setupStickyTitleClicks();
    }


    /**
     * A field initializer runs at construction, so this listener exists before setupAdapters
     * attaches it.
     */
    private AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(logTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(logTag);
    }

    private void setupActionBar() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View actionBarCustomView = inflater.inflate(R.layout.custom_actionbar_search, null);
        searchInput = (EditText) actionBarCustomView.findViewById(R.id.search_src_text);
        searchInput.setOnKeyListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        ImageView searchButton = (ImageView) actionBarCustomView.findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);

        // The host activity must be an ActionBarActivity, or this cast throws. The custom view
        // fills the whole action bar.
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
    }


    private void setupStickyTitleClicks() {
        // The clickable views are children of the sticky titles, and onClick routes them by their
        // ids.
        View hotKeywordTitle = stickHotTitle.findViewById(R.id.change_search_key);
        hotKeywordTitle.setOnClickListener(this);

        View historyKeywordTitle = stickHistoryTitle.findViewById(R.id.search_delete_key);
        historyKeywordTitle.setOnClickListener(this);
    }

    private void setupListViews() {
        searchHistoryListView.setFooterDividersEnabled(false);
        searchHistoryListView.setHeaderDividersEnabled(false);
        searchHistoryListView.setDivider(new ColorDrawable(getResources().getColor(R.color.translucent_12_white)));
        searchHistoryListView.setDividerHeight((int) getResources().getDimension(R.dimen.gallery_bucket_divider_height));
        searchHistoryListView.setOnItemClickListener(this);

        searchResultListView.setDivider(new ColorDrawable(getResources().getColor(R.color.translucent_12_white)));
        searchResultListView.setDividerHeight((int) getResources().getDimension(R.dimen.gallery_bucket_divider_height));
        searchResultListView.setOnItemClickListener(resultItemClickListener);
        searchResultListView.setLoadMoreEnabled(true);
        searchResultListView.setFooterDividersEnabled(false);
        searchResultListView.setLoadingMoreListener(this);
    }

    private void setupAdapters() {
        LayoutInflater inflater = LayoutInflater.from(NqApplication.getAppContext());
        View keywordLayout = inflater.inflate(R.layout.search_keyword_layout, null);

        keywordView = (CustomKeyWordView) keywordLayout.findViewById(R.id.keyWordView);

        // The keyword header goes in before setAdapter, which ListView requires on older platform
        // versions. It also shifts every history row down by one position.
        searchHistoryListView.addHeaderView(keywordLayout);
        searchHistoryListView.setOnScrollListener(scrollListener);
        requestHotKeywords(false);
        // initSearchHistory must run before the history adapter is built, because it creates the
        // historyKeywords list that the adapter is handed. addHistoryKeyword and
        // clearSearchHistory then change that same list.
        initSearchHistory();
        historyAdapter = new SearchHistoryAdapter(getActivity(), this, historyKeywords);
        searchHistoryListView.setAdapter(historyAdapter);

        searchResults = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(getActivity(), searchResults);
        searchResultListView.setAdapter(resultAdapter);
    }


    private void initSearchHistory() {
        loadSearchHistory();
    }

    void recordSearchKeyword(String keyword) {
        persistSearchKeyword(keyword);
    }


    /**
     * 将搜索关键字持久化到偏好中
     */
    private void persistSearchKeyword(String keyword) {
        // Worked cases: stored "b,a" with keyword "c" becomes "c,b,a", and "c" goes to the top of
        // the list. Keyword "a" leaves both unchanged. After clearSearchHistory the stored value
        // is "" rather than null, so "c" is saved as "c,", and a later split reads that back as
        // just "c". A keyword containing a comma is stored whole but comes back as separate
        // entries.
        String history = PreferenceStore.getInstance().getString("search_history");

        if (history != null) {
            // A keyword equal to a stored entry is not added again.
            if (!Arrays.asList(history.split(",")).contains(keyword)) {
                history = keyword + "," + history;
                addHistoryKeyword(keyword);
            }
        } else {
            history = keyword;
            addHistoryKeyword(keyword);
        }

        PreferenceStore.getInstance().putString("search_history", history);
    }

    private void addHistoryKeyword(String keyword) {
        historyKeywords.add(0, keyword);
        historyAdapter.notifyDataSetChanged();

        setHistoryTitleVisible(!historyKeywords.isEmpty());
    }

    private void loadSearchHistory() {
        historyKeywords = new ArrayList<>();
        String history = PreferenceStore.getInstance().getString("search_history");

        if (history != null && !TextUtils.isEmpty(history)) {
            // String.split drops trailing empty strings, so a value such as "c," loads as the
            // single entry "c".
            if (history.contains(",")) {
                String[] keywords = history.split(",");
                historyKeywords.addAll(Arrays.asList(keywords));
            } else {
                historyKeywords.add(history);
            }
        }

        setHistoryTitleVisible(!historyKeywords.isEmpty());
    }

    private void setHistoryTitleVisible(boolean visible) {
        if (visible) {
            stickHistoryTitle.setVisibility(View.VISIBLE);
        } else {
            stickHistoryTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for 8 hot keywords and 2 users. The refresh flag is passed through to the callback, and
     * the progress frame stays visible until something calls hideSearchProgress.
     */
    private void requestHotKeywords(boolean refresh) {
        showSearchProgress();
        KeywordSearchReq req = new KeywordSearchReq();
        req.setKeywordsNum(8);
        req.setUsersNum(2);

        RequestHelper.send(getActivity(), logTag, req, KeywordSearchReq.Response.class,
                new KeywordSearchCallback(this, refresh));

    }

    private void showSearchProgress() {
        searchProgress.setVisibility(View.VISIBLE);
    }

    final void hideSearchProgress() {
        searchProgress.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                searchKeyword(searchInput.getText().toString());
                break;
            case R.id.search_delete_key:
                clearSearchHistory();
                break;
            case R.id.change_search_key:
                refreshHotKeywords();
                break;
        }
    }

    private void clearSearchHistory() {
        // Writes an empty string rather than removing the key, which persistSearchKeyword then
        // treats as existing history.
        PreferenceStore.getInstance().putString("search_history", "");
        historyKeywords.clear();
        historyAdapter.notifyDataSetChanged();

        setHistoryTitleVisible(!historyKeywords.isEmpty());
    }

    /**
     * currentPage is reset even when searchStars drops the call because a search is in progress or
     * the text is empty.
     */
    final void searchKeyword(String keyword) {
        currentPage = 1;
        searchStars(keyword, 1);
    }

    private void searchStars(String keyword, int page) {
        // Drops every search call while a search is in progress, including load-more requests. The
        // flag is cleared outside this method.
        if (searchInProgress)
            return;

        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.show(getString(R.string.search_keyword_empty));
            return;
        }

        searchInProgress = true;
        // The page is stored only after both guards pass, so a rejected load-more leaves
        // currentPage on the last page actually sent.
        currentPage = page;
        showSearchProgress();
        showResultList();
        // Every page sent records the keyword, including load-more pages. persistSearchKeyword
        // skips it when it is already stored.
        recordSearchKeyword(keyword);
        StarSearReq req = new StarSearReq();
        req.setLimit(10);
        req.setPage(page);
        req.setSrchtxt(keyword);

        RequestHelper.send(getActivity(), logTag, req, StarSearReq.Response.class, new StarSearchCallback(this, page));
    }

    View.OnClickListener keywordClickListener = new SearchKeywordClickListener(this);

    AdapterView.OnItemClickListener resultItemClickListener = new SearchResultItemClickListener(this);


    final void showSearchFailed() {
        searchFailLayout.setVisibility(View.VISIBLE);
    }

    final void hideSearchFailed() {
        searchFailLayout.setVisibility(View.GONE);
    }

    private void showResultList() {
        searchResultListView.setVisibility(View.VISIBLE);
    }

    private void refreshHotKeywords() {
        requestHotKeywords(true);
    }

    void openStarSpace(int uid, String starName) {
        // A uid of 0 opens nothing.
        if (uid != 0) {
            startActivity(StarSpaceActivity.createAccessIntent(getActivity(), uid, starName));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the keyword header, so history index = position - 1. A tap on the header
        // gives -1 and is ignored.
        int realPosition = position - 1;

        if (realPosition >= 0) {
            fillSearchInput(historyAdapter.getKeyword(realPosition));
        }
    }

    /**
     * A null keyword leaves the input unchanged. Otherwise the text is cleared and replaced
     * through the input's Editable.
     */
    final void fillSearchInput(String keyword) {
        if (keyword != null) {
            String currentText = searchInput.getText().toString();

            if (!TextUtils.isEmpty(currentText)) {
                searchInput.getText().delete(0, currentText.length());
            }

            searchInput.getText().insert(0, keyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getRequestQueue() != null) {
            getRequestQueue().cancelAll(logTag);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int action = keyEvent.getAction();

        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Only ACTION_UP searches, so one Enter press sends one search. Returning false
                // lets the key event continue to its default handling.
                if (action == KeyEvent.ACTION_UP) {
                    searchKeyword(searchInput.getText().toString());
                }
                break;
        }


        return false;
    }

    public void handleBackPress() {
        // While results or the failure message are visible, back hides both and returns to the
        // keyword view. Only a second back finishes the activity.
        if (searchResultListView.getVisibility() == View.VISIBLE || searchFailLayout.getVisibility() == View.VISIBLE) {
            searchResultListView.setVisibility(View.GONE);
            searchFailLayout.setVisibility(View.GONE);
        } else {
            getActivity().finish();
        }

    }

    @Override
    public void onTrigger() {
        // The next page uses whatever text is in the input now, so editing it between loads
        // changes the query. currentPage moves on only once searchStars sends it.
        searchStars(searchInput.getText().toString(), currentPage + 1);
    }

    @Override
    public void onHistorySelected(String keyword) {
        // The cursor goes to the end of the inserted keyword.
        ignoreTextChange = true;
        searchInput.setText(keyword);
        searchInput.setSelection(searchInput.getText().length());
    }
}
