/*
 * Robolectric tests that drive the main screen and the screens it leads to: the first launch
 * through splash and guide, the class choice, the newest-posts list with its advert carousel,
 * voting and pull-to-refresh, the rank and contest tabs, the agent rank, the mine tab's routing,
 * the double back press that quits, and FragmentTestActivity. Most tests read the expected values
 * with Host.request and compare them with the texts Host.visibleTexts finds in the views. Loads
 * are asynchronous, so tests advance the shared main looper by hand or wait with Host.idleUntil
 * before asserting. The static helpers at the end launch the screen (start, launchMain, mine),
 * check which activity was started (next), reach into the newest list (posts, row, star,
 * voteText), fake a finger drag (swipeUp) and draw a frame (settle).
 */
package com.snail.nextqueen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.etsy.android.grid.StaggeredGridView;
import com.snail.nextqueen.Host;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.adapter.NewestPostAdapter;
import com.snail.nextqueen.ui.fragment.ContestFragment;
import com.snail.nextqueen.ui.fragment.ContestJsBridge;
import com.snail.nextqueen.ui.widget.AutoScrollView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the launch paths AppStartTest does not take, the main screen's tabs, leaving, FragmentTestActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainJobsTest {

    /**
     * Runs after every test. It sends stub/version an empty version parameter again, so the newer
     * version that silentCheckShowsTheUpdateDialogForANewerVersion plants cannot reach a later
     * test, such as the first one, which asserts that no dialog appears.
     */
    @After
    public void tearDown() throws Exception {
        Host.request("stub/version", "version=");
    }

    @Test
    public void guideIsEnteredOnceThenALoggedInUserPicksAClass() throws Exception {
        // On this first start, the screen that MainActivity opens after the splash is the guide.
        GuideActivity guide = Host.startNext(start());
        ViewPager pages = (ViewPager) guide.findViewById(R.id.pager);
        // Jumps straight to the last page, where the enter button is.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.enter_btn).performClick();
        assertTrue(guide.isFinishing());

        // the next start, now logged in: no guide but the class guide, then that class's ranks
        Host.signIn("13800000301");
        // The second start goes through the same splash path, but now a user is signed in, so the
        // class guide is opened in place of the guide.
        MainActivity main = start();
        ClassGuideActivity classes = Host.startNext(main);
        classes.findViewById(R.id.clz_3).performClick();
        // Hands the class guide's result back to MainActivity, as the system would. The pager is
        // then expected on page 1, which shows the rank grid for the class that was picked.
        Host.deliverResult(main, classes);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        JSONArray stars = ranks(main, 3);
        // The top strip begins with the rank labels and the names of the first two stars, in the
        // order vote/ranklist returns them for class 3.
        assertEquals(Arrays.asList("No.1", name(stars, 0), "No.2", name(stars, 1)),
                Host.visibleTexts(main.findViewById(R.id.list)).subList(0, 4));
        assertNull(ShadowDialog.getLatestDialog()); // no newer version
    }

    @Test
    public void silentCheckShowsTheUpdateDialogForANewerVersion() throws Exception {
        // A version_code of 99 makes the version the app checks look newer, so its silent check
        // should show the update dialog with this remark and version name.
        Host.request("stub/version", "version={\"version_code\":99,\"c_version_name\":\"9.9\",\"c_package_url\":"
                + "\"http://api.service.example/pics/nq.apk\",\"c_package_size\":2048,\"c_remark\":\"修复投票\"}");
        launchMain();
        // The check runs asynchronously after launch, so the test waits for a dialog instead of
        // asserting at once.
        Host.idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = Host.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), dialog.isShowing() && texts.contains("修复投票") && texts.toString().contains("9.9"));
    }

    @Test
    public void guestSeesTheCarouselAndPostsUpToTheLoginHint() throws Exception {
        MainActivity main = launchMain();
        ListView list = (ListView) main.findViewById(R.id.lv_newest);
        AutoScrollView carousel = (AutoScrollView) main.findViewById(R.id.autoScrollView);
        // The expected adverts come from adv/list for position 1 with at most four items. The
        // carousel should show exactly that many.
        JSONArray adverts = Host.request("adv/list", "position=1&nums=4").getJSONObject("data").getJSONArray("list");
        Host.idleUntil("posts and adverts", () -> posts(list).getCount() > 0 && carousel.getAdapter().getCount() == adverts.size());
        // Tapping the carousel's current page opens WebViewActivity with the first advert's
        // c_target_url in the url extra.
        carousel.findViewById(R.id.root_layout).performClick();
        assertEquals(adverts.getJSONObject(0).getString("c_target_url"), next(main, WebViewActivity.class).getStringExtra("url"));
        // Advancing the looper by 3.1 seconds with no touch lets the carousel's auto-scroll step
        // to page 1. The assertion holds only if that step interval fits within those 3.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, carousel.getCurrentItem());

        // A guest tapping a star's icon is sent to login and does not reach the star's space.
        row(list, 0).findViewById(R.id.star_icon).performClick();
        next(main, LoginStuffActivity.class);
        // Tapping a post's picture area opens the gallery viewer with every picture of that post.
        row(list, 0).findViewById(R.id.item_bg_container).performClick();
        assertEquals(posts(list).getPost(0).getInfo().getAllPics().size(),
                next(main, GalleryViewerActivity.class).getParcelableArrayListExtra("pictures").size());

        String hint = main.getString(R.string.guest_login_hint);
        // Swipes up at most ten times until the login hint row becomes visible, so that a list
        // which never shows the hint cannot loop forever.
        for (int i = 0; i < 10 && !Host.visibleTexts(list).contains(hint); i++) {
            swipeUp(list);
        }
        // The server must hold more than fifteen posts; otherwise the cap of fifteen checked next
        // would prove nothing.
        int all = Host.request("activity/newest", "page=1&limit=100").getJSONObject("data").getJSONArray("list").size();
        assertTrue("the seed has more posts than a guest may see", all > 15);
        assertEquals(15, posts(list).getCount());
        assertTrue(Host.visibleTexts(list).contains(hint));
    }

    @Test
    public void normalUserVotesAndTheStarsOtherRowsTurnVoted() throws Exception {
        String identify = Host.signIn("13900006061").getString("cidentify");
        // Sets the user's type to 3 on the server. The next line stores the same type in
        // preferences, where the app reads it at launch.
        Host.request("user/baseForm", "cidentify=" + identify + "&star_id=0&user_info={\"i_type_id\":3}");
        PreferenceStore.getInstance().putInt("user_type", 3);
        MainActivity main = launchMain();
        ListView list = (ListView) main.findViewById(R.id.lv_newest);
        Host.idleUntil("the first page", () -> posts(list).getCount() > 0);
        int firstPage = posts(list).getCount();
        // Each swipe to the end may trigger the next page. The test stops after six swipes, or as
        // soon as the count grows.
        for (int i = 0; i < 6 && posts(list).getCount() == firstPage; i++) {
            swipeUp(list);
        }
        Host.idleUntil("the second page", () -> posts(list).getCount() > firstPage);

        // vote on the later row of a star with two; her earlier row turns voted too
        int[] rows = twoRowsOfOneStar(list);
        int starId = star(list, rows[1]);
        long votes = posts(list).getPost(rows[1]).getUser().getVoteCount();
        assertEquals(main.getString(R.string.vote), voteText(list, rows[0]));
        row(list, rows[1]).findViewById(R.id.tv_vote).performClick();
        // The vote request is asynchronous; the row's model shows voteStatus true once the answer
        // has arrived.
        Host.idleUntil("the vote", () -> posts(list).getPost(rows[1]).isVoteStatus());
        assertEquals(main.getString(R.string.has_vote), voteText(list, rows[1]));
        assertEquals(main.getString(R.string.has_vote), voteText(list, rows[0]));
        // Besides its text, the earlier row's vote button stops taking clicks once that star has
        // been voted for.
        assertFalse(row(list, rows[0]).findViewById(R.id.tv_vote).isClickable());
        // Reads the same list from the server as this user. The index rows[1] works only because
        // both lists come back in the same order.
        JSONObject after = Host.request("activity/newest", "page=1&limit=100&cidentify=" + identify)
                .getJSONObject("data").getJSONArray("list").getJSONObject(rows[1]);
        assertEquals(votes + 1, after.getJSONObject("user").getLongValue("i_vote_num"));
        row(list, rows[0]).findViewById(R.id.star_icon).performClick();
        // The star icon opens StarSpaceActivity keyed by that row's user id.
        assertEquals(starId, next(main, StarSpaceActivity.class).getIntExtra("key_star_user_id", 0));

        // a vote given elsewhere shows after pull-to-refresh; the pull ends in a view animation
        // Robolectric does not draw, so its listener is told as the widget would
        int other = star(list, 1) != starId ? 1 : 2, shown = posts(list).getCount();
        // Sends this vote directly to the server, so the list knows of it only after a refresh.
        Host.request("vote/send", "cidentify=" + identify + "&voteUserId=" + star(list, other));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        // mListener is SwipeRefreshLayout's private listener field. Calling onRefresh on it does
        // what a finished pull would do.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        Host.idleUntil("the refresh", () -> posts(list).getPost(other).isVoteStatus());
        assertEquals(shown, posts(list).getCount());
        assertEquals(main.getString(R.string.has_vote), voteText(list, other));
    }

    @Test
    public void pullToRefreshAfterAFailedFirstLoadShowsTheFirstPage() throws Exception {
        // The first load is made to fail; Host.api later makes the API reachable again.
        Host.unreachable();
        MainActivity main = launchMain();
        ListView list = (ListView) main.findViewById(R.id.lv_newest);
        Fragment newest = main.getSupportFragmentManager().getFragments().get(0);
        // Waits on the newest fragment's private loading flag. Once it is false, the failed
        // attempt has ended and the list should still be empty.
        Host.idleUntil("the failed load", () -> !ReflectionHelpers.<Boolean>getField(newest, "loading"));
        assertEquals(0, posts(list).getCount());
        Host.api();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        Host.idleUntil("the posts", () -> posts(list).getCount() > 0);
        // A refresh after the failure loads the first page only, which holds five posts.
        assertEquals(5, posts(list).getCount());
    }

    @Test
    public void rankTabsShowEachClassByVotesAndOpenTheStars() throws Exception {
        Host.signIn("13800000301");
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_rank).performClick();
        // The tab strip's first child holds one view per class tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        StaggeredGridView grid = (StaggeredGridView) main.findViewById(R.id.list);
        JSONArray stars = null;
        // Tab index 0 to 2 matches the userType query parameter 1 to 3.
        for (int tab = 0; tab < 3; tab++) {
            tabs.getChildAt(tab).performClick();
            stars = ranks(main, tab + 1);
            // the top strip (No.1 to No.3), then the grid from the most votes down
            List<String> expected = new ArrayList<>();
            // The strip holds at most three stars. A class with fewer stars yields fewer labels,
            // so the expected list shrinks to fit.
            for (int i = 0; i < Math.min(3, stars.size()); i++) {
                expected.addAll(Arrays.asList("No." + (i + 1), name(stars, i)));
            }
            // After the strip, the grid's first card is the star with the most votes again.
            expected.add(name(stars, 0));
            assertEquals(expected, Host.visibleTexts(grid).subList(0, expected.size()));
        }
        // the top strip starts below the class tabs
        View bar = ((View) grid.getParent().getParent()).findViewById(R.id.tab_container);
        int[] strip = new int[2], tabsAt = new int[2];
        grid.getChildAt(0).getLocationInWindow(strip);
        bar.getLocationInWindow(tabsAt);
        // Compares window positions: the strip's top must be at or below the tab bar's bottom
        // edge, so the tabs never cover it.
        assertTrue(strip[1] >= tabsAt[1] + bar.getHeight());
        // Grid child 0 is the top strip, so child 1 is the first card, which belongs to the top
        // star of the last tab shown (class 3).
        grid.getChildAt(1).findViewById(R.id.item_card_view).performClick();
        assertEquals(id(stars, 0), next(main, StarSpaceActivity.class).getIntExtra("key_star_user_id", 0));
        ((RecyclerView) grid.getChildAt(0).findViewById(R.id.list)).getChildAt(1).findViewById(R.id.avatar_container).performClick();
        assertEquals(id(stars, 1), next(main, StarSpaceActivity.class).getIntExtra("key_star_user_id", 0));
    }

    @Test
    public void agentRankShowsAgentsByVotesAndOpensTheirSpace() throws Exception {
        AgentRankActivity rank = Host.launch(new Intent(RuntimeEnvironment.getApplication(), AgentRankActivity.class));
        JSONArray agents = Host.request("user/talentrank", "").getJSONArray("data");
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.list);
        // The list is complete once its adapter count equals the number of agents in
        // user/talentrank.
        Host.idleUntil("the agents", () -> list.getAdapter().getItemCount() == agents.size());
        List<String> texts = Host.visibleTexts(list);
        for (int i = 0; i < agents.size(); i++) {
            // Each agent's row adds three visible texts, and the first of them is the rank and
            // name. For i = 1 it is read at texts index 3 and starts with "2. ".
            assertEquals((i + 1) + ". " + agents.getJSONObject(i).getString("c_user_name"), texts.get(i * 3));
        }
        list.getChildAt(1).findViewById(R.id.avatar_img).performClick();
        // The second row's avatar opens AgentSpaceActivity with that agent's i_user_id as the id
        // extra.
        assertEquals(agents.getJSONObject(1).getIntValue("i_user_id"), next(rank, AgentSpaceActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void contestTabLoadsNewsAndScheduleAndItsPageLinksOpen() throws Exception {
        Host.signIn("13800000301");
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_race).performClick();
        JSONObject urls = Host.request("news/schedule", "").getJSONObject("data");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> loaded = new ArrayList<>();
        // Walks every tab fragment. Only a ContestFragment adds pages; every other fragment
        // contributes an empty list.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab instanceof ContestFragment ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                WebView web = (WebView) page.getView().findViewById(R.id.web_view);
                Host.idleUntil("the page's URL", () -> shadowOf(web).getLastLoadedUrl() != null);
                // The call_type argument is true for the news page and false for the schedule
                // page. The expected order news, then schedule, is checked at the end.
                loaded.add((page.getArguments().getBoolean("call_type") ? "news " : "schedule ") + shadowOf(web).getLastLoadedUrl());
                // the page's script calls Android.click(title, url)
                ((ContestJsBridge) shadowOf(web).getJavascriptInterface("Android")).click("赛程", urls.getString("schedule_url"));
                Intent opened = next(main, WebViewActivity.class);
                assertEquals(urls.getString("schedule_url") + " 赛程", opened.getStringExtra("url") + " " + opened.getStringExtra("title"));
            }
        }
        assertEquals(Arrays.asList("news " + urls.getString("news_url"), "schedule " + urls.getString("schedule_url")), loaded);
    }

    @Test
    public void mineTabRoutesByTheStoredUser() throws Exception {
        // a guest has no tab bar (only the login button); its hidden mine tab still leads to login
        assertEquals(LoginStuffActivity.class.getName(), mine(null).getComponent().getClassName());
        // A signed-in user with no completed profile is routed to CompleteInfoActivity.
        assertEquals(CompleteInfoActivity.class.getName(), mine("13900006062").getComponent().getClassName());
        JSONObject star = Host.signIn("13900006063");
        // Registers this user as type 1 with body measurements, then sets status 1 through
        // stub/status. The next assertion expects the route to stay CompleteInfoActivity.
        Host.request("user/baseForm", "cidentify=" + star.getString("cidentify") + "&star_id=0&user_info="
                + "{\"i_type_id\":1,\"sw\":{\"bust_line\":\"84\",\"waist_line\":\"60\",\"hip_line\":\"88\"}}");
        Host.request("stub/status", "user_id=" + star.getIntValue("i_user_id") + "&status=1");
        assertEquals(CompleteInfoActivity.class.getName(), mine("13900006063").getComponent().getClassName());
        Intent check = mine("13800000106");
        // This user is routed to their own StarSpaceActivity with call_type 3.
        assertEquals(StarSpaceActivity.class.getName() + " 3", check.getComponent().getClassName() + " " + check.getIntExtra("call_type", 0));

        // Each entry is a phone number and a name that must appear on that user's page of the main
        // pager.
        String[][] spaces = {{"13800000101", "林小鹿"}, {"13800000201", "王经纪"}, {"13800000301", "追星少年"}};
        for (String[] space : spaces) {
            Host.signIn(space[0]);
            ((NqApplication) RuntimeEnvironment.getApplication()).fetchUserInfo(); // as a start with this user does
            MainActivity main = launchMain();
            main.findViewById(R.id.tab_mine).performClick();
            settle(main);
            // The mine tab is page 3 of the main pager. settle draws first so that the smooth
            // scroll ends there.
            assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
            Host.idleUntil(space[1] + "'s space", () -> Host.visibleTexts(main.getWindow().getDecorView()).toString().contains(space[1]));
        }
    }

    @Test
    public void backTwiceWithinTwoAndAHalfSecondsQuits() throws Exception {
        MainActivity main = launchMain();
        // The first back press shows the quit toast and does not finish the screen.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.toast_quit_app), ShadowToast.getTextOfLatestToast());
        // 2.6 seconds passes the 2.5-second window, so the next press counts as a first press
        // again. Only the press after it, within the window, finishes the screen.
        Thread.sleep(2600); // the app reads the wall clock
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fragmentTestActivityOpens() {
        FragmentTestActivity activity = Robolectric.buildActivity(FragmentTestActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.fragment_container));
    }

    /** Launches the launcher and runs the splash back into it. */
    static MainActivity start() {
        MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The splash is the activity MainActivity starts first. It is driven until it finishes,
        // and its result is then handed back to MainActivity.
        SplashActivity splash = Host.startNext(main);
        Host.idleUntil("the splash to finish", splash::isFinishing);
        Host.deliverResult(main, splash);
        return main;
    }

    /** Launches the launcher, leaving the splash it asks for aside. */
    static MainActivity launchMain() {
        MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Takes the splash intent off the started-activity queue, so later calls to next see only
        // the activities a test causes.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Launches the main screen as this phone's user (null: a guest), taps the mine tab, returns the screen it opens. */
    static Intent mine(String phone) {
        if (phone != null) {
            Host.signIn(phone);
        }
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_mine).performClick();
        // A one-element array lets the lambda store the intent it polls for. The wait ends when
        // the first started activity appears.
        Intent[] next = new Intent[1];
        Host.idleUntil("the mine tab's screen", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    static Intent next(android.app.Activity from, Class<?> screen) {
        // Takes the oldest started activity that has not yet been read and asserts its class. If
        // nothing was started, intent is null and the getComponent call fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the rank grid to hold this class's stars (as the stand-in ranks them) and shows it. */
    static JSONArray ranks(MainActivity main, int clazz) throws Exception {
        // The expected order is the starList of vote/ranklist for this userType.
        JSONArray stars = Host.request("vote/ranklist", "userType=" + clazz).getJSONObject("data").getJSONArray("starList");
        StaggeredGridView grid = (StaggeredGridView) main.findViewById(R.id.list);
        // The grid holds one more item than there are stars, because the top strip comes first.
        // For example, 5 stars give a count of 6.
        Host.idleUntil("class " + clazz + "'s ranks", () -> grid.getAdapter().getCount() == stars.size() + 1);
        settle(main);
        return stars;
    }

    static String name(JSONArray stars, int i) {
        return stars.getJSONObject(i).getJSONObject("starInfo").getString("c_name");
    }

    static int id(JSONArray stars, int i) {
        return stars.getJSONObject(i).getJSONObject("starInfo").getIntValue("i_user_id");
    }

    /** Draws a frame, as the screen would, so the pager's smooth scroll reaches its page. */
    static void settle(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static NewestPostAdapter posts(ListView list) {
        // The list has header views, so its adapter is a HeaderViewListAdapter that wraps the
        // posts adapter.
        return (NewestPostAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static int star(ListView list, int index) {
        return posts(list).getPost(index).getUser().getId();
    }

    static int[] twoRowsOfOneStar(ListView list) {
        // Checks each row against all earlier rows and returns the first repeated star as
        // {earlier, later}. For stars 5, 8, 5 it returns {0, 2}. The outer loop has no bound; it
        // ends only when a pair is found or a lookup fails.
        for (int i = 0; ; i++) {
            for (int j = 0; j < i; j++) {
                if (star(list, i) == star(list, j)) {
                    return new int[]{j, i};
                }
            }
        }
    }

    /** The row of a post, scrolled into view. */
    static View row(ListView list, int index) {
        // Post indexes skip the header rows. A post at index 0 with one header is at list position
        // 1.
        int position = list.getHeaderViewsCount() + index;
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            // setSelection scrolls the row into view. Idling the looper lays the list out again,
            // so getChildAt can find the row.
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getChildAt counts only the attached children, so the index is relative to the first
        // visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String voteText(ListView list, int index) {
        return ((TextView) row(list, index).findViewById(R.id.tv_vote)).getText().toString();
    }

    /** A finger drags the list up by most of its height and lets go. */
    static void swipeUp(View view) {
        // All events share one down time. Their event times grow by 50 ms, in step with the looper
        // time idled between moves, so the list sees a steady drag.
        long t = SystemClock.uptimeMillis();
        // Starts at 90% of the height. Ten moves of 8% each end at 10%: for a height of 1000 the
        // finger goes from 900 to 100.
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            y -= view.getHeight() * 0.08f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, x, y, 0));
        // One second after the finger lifts gives the fling time to settle and any page load time
        // to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
