/*
 * Drives the search screen under Robolectric through the shared Host helper. Each test seeds the
 * backend or the saved history, launches SearchActivity with open(), and then works the search
 * box, history rows, keyword tags and result list. After any step that starts a load, it calls
 * idle() before checking. open() must run first, because it sets the search and box fields that
 * every other helper reads. The one test that trims the backend's keyword map puts it back in a
 * finally block.
 */
package com.snail.nextqueen.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.snail.nextqueen.Host;
import com.snail.nextqueen.R;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.widget.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 3: search with hot keywords, history, results, load-more and taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest {
    /**
     * Set by open(). The helpers below read it, so calling any of them before open() fails on
     * null.
     */
    private SearchActivity search;
    private EditText box;

    /**
     * Keeps the launched screen and its search box, then waits for the first load so that each
     * test starts from a settled screen.
     */
    private SearchActivity open() {
        search = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        box = (EditText) search.findViewById(R.id.search_src_text);
        idle();
        return search;
    }

    /**
     * Returns only once the searchProgress view is no longer shown. A check placed right after it
     * therefore sees finished results, not an in-flight search.
     */
    private void idle() {
        Host.idleUntil("the search", () -> !search.findViewById(R.id.searchProgress).isShown());
    }

    /**
     * Joins the visible texts of the whole window. Tests use the same string as the assertion
     * message, so a failure prints what was on screen.
     */
    private String texts() {
        return Host.visibleTexts(search.getWindow().getDecorView()).toString();
    }

    private ListView results() {
        return (ListView) search.findViewById(R.id.searchResultListView);
    }

    /**
     * Counts through the wrapped adapter, so header and footer views that the ListView adds are
     * left out of the result count.
     */
    private int resultCount() {
        return ((HeaderViewListAdapter) results().getAdapter()).getWrappedAdapter().getCount();
    }

    /** Taps the "+" of a history row (row 0 is the hot keywords header). */
    private void pickHistory(int row) {
        ((ListView) search.findViewById(R.id.searchHistoryListView)).getChildAt(row + 1).findViewById(R.id.search_item_plus).performClick();
    }

    /**
     * Sends a full key press, down then up, the same pair a hardware ENTER key would deliver to
     * the box.
     */
    private void enter() {
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchKeepsHistoryShowsMatchesOrTheEmptyStateAndOpensStars() throws Exception {
        Host.signIn("13800000301");
        // History is stored as one comma-joined string, newest first, and the screen shows it as
        // "不存在, 宋". The later search for 林 goes to the front, which gives "林,不存在,宋".
        PreferenceStore.getInstance().putString("search_history", "不存在,宋");
        open();
        ViewGroup keywords = (ViewGroup) search.findViewById(R.id.keyWordView);
        // With the full keyword map the tag row has ten children. The next test gets four children
        // from two keywords.
        assertEquals(10, keywords.getChildCount());
        assertTrue(texts(), texts().contains("不存在, 宋") && texts().contains("搜索历史"));

        // History row 0 is "不存在". Picking it only fills the box; no search runs yet, so the
        // results list stays hidden until ENTER.
        pickHistory(0);
        assertEquals("不存在", box.getText().toString());
        assertFalse(results().isShown());
        enter();
        idle();
        // A term with no match shows the search_fail state. Back then closes that state instead of
        // leaving the screen.
        assertTrue(search.findViewById(R.id.search_fail).isShown());
        search.onBackPressed();
        assertFalse(search.findViewById(R.id.search_fail).isShown());

        // Row 1 is "宋". This time the search button, not ENTER, starts the search.
        pickHistory(1);
        search.findViewById(R.id.search_btn).performClick();
        idle();
        assertTrue(texts(), results().isShown() && texts().contains("宋雅琪"));
        search.onBackPressed();

        // Clearing the box and appending a character is a typed change with no button press or
        // ENTER. The search therefore runs on the text change itself.
        box.setText("");
        box.append("林");
        idle();
        assertTrue(resultCount() >= 1);
        // Tapping the first result starts the star's space with call_type 2 and user id 101. By
        // this point 林 is at the front of the saved history.
        results().performItemClick(results().getChildAt(0), 0, 0);
        Intent star = shadowOf(search).getNextStartedActivity();
        assertEquals(2, star.getIntExtra("call_type", 0));
        assertEquals(101, star.getIntExtra("key_star_user_id", 0));
        assertEquals("林,不存在,宋", PreferenceStore.getInstance().getString("search_history"));
        search.onBackPressed();

        // Keeps the first tag view so the test can show that the change button rebuilds the tags
        // rather than keeping the old views.
        View first = keywords.getChildAt(0);
        search.findViewById(R.id.change_search_key).performClick();
        idle();
        assertNotSame(first, keywords.getChildAt(0));
        // Tapping a keyword tag copies its text into the box. Child 2 instead opens a star's space
        // with a positive star id.
        keywords.getChildAt(0).performClick();
        assertEquals(((android.widget.TextView) keywords.getChildAt(0)).getText().toString(), box.getText().toString());
        keywords.getChildAt(2).performClick();
        star = shadowOf(search).getNextStartedActivity();
        assertEquals(StarSpaceActivity.class.getName(), star.getComponent().getClassName());
        assertTrue(star.getIntExtra("key_star_user_id", 0) > 0);

        // Clearing history empties the stored string and removes both the history header and its
        // rows. Two backs are then needed before the activity finishes.
        search.findViewById(R.id.search_delete_key).performClick();
        idle();
        assertEquals("", PreferenceStore.getInstance().getString("search_history"));
        assertFalse(texts(), texts().contains("搜索历史") || texts().contains("不存在"));
        search.onBackPressed();
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void fewHotKeywordsKeepTheStarTagsAcrossTheWidthAndAFailedLoadEnds() throws Exception {
        // Trims the backend's keyword map to two entries and launches the screen. The finally
        // block puts the full map back, so later tests see every keyword even if the launch
        // throws.
        Map<String, Integer> hot = ReflectionHelpers.getField(Host.api(), "keywords");
        // An insertion-ordered copy taken before the trim; putAll restores the entries that
        // retainAll removed.
        Map<String, Integer> all = new LinkedHashMap<>(hot);
        // Changes the map while holding the monitor of the object Host.api() returns, so the
        // change can't interleave with code that holds that lock.
        synchronized (Host.api()) {
            hot.keySet().retainAll(Arrays.asList("走秀", "写真"));
        }
        try {
            open();
        } finally {
            synchronized (Host.api()) {
                hot.putAll(all);
            }
        }
        ViewGroup keywords = (ViewGroup) search.findViewById(R.id.keyWordView);
        assertEquals(4, keywords.getChildCount()); // two keywords, then the two stars
        // Even with few tags, the tag row spans its parent's full width.
        assertEquals(((View) keywords.getParent()).getWidth(), keywords.getWidth());

        // With the backend unreachable, asking for new keywords fails and shows the
        // load_keywords_fail toast.
        Host.unreachable();
        search.findViewById(R.id.change_search_key).performClick();
        idle();
        assertEquals(search.getString(R.string.load_keywords_fail), Host.toast());
        // Same call that follows Host.unreachable() in SpaceJobsTest, where the next refresh
        // succeeds again.
        Host.api();
    }

    @Test
    public void backLeavesAfterTheScreenIsRestored() {
        // recreate() rebuilds the activity as a configuration change would. Back on the new
        // instance must still finish it.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        controller.recreate();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void resultsLoadMoreWhenScrolledToTheEnd() throws Exception {
        // A fresh agent saves eleven stars, A to K, sharing one name prefix, and each is set to
        // status 5. A prefix search then finds one more match than the first page of ten.
        String agent = SpaceJobsTest.signInNew("13900000904", "{\"i_type_id\":2,\"c_user_name\":\"周经纪\",\"c_agent_company\":\"群星\"}");
        for (char c = 'A'; c <= 'K'; c++) {
            int id = Host.request("user/baseForm", "cidentify=" + agent + "&star_id=-1&user_info="
                    + URLEncoder.encode("{\"i_type_id\":1,\"c_name\":\"搜星" + c + "\"}", "UTF-8")).getJSONObject("data").getIntValue("i_user_id");
            Host.request("stub/status", "user_id=" + id + "&status=5");
        }
        open();
        box.setText("搜星");
        idle();
        assertEquals(10, resultCount());
        // the list's end is reached while a new search runs: that load-more is dropped, not skipped
        results().setSelection(resultCount());
        // Lets the selection settle. A new search then starts, and the scroll listener reports
        // idle at the list's end while that search is still running.
        Host.idle();
        search.findViewById(R.id.search_btn).performClick();
        ((LoadMoreListView) results()).onScrollStateChanged(results(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
        // After the new search ends, a swipe at the end must still load the second page, whose
        // single row makes eleven.
        MainJobsTest.swipeUp(results());
        Host.idleUntil("the next page", () -> resultCount() == 11);
    }
}
