/*
 * Tests the agent spaces and the normal user's space, and holds static helpers that the other job
 * tests share. signInNew makes a fresh account of a given type, openMine opens MainActivity's mine
 * tab and waits for its fragment, and row reads a grid row as its joined visible texts. Each test
 * seeds the backend through Host.request, opens the screen, waits with Host.idleUntil until the
 * grid has the expected child count, and then checks rows and the intents started by taps and
 * menus.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.snail.nextqueen.Host;
import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.fragment.AgentSpaceFragment;
import com.snail.nextqueen.ui.fragment.NormalSpaceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 2: the agent spaces (own and another's) and the normal user's space. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpaceJobsTest {

    /** Logs a new phone in and fills in its profile as the given type, so no other test shares this user. */
    static String signInNew(String phone, String userInfo) throws Exception {
        // Signs in to get the cidentify token and saves the profile for the user itself (star_id
        // 0). It then signs in again after the save and returns the first token.
        String identify = Host.signIn(phone).getString("cidentify");
        Host.request("user/baseForm", "cidentify=" + identify + "&star_id=0&user_info=" + URLEncoder.encode(userInfo, "UTF-8"));
        Host.signIn(phone);
        return identify;
    }

    /** Opens the main screen (past its splash) and its "mine" tab, and gives that tab's fragment. */
    static <F extends Fragment> F openMine(Class<F> type) {
        // A static field, set before the launch so that the new MainActivity reads it when it is
        // created.
        ReflectionHelpers.setStaticField(MainActivity.class, "createReason", 1889);
        MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_mine).performClick();
        // Waits for the fragment to be added, to have its view, and to be user-visible. Returning
        // earlier could hand back a fragment whose getView() is still null.
        Host.idleUntil("the mine tab", () -> findFragment(main, type) != null && findFragment(main, type).getView() != null
                && findFragment(main, type).getUserVisibleHint());
        return findFragment(main, type);
    }

    /**
     * Gives the first current fragment of the requested type, or null while the tab's fragment
     * isn't added yet.
     */
    private static <F extends Fragment> F findFragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts of the grid's row at a position (0 is the header), on screen or on a pager page beside it. */
    static String row(RecyclerView grid, int position) {
        StringBuilder texts = new StringBuilder();
        // findViewHolderForAdapterPosition returns null when no holder is bound at that position.
        // Callers therefore wait for the row to exist before reading it.
        collect(grid.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts.toString();
    }

    /**
     * Walks the tree depth-first and appends each visible TextView's text followed by '|'. Any
     * view that is not VISIBLE cuts off its whole subtree, so hidden labels never appear; a header
     * reads like "name|company|旗下明星|0|".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Calls the refresh listener directly, as a pull gesture would. The cast fails if the fragment
     * doesn't implement SwipeRefreshLayout.OnRefreshListener.
     */
    private static void pullToRefresh(Fragment fragment) {
        ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
    }

    @Test
    public void anotherAgentsSpaceListsTheirStarsWhichOpenTheirSpaces() throws Exception {
        Host.signIn("13800000301");
        AgentSpaceActivity space = Host.launch(AgentSpaceActivity.createIntent(RuntimeEnvironment.getApplication(), "李经纪", 202));
        RecyclerView grid = (RecyclerView) space.findViewById(R.id.recycler_view);
        // Reads the star count from the same backend info the screen loads, then waits for that
        // many rows plus the header row.
        int stars = Host.request("user/gettalentspaceinfo", "talent_id=202").getJSONObject("data").getJSONArray("my_stars").size();
        Host.idleUntil("the agent's stars", () -> grid.getAdapter().getItemCount() == 1 + stars && grid.getChildCount() > 1);
        assertTrue(row(grid, 0), row(grid, 0).contains("李经纪|") && row(grid, 0).contains("繁星娱乐|旗下明星|" + stars + "|"));
        assertTrue(row(grid, 1), row(grid, 1).contains("沈可欣"));

        // Child 1 is the first star. Tapping it opens StarSpaceActivity with call_type 2 and the
        // star's id.
        grid.getChildAt(1).performClick();
        Intent star = shadowOf(space).getNextStartedActivity();
        assertEquals(StarSpaceActivity.class.getName(), star.getComponent().getClassName());
        assertEquals(2, star.getIntExtra("call_type", 0));
        assertEquals(108, star.getIntExtra("key_star_user_id", 0));
    }

    @Test
    public void ownAgentSpaceAddsAStarAndRefreshes() throws Exception {
        // A new agent has no stars, so the grid holds only the header, with a count of 0.
        String identify = signInNew("13900000902", "{\"i_type_id\":2,\"c_user_name\":\"赵经纪\",\"c_agent_company\":\"新星传媒\"}");
        AgentSpaceFragment own = openMine(AgentSpaceFragment.class);
        RecyclerView grid = (RecyclerView) own.getView().findViewById(R.id.recycler_view);
        Host.idleUntil("the own space", () -> grid.getChildCount() == 1);
        assertTrue(row(grid, 0), row(grid, 0).contains("赵经纪|") && row(grid, 0).contains("新星传媒|旗下明星|0|"));

        Activity main = own.getActivity();
        // The add-star menu starts UserInfoEditActivity for a result with key_user_type 1, the
        // same type that addStar saves.
        shadowOf(main).clickMenuItem(R.id.action_add_star);
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoEditActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("key_user_type", 0));
        // The star's form is saved there (UserInfoEditActivity's own job); its result comes back here.
        addStar(identify, "钱小星");
        // Sending RESULT_OK back reloads the grid: the header count becomes 1 and row 1 shows the
        // star saved just before.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, null);
        Host.idleUntil("the new star", () -> grid.getChildCount() == 2);
        assertTrue(row(grid, 0), row(grid, 0).contains("旗下明星|1|"));
        assertTrue(row(grid, 1), row(grid, 1).contains("钱小星"));

        // The second star arrives with no result sent back, so only the pull-to-refresh brings it
        // in as row 2.
        addStar(identify, "孙小月");
        pullToRefresh(own);
        Host.idleUntil("the refreshed space", () -> grid.getChildCount() == 3);
        assertTrue(row(grid, 2), row(grid, 2).contains("孙小月"));

        // Stars in the agent's own space open with call_type 1; the other agent's stars opened
        // with call_type 2.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent star = shadowOf(main).getNextStartedActivity();
        assertEquals(StarSpaceActivity.class.getName(), star.getComponent().getClassName());
        assertEquals(1, star.getIntExtra("call_type", 0));
    }

    private static void addStar(String agentIdentify, String name) throws Exception {
        // A star_id of -1 saves a new star under the agent whose token is given.
        Host.request("user/baseForm", "cidentify=" + agentIdentify + "&star_id=-1&user_info="
                + URLEncoder.encode("{\"i_type_id\":1,\"c_name\":\"" + name + "\"}", "UTF-8"));
    }

    @Test
    public void normalSpaceListsVotedStarsAndRefreshes() throws Exception {
        // A fresh type-3 user votes once before the space opens, so the grid starts with the
        // header plus one voted star.
        String identify = signInNew("13900000903", "{\"i_type_id\":3,\"c_user_name\":\"小粉丝\"}");
        Host.request("vote/send", "cidentify=" + identify + "&voteUserId=109");
        NormalSpaceFragment mine = openMine(NormalSpaceFragment.class);
        RecyclerView grid = (RecyclerView) mine.getView().findViewById(R.id.recycler_view);
        Host.idleUntil("the voted stars", () -> grid.getChildCount() == 2);
        assertTrue(row(grid, 0), row(grid, 0).contains("小粉丝|普通用户|投票的明星|1|"));
        assertTrue(row(grid, 1), row(grid, 1).contains("宋雅琪"));

        // After a second vote, the first refresh runs with the backend unreachable. It shows
        // user_update_failed and leaves the layout enabled, and only the refresh after Host.api()
        // shows the third row.
        Host.request("vote/send", "cidentify=" + identify + "&voteUserId=102");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) mine.getView().findViewById(R.id.refresh_layout);
        Host.unreachable();
        pullToRefresh(mine);
        Host.idleUntil("the failed refresh", () -> RuntimeEnvironment.getApplication().getString(R.string.user_update_failed).equals(Host.toast()));
        assertTrue(refresh.isEnabled());
        Host.api();
        pullToRefresh(mine);
        Host.idleUntil("the refreshed stars", () -> grid.getChildCount() == 3);
        assertTrue(row(grid, 2), row(grid, 2).contains("苏晴"));
    }
}
