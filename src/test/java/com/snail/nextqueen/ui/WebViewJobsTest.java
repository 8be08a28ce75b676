/*
 * Tests WebViewActivity through Robolectric's ShadowWebView. setUp launches a fresh screen for one
 * news page and title before every test. Each test then calls, directly, what the page would
 * trigger: the WebView client's start and finish callbacks, the JavaScript bridge registered as
 * "Android", and shadowed history entries. The checks cover the progress view, the load timeout,
 * the share menu that sends to WeChat, and back navigation.
 */
package com.snail.nextqueen.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.snail.nextqueen.Host;
import com.snail.nextqueen.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10, job 2: the web page screen. The page's side (page start and finish, the page's
 * JavaScript, the pages it walks to) is the host's and is driven here through the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {
    /**
     * Page address loaded by every test and used as the URL for the client callbacks.
     */
    private static final String NEWS = "http://api.service.example/pages/news.html";
    private final Application app = RuntimeEnvironment.getApplication();
    private WebViewActivity web;
    private WebView view;

    @Before
    public void setUp() {
        // A new activity for each test, so no page state carries over between tests.
        web = Host.launch(WebViewActivity.createIntent(app, NEWS, "赛事新闻"));
        view = (WebView) web.findViewById(R.id.web_view);
    }

    @Test
    public void loadsTheUrlUnderItsTitle() {
        assertEquals(NEWS, shadowOf(view).getLastLoadedUrl());
        assertEquals("赛事新闻", ((TextView) web.findViewById(R.id.tb_title)).getText().toString());
        // The progress container shows from launch until onPageFinished hides it and shows the
        // WebView.
        assertEquals(View.VISIBLE, web.findViewById(R.id.progress_container).getVisibility());

        shadowOf(view).getWebViewClient().onPageStarted(view, NEWS, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, NEWS);
        assertEquals(View.GONE, web.findViewById(R.id.progress_container).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void aPageThatNeverFinishesIsShownAfterTheTimeout() {
        shadowOf(view).getWebViewClient().onPageStarted(view, NEWS, null);
        // Only onPageStarted is called. Elapsed wall time of at least timeoutMillis shows that the
        // activity's own timeout, not a finish, hid the progress.
        long start = System.currentTimeMillis();
        Host.idleUntil("the load timeout", () -> web.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        assertTrue(System.currentTimeMillis() - start >= web.timeoutMillis);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void thePagesShareInfoShowsTheShareMenuAndIsShared() throws InterruptedException {
        Toolbar toolbar = (Toolbar) web.findViewById(R.id.toolbar);
        // There is no share item until the page supplies share info.
        assertNull(toolbar.getMenu().findItem(R.id.action_share));

        // The page's script calls the bridge on the WebView's own thread, not the main one.
        Thread page = new Thread(() -> ((WebViewShareBridge) shadowOf(view).getJavascriptInterface("Android"))
                .setShareInfo("决赛投票开启", "快来为你喜欢的女神投票", "http://api.service.example/pics/ph_e91e63_160x160.png",
                        "http://api.service.example/pages/vote.html"));
        // Start and join make sure the bridge call has returned. The menu change lands later,
        // hence the wait that follows.
        page.start();
        page.join();
        Host.idleUntil("the share menu", () -> toolbar.getMenu().findItem(R.id.action_share) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);

        // The share reaches WeChat as a started activity. Its extras are rebuilt into a
        // SendMessageToWX.Req to check the title, description, page URL and a non-empty thumbnail.
        Host.idleUntil("the share to reach WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(wechat.getExtras());
        assertEquals("决赛投票开启", req.message.title);
        assertEquals("快来为你喜欢的女神投票", req.message.description);
        assertEquals("http://api.service.example/pages/vote.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void backWalksTheWebHistoryThenLeaves() {
        ShadowWebView shadow = shadowOf(view);
        // With two history entries, the first back calls goBack once and keeps the screen. The
        // second back makes no further goBack call and finishes the activity.
        shadow.pushEntryToHistory(NEWS);
        shadow.pushEntryToHistory("http://api.service.example/pages/schedule.html");

        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }
}
