/*
 * Tests StarSpaceActivity in three modes. Access mode lets a viewer vote, like and follow links.
 * The agent's own-star mode pages posts, takes a new post and shows review state. Check mode shows
 * the signed-in star's own review step. A fourth test covers the new-post menu in the main tabs.
 * Each test seeds users, posts and review states through Host.request, opens the screen with
 * open(), and reads texts, menus and started intents back. In check mode, status 4 leads the
 * confirm button to UserInfoEditActivity and status 7 leads it to PhotoUploadActivity.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.snail.nextqueen.Host;
import com.snail.nextqueen.R;
import com.snail.nextqueen.model.ActiveMsg;
import com.snail.nextqueen.ui.fragment.StarSpaceAccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 1: StarSpaceActivity in its access, agent's own star and check modes, and the new post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StarSpaceJobsTest {
    /**
     * Profile template for a star. saveStar fills c_name with the full name and c_user_name with
     * the name minus its first character, so a name "ABC" shows as "ABC (BC)".
     */
    private static final String STAR = "{\"i_type_id\":1,\"c_name\":\"%s\",\"c_user_name\":\"%s\",\"age\":20,\"i_height\":\"168\",\"i_weight\":\"48\","
            + "\"sw\":{\"bust_line\":\"84\",\"waist_line\":\"60\",\"hip_line\":\"88\"},\"c_nation\":\"汉族\",\"c_address\":\"上海\"}";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texts(Activity activity) {
        return Host.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /**
     * The access screen shows one menu item; an agent's own approved star shows two.
     */
    private static int menuSize(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().size();
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from, read through the Robolectric shadow. It
        // tells the liked icon from the unliked one.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int messages(ListView list) {
        // Adapter count minus footers minus one row at the top that isn't a post. For example, 6
        // items with one footer give 4 messages.
        return list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
    }

    /** Saves a star under an agent (star_id -1) or as the signed-in user itself (0); gives its id. */
    private static int saveStar(String identify, int starId, String name) throws Exception {
        // Returns the saved user's i_user_id from the response data.
        return Host.request("user/baseForm", "cidentify=" + identify + "&star_id=" + starId + "&user_info="
                + URLEncoder.encode(String.format(STAR, name, name.substring(1)), "UTF-8")).getJSONObject("data").getIntValue("i_user_id");
    }

    private static void post(String identify, int starId, String remark) throws Exception {
        // Adds a post with the given remark text for the star.
        Host.request("activity/add", "cidentify=" + identify + "&star_id=" + starId + "&remark=" + URLEncoder.encode(remark, "UTF-8"));
    }

    /** The backend's review of a star: its status and reasons. */
    private static void review(int userId, int status, String reasons) throws Exception {
        // Sets the star's review status and reason text on the backend.
        Host.request("stub/status", "user_id=" + userId + "&status=" + status + "&remark=" + URLEncoder.encode(reasons, "UTF-8"));
    }

    private static StarSpaceActivity open(Intent intent) {
        StarSpaceActivity space = Host.launch(intent);
        // Waits for either the photo count or a non-empty name. The null checks are there because
        // a mode's layout may lack one of these views.
        Host.idleUntil("the star space", () -> space.findViewById(R.id.photo_collection) != null && space.findViewById(R.id.photo_collection).isShown()
                || space.findViewById(R.id.name) != null && text(space, R.id.name).length() > 0);
        return space;
    }

    @Test
    public void accessModeViewerVotesLikesAndFollowsTheLinks() throws Exception {
        String identify = SpaceJobsTest.signInNew("13900000901", "{\"i_type_id\":3,\"c_user_name\":\"路人\"}");
        // Expected values come from the same backend calls the screen makes, so the checks don't
        // hard-code fixture numbers.
        JSONObject star = Host.request("activity/list", "star_id=101").getJSONObject("data").getJSONObject("star");
        int pics = Host.request("user/getContestPics", "star_id=101").getJSONObject("data").getJSONArray("list").size();
        StarSpaceActivity space = open(StarSpaceActivity.createAccessIntent(RuntimeEnvironment.getApplication(), 101, "林小鹿"));
        ListView list = (ListView) space.findViewById(R.id.content_listView);
        assertTrue(texts(space), texts(space).contains(star.getString("c_name") + " (" + star.getString("c_user_name") + ")"));
        assertTrue(texts(space), texts(space).contains("【经纪人】" + star.getString("c_agent_name")));
        assertEquals(star.getString("i_vote_num"), text(space, R.id.favourite_number));
        assertEquals("第" + star.getIntValue("vote_rank") + "名", text(space, R.id.rank_number));
        assertEquals("" + pics, text(space, R.id.photo_collection));
        assertEquals(1, menuSize(space));

        int votes = star.getIntValue("i_vote_num");
        // A vote raises the count by one, turns the button into a disabled "已投票", and sends the
        // voted broadcast with the star's id.
        space.findViewById(R.id.vote_btn).performClick();
        Host.idleUntil("the vote", () -> text(space, R.id.favourite_number).equals("" + (votes + 1)));
        assertEquals("已投票", text(space, R.id.vote_btn));
        assertFalse(space.findViewById(R.id.vote_btn).isEnabled());
        // Robolectric keeps every broadcast sent. The first one with the voted action is checked,
        // and get() throws if none was sent.
        Intent voted = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.snail.nextqueen.user.voted".equals(i.getAction())).findFirst().get();
        assertEquals(101, voted.getIntExtra("key_voted_user_id", 0));

        // List child 1 is the first post, because the top row isn't a message.
        TextView likes = (TextView) list.getChildAt(1).findViewById(R.id.like_num_tv);
        ImageView like = (ImageView) list.getChildAt(1).findViewById(R.id.like_iv);
        int liked = Integer.parseInt(likes.getText().toString());
        like.performClick();
        // Liking turns the icon red and adds one; a second tap turns it white and takes the count
        // back.
        Host.idleUntil("the like", () -> icon(like) == R.drawable.favorite_red_icon);
        assertEquals("" + (liked + 1), likes.getText().toString());
        like.performClick();
        Host.idleUntil("the unlike", () -> icon(like) == R.drawable.favorite_white_icon);
        assertEquals("" + liked, likes.getText().toString());
        // Liked elsewhere with the same account: a pull-to-refresh shows it.
        Host.request("like/doLike", "cidentify=" + identify + "&activity_id=" + ((ActiveMsg) list.getAdapter().getItem(1)).getId());
        ((SwipeRefreshLayout.OnRefreshListener) space.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Both the count and the red icon must update, since the like was sent outside the screen.
        Host.idleUntil("the refresh", () -> likes.getText().toString().equals("" + (liked + 1)) && icon(like) == R.drawable.favorite_red_icon);

        // The photo count opens AlbumActivity for this star, and the agent label opens
        // AgentSpaceActivity with the star's agent user id.
        space.findViewById(R.id.photo_collection).performClick();
        Intent album = shadowOf(space).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(101, album.getIntExtra("id", 0));
        space.findViewById(R.id.belong_agent).performClick();
        Intent agent = shadowOf(space).getNextStartedActivity();
        assertEquals(AgentSpaceActivity.class.getName(), agent.getComponent().getClassName());
        assertEquals(star.getIntValue("i_agent_user"), agent.getIntExtra("id", 0));
    }

    @Test
    public void agentsOwnStarPagesAndRefreshesAfterANewPostOrShowsItsReview() throws Exception {
        // The new agent gets two stars: one approved (status 5) with five posts, and one left at
        // status 3.
        String agent = SpaceJobsTest.signInNew("13900000905", "{\"i_type_id\":2,\"c_user_name\":\"吴经纪\",\"c_agent_company\":\"晨星\"}");
        int approved = saveStar(agent, -1, "郑晓星");
        review(approved, 5, "");
        for (int i = 1; i <= 5; i++) {
            post(agent, approved, "动态" + i);
        }
        int checking = saveStar(agent, -1, "冯晓月");
        review(checking, 3, "");

        StarSpaceActivity space = open(StarSpaceActivity.createStarUserIntent(RuntimeEnvironment.getApplication(), approved, "郑晓星"));
        ListView list = (ListView) space.findViewById(R.id.content_listView);
        assertEquals(2, menuSize(space));
        // The first page shows four of the five posts. Scrolling to the end and swiping up loads
        // the fifth, "动态1", which was posted first.
        assertEquals(4, messages(list));
        assertFalse(space.findViewById(R.id.vote_layout).isShown());
        list.setSelection(list.getCount() - 1);
        MainJobsTest.swipeUp(list);
        Host.idleUntil("the next page", () -> messages(list) == 5);
        assertTrue(texts(space), texts(space).contains("动态1"));

        // New post starts PhotoUploadActivity for a result with with_text true and this star's id.
        shadowOf(space).clickMenuItem(R.id.action_new_post);
        Intent upload = shadowOf(space).getNextStartedActivityForResult().intent;
        assertEquals(PhotoUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getBooleanExtra("with_text", false));
        assertEquals(approved, upload.getIntExtra("star_id", 0));
        // The post is sent there (PhotoUploadActivity's own job); its result comes back here.
        post(agent, approved, "新的一条");
        // A result carrying upload_text reloads the list to six messages, with the new post at the
        // top.
        shadowOf(space).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("upload_text", "新的一条"));
        Host.idleUntil("the refreshed space", () -> messages(list) == 6);
        list.setSelection(0);
        Host.idleUntil("the top", () -> texts(space).contains("新的一条"));

        StarSpaceActivity check = open(StarSpaceActivity.createStarUserIntent(RuntimeEnvironment.getApplication(), checking, "冯晓月"));
        assertTrue(texts(check), texts(check).contains("冯晓月 (晓月)"));
        assertEquals("审核中", text(check, R.id.confirm_btn));
        // Cleared first so that an earlier started activity can't be mistaken for one started by
        // the tap. A status-3 star's button reads "审核中" and starts nothing.
        shadowOf(check).clearNextStartedActivities();
        check.findViewById(R.id.confirm_btn).performClick();
        assertNull(shadowOf(check).getNextStartedActivity());
        check.onBackPressed(); // back to the agent's space, which asked for a result
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void checkModeShowsTheReviewStateAndItsNextStep() throws Exception {
        // The user saves itself as a star (star_id 0) and signs in again. With no review yet, the
        // button reads "上传照片".
        int star = saveStar(Host.signIn("13900000906").getString("cidentify"), 0, "韩晓雪");
        Host.signIn("13900000906");

        StarSpaceActivity space = open(StarSpaceActivity.createCheckIntent(RuntimeEnvironment.getApplication()));
        assertEquals("上传照片", text(space, R.id.confirm_btn));
        space.findViewById(R.id.confirm_btn).performClick();
        Intent upload = shadowOf(space).getNextStartedActivityForResult().intent;
        assertEquals(PhotoUploadActivity.class.getName(), upload.getComponent().getClassName());
        // Check-mode upload sends photos only (with_text false). After RESULT_OK the button reads
        // "审核中" without reopening the screen.
        assertFalse(upload.getBooleanExtra("with_text", true));
        assertEquals(star, upload.getIntExtra("star_id", 0));
        shadowOf(space).receiveResult(upload, Activity.RESULT_OK, new Intent());
        assertEquals("审核中", text(space, R.id.confirm_btn));

        // Two reasons separated by a full-width and an ASCII semicolon, with one more at the end.
        // The screen shows "照片不清晰, 身高填写有误": each separator becomes ", " and the empty last part is
        // dropped.
        review(star, 4, "照片不清晰；身高填写有误;");
        StarSpaceActivity failed = open(StarSpaceActivity.createCheckIntent(RuntimeEnvironment.getApplication()));
        assertTrue(texts(failed), texts(failed).contains("照片不清晰, 身高填写有误"));
        failed.findViewById(R.id.confirm_btn).performClick();
        Intent edit = shadowOf(failed).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // Status 4 opens the profile editor with the star's info passed as a serializable extra.
        assertNotNull(edit.getSerializableExtra("key_star_user_info"));

        // Status 7 shows its reason, and the button leads back to photo upload.
        review(star, 7, "照片不合格");
        StarSpaceActivity photos = open(StarSpaceActivity.createCheckIntent(RuntimeEnvironment.getApplication()));
        assertTrue(texts(photos), texts(photos).contains("照片不合格"));
        photos.findViewById(R.id.confirm_btn).performClick();
        assertEquals(PhotoUploadActivity.class.getName(), shadowOf(photos).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void approvedStarsOwnSpaceInTheMainTabsHasTheNewPostMenu() throws Exception {
        // An approved star that opens its own space through the main tabs gets the same new-post
        // menu, carrying its own star id.
        int star = saveStar(Host.signIn("13900000907").getString("cidentify"), 0, "秦晓晴");
        review(star, 5, "");
        Host.signIn("13900000907");
        Activity main = SpaceJobsTest.openMine(StarSpaceAccessFragment.class).getActivity();
        shadowOf(main).clickMenuItem(R.id.action_new_post);
        Intent upload = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PhotoUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(star, upload.getIntExtra("star_id", 0));
    }
}
