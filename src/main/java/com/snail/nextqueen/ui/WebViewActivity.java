/*
 * Shows a web page in a WebView with JavaScript turned on, a JavaScript bridge exposed as
 * "Android" and a custom page client. A share menu item appears only when shareInfo reports share
 * data. Sharing with an image loads the image first, and otherwise sharing starts right away. Back
 * steps through the page history before closing.
 */
package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.ShareHelper;
import com.snail.nextqueen.ui.dialog.LoadingController;
import com.squareup.picasso.Picasso;

import java.util.Timer;

public class WebViewActivity extends BaseActivity {
    @InjectView(R.id.progress_container)
    View mProgress;
    @InjectView(R.id.web_view)
    WebView webView;

    private String url;
    private String title;
    final String logTag = Logger.getClassTag(WebViewActivity.class);
    Timer timer;
    int mode = 1;
    /**
     * Timeout value in milliseconds; 10000 is ten seconds.
     */
    long timeoutMillis = 10000;
    static final int MSG_LOAD_TIMEOUT = 1;
    Handler timeoutHandler = new WebViewMessageHandler(this);
    WebViewShareInfo shareInfo;
    /**
     * Picasso keeps only a weak reference to its Target, so the activity holds this one until the
     * image arrives.
     */
    ShareImageTarget shareTarget;

    /**
     * Builds the launch intent; "url" and "title" are the extra keys that onCreate reads back.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        Logger.info(logTag, "Title: " + title + " URL: " + url);
        // Without a title, setTitleAndNavBack is not called.
        if (title != null) {
            setTitleAndNavBack(title);
        }
        mProgress.setVisibility(View.VISIBLE);
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebViewShareBridge(this), "Android");
        webView.setWebViewClient(new WebViewPageClient(this));
        // Without a url no page is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared on each build so the share item is not added twice, and the item is
        // inflated only when share data is present.
        menu.clear();
        if(shareInfo != null && shareInfo.hasShareInfo) {
            getMenuInflater().inflate(R.menu.menu_star_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // Without share data the selection is reported as not handled and super is skipped.
            if(shareInfo == null || !shareInfo.hasShareInfo) {
                return false;
            }
            // A non-empty extraInfo is loaded by Picasso as an image URL into shareTarget, behind
            // a cancellable loading dialog. Otherwise sharing starts at once with no image.
            if (!TextUtils.isEmpty(shareInfo.extraInfo)) {
                LoadingController dialog = new LoadingController(this, false);
                dialog.setCancelable(true);
                dialog.setMessage(R.string.loading);
                dialog.show();
                shareTarget = new ShareImageTarget(this, dialog);
                Picasso.with(this).load(shareInfo.extraInfo).into(shareTarget);

            } else {
                ShareHelper.share(this, 1, shareInfo.title, shareInfo.content, shareInfo.url, null);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end events use the same key built from the tag and URL, so each start pairs
        // with its end.
        PageTracker.onPageStart(logTag + " URL: " + url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(logTag + " URL: " + url);
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous page in the WebView's history while there is one, and closes
        // the activity only when there is none.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
