/*
 * Shows news or schedule content in a WebView placed inside a scroll view. Once the view exists it
 * sends a NewsScheduleReq through RequestHelper.sendForView; onSuccess loads the news URL or the
 * schedule URL from the response, picked by the "call_type" argument, and onFailure hides the
 * progress and shows a toast. The web view gets a JavaScript bridge named "Android" and its own
 * chrome and view clients. Blank header and footer views are sized so content starts below the
 * toolbar and tabs and ends above the bottom tabs.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.NewsScheduleReq;
import com.snail.nextqueen.ui.ContentPanel;
import com.snail.nextqueen.ui.DataCallback;
import com.snail.nextqueen.ui.helper.LayoutUtils;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.widget.InterfaceScrollView;

import java.util.Timer;

public class ContestWebFragment extends BaseFragment implements DataCallback, ContentPanel {

    private final String tag = Logger.getClassTag(ContestWebFragment.class);

    @InjectView(R.id.empty_header)
    View mEmptyHeader;
    @InjectView(R.id.empty_footer)
    View mEmptyFooter;
    @InjectView(R.id.web_view)
    WebView webView;
    @InjectView(R.id.progress_container)
    View mProgress;
    @InjectView(R.id.scrollview)
    InterfaceScrollView scrollView;
    @InjectView(R.id.no_network_hint_container)
    View mNoNetworkContainer;

    Handler handler;
    /**
     * 访问次数
     */
    int pollCount = 1;
    /**
     * 刷新时间
     */
    long refreshInterval = 10 * 1000;
    Timer refreshTimer;

    public ContestWebFragment() {
        // The handler is built with this fragment and lives as long as the fragment instance.
        handler = new ContestWebHandler(this);
    }

    @Override
    public void onFailure(Object result) {
        showLoadFailed((NewsScheduleReq.Response) result);
    }

    @Override
    public void onSuccess(Object result) {
        loadContentUrl((NewsScheduleReq.Response) result);
    }

    /**
     * true selects the news URL and false the schedule URL, stored under "call_type".
     */
    public static ContestWebFragment newInstance(boolean showNews) {
        ContestWebFragment fragment = new ContestWebFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("call_type", showNews);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contest_web_layout, container, false);
        ButterKnife.inject(this, view);

        // Assigned before addListHeader, in the same order ContestFragment keeps with addTopViews.
        dividerVisibility = View.INVISIBLE;
        addListHeader(scrollView);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page scripts reach the bridge as a global object named "Android", and they run only
        // because JavaScript is enabled just below.
        webView.addJavascriptInterface(new ContestJsBridge(this, getActivity()), "Android");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ContestWebChromeClient(this));
        webView.setWebViewClient(new ContestWebViewClient(this));

        // 设置空白行的高度
        int actionBarSize = LayoutUtils.getActionBarSize(getActivity());
        // The header spans the action bar plus the tab strip, e.g. 56 + 48 = 104 px, while the
        // footer matches the bottom tab height.
        int headerHeight = actionBarSize + getResources().getDimensionPixelSize(R.dimen.normal_tab_height);
        int footerHeight = getResources().getDimensionPixelSize(R.dimen.main_tab_height);
        setPlaceholderHeights(headerHeight, footerHeight);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent here so that the web view and progress views are bound before any result arrives.
        requestSchedule();
    }

    final void requestSchedule() {
        NewsScheduleReq request = new NewsScheduleReq();
        // The fragment itself is passed, which serves both as DataCallback and as ContentPanel.
        RequestHelper.sendForView(this, tag, request, NewsScheduleReq.Response.class);
    }

    /**
     * The casts require both spacers to sit in a LinearLayout; the edited params are set back so
     * the new heights take effect.
     */
    private void setPlaceholderHeights(int toolbarHeight, int tabHeight) {
        LinearLayout.LayoutParams headerLp = (LinearLayout.LayoutParams) mEmptyHeader.getLayoutParams();
        LinearLayout.LayoutParams footerLp = (LinearLayout.LayoutParams) mEmptyFooter.getLayoutParams();
        headerLp.height = toolbarHeight;
        mEmptyHeader.setLayoutParams(headerLp);

        footerLp.height = tabHeight;
        mEmptyFooter.setLayoutParams(footerLp);
    }


    @Override
    public void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void loadContentUrl(NewsScheduleReq.Response response) {
        // Missing arguments or a missing or false "call_type" all select the schedule URL, since
        // getBoolean defaults to false.
        if (getArguments() != null && getArguments().getBoolean("call_type")) {
            webView.loadUrl(response.getData().getNewsUrl());
        } else {
            webView.loadUrl(response.getData().getScheduleUrl());
        }
    }

    public void showLoadFailed(@Nullable NewsScheduleReq.Response response) {
        // INVISIBLE hides the progress view but keeps its space in the layout.
        mProgress.setVisibility(View.INVISIBLE);
        ToastHelper.show(R.string.loading_fail);
    }

    @Override
    public void onNetworkError() {
        if (getBaseActivity() != null) {
            // The reload runnable holds this fragment for the retry.
            getBaseActivity().showHintWithRetry(this, new ContestReloadRunnable(this));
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

}
