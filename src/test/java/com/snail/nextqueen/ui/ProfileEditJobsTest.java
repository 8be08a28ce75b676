/*
 * Drives the role choice and profile edit screens under Robolectric by clicking real views, then
 * checks what the stub server stored through Host.request. Each save follows the same order: fill
 * rows, pick an avatar through the gallery and cropper, submit, then run the queued UploadService
 * by hand, since Robolectric only records started services. The tests share static state: the
 * PreferenceStore singleton, the MediaProvider row list and StarInfoEditFragment.provincesModel.
 * setUp resets the photo rows and waits for the stored config before every test.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.snail.nextqueen.Host;
import com.snail.nextqueen.R;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.fragment.StarInfoEditFragment;
import com.snail.nextqueen.ui.widget.UserInfoEditItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubapi.ApiServer;
import thirty.com.alexbbb.uploadservice.UploadService;
import thirty.wheel.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: role choice and profile editing, with pickers, the avatar from the gallery and the
 * cropper, and the multipart upload through the upload service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileEditJobsTest {
    /**
     * Used to build intents, read strings and, through its shadow, take the service intents that
     * uploads queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The row list is static and outlives a test, so it is emptied before the provider is
        // registered and one known photo is added.
        PhotoJobsTest.MediaProvider.rows.clear();
        Robolectric.setupContentProvider(PhotoJobsTest.MediaProvider.class, "media");
        PhotoJobsTest.photo("DCIM/Camera", "IMG_0001.jpg", 400, 300, false);
        // The picker ranges the star tests expect come from this config, so no test may start
        // before config_height is stored.
        Host.idleUntil("the system config", () -> !PreferenceStore.getInstance().getString("config_height").isEmpty());
    }

    /**
     * Casts the newest dialog; this fails with a ClassCastException if the latest dialog is not a
     * MaterialDialog.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(MaterialDialog dialog, DialogAction action) {
        // Idling after the click lets the button's callback and anything it posts run before the
        // caller asserts.
        dialog.getActionButton(action).performClick();
        Host.idle();
    }

    private static void type(Activity activity, int row, String text) {
        ((UserInfoEditItemView) activity.findViewById(row)).getContentEditView().setText(text);
        Host.idle();
    }

    /** Opens a row's picker, turns each of its wheels by steps rows and confirms. */
    private static void pick(Activity activity, int row, int steps) {
        // Tapping the row's content text opens its picker as a separate window, not a view inside
        // the activity.
        activity.findViewById(row).findViewById(R.id.tv_content).performClick();
        // The popup is not reachable from the activity, so the private view list of
        // WindowManagerGlobal is read and its last entry is taken as the newest window.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View popup = windows.get(windows.size() - 1);
        ViewGroup wheels = (ViewGroup) popup.findViewById(R.id.wheel_container);
        for (int i = 0; i < wheels.getChildCount(); i++) {
            WheelView wheel = (WheelView) wheels.getChildAt(i);
            // With the config range 150..190 the height wheel starts at 170, and steps 3 taps the
            // row below the middle three times, giving 173; waist 50..90 starts at 70 and one step
            // gives 71. Steps 0 taps nothing and confirms the start value.
            for (int n = 0; n < Math.abs(steps); n++) { // tap the row above or below the middle one
                wheel.getChildAt(wheel.getChildCount() / 2 + Integer.signum(steps)).performClick();
            }
        }
        // Confirming writes the picked values into the row.
        popup.findViewById(R.id.tv_ok).performClick();
        Host.idle();
    }

    /** Taps the avatar, picks the photo in the gallery's avatar mode and crops it. */
    private static void pickAvatar(Activity edit) {
        edit.findViewById(R.id.avatar_img).performClick();
        // Host.startNext hands back the activity the edit screen started, so the gallery runs as a
        // real activity.
        GalleryActivity gallery = Host.startNext(edit);
        GridView grid = (GridView) gallery.findViewById(R.id.grid_view);
        // The test taps position 1, so it waits until the adapter holds more than one item.
        Host.idleUntil("the photos", () -> grid.getAdapter().getCount() > 1);
        grid.getAdapter().getView(1, null, grid).performClick();
        CropImageActivity crop = Host.startNext(gallery);
        // The crop is confirmed only after the progress bar is gone.
        Host.idleUntil("the photo to crop", () -> crop.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        crop.findViewById(R.id.toolbar).findViewById(android.R.id.text1).performClick();
        // Results go back innermost first: the crop result reaches the gallery, which then answers
        // the edit screen.
        Host.deliverResult(gallery, crop);
        Host.deliverResult(edit, gallery);
    }

    private static void submit(Activity edit) {
        // Submit shares the toolbar's text1 view with the crop confirmation.
        edit.findViewById(R.id.toolbar).findViewById(android.R.id.text1).performClick();
        Host.idle();
    }

    /** Runs the upload the app asked the upload service for, as the system would. */
    private void runUpload() {
        Intent upload = shadowOf(app).getNextStartedService();
        // Each call takes one queued intent, so every submit or retry that queues an upload needs
        // its own runUpload.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
    }

    private static JSONObject info(JSONObject user) throws Exception {
        // The info field holds JSON text inside the response, so it is parsed a second time.
        JSONObject data = Host.request("user/getinfo", "cidentify=" + user.getString("cidentify")).getJSONObject("data");
        return JSON.parseObject(data.getString("info"));
    }

    @Test
    public void roleChoiceConfirmsOpensTheViewerFormAndClosesOnceSaved() throws Exception {
        JSONObject user = Host.signIn("13900000711");
        LoginStuffActivity login = Host.launch(LoginStuffActivity.createIntent(app, 2));
        login.findViewById(R.id.tv_agent).performClick();
        Host.idle();
        // Choosing a role asks first, and the negative button must start nothing.
        assertEquals(app.getString(R.string.dialog_content_choose_confirm), dialog().getContentView().getText().toString());
        press(dialog(), DialogAction.NEGATIVE);
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.tv_viewer).performClick();
        Host.idle();
        press(dialog(), DialogAction.POSITIVE);
        UserInfoEditActivity edit = Host.startNext(login);
        // The viewer choice opens the form with user type 3.
        assertEquals(3, edit.getIntent().getIntExtra("key_user_type", 0));
        type(edit, R.id.item_nick_view, "小观众");
        pickAvatar(edit);
        submit(edit);
        runUpload();
        // Saving finishes the form only after the upload has run.
        Host.idleUntil("the save", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Handing the OK result back makes the login screen finish as well.
        Host.deliverResult(login, edit);
        assertTrue(login.isFinishing());
        Host.idleUntil("the user info", () -> PreferenceStore.getInstance().getInt("user_status") == 5);

        JSONObject saved = info(user);
        assertEquals(3, saved.getIntValue("i_type_id"));
        assertEquals("小观众", saved.getString("c_user_name"));
        assertTrue(saved.getString("c_portrait_url").startsWith(ApiServer.BASE + "pics/"));
    }

    @Test
    public void starFillsTheRowsWithPickersAddsAnAvatarSavesAndGoesOnToPhotos() throws Exception {
        JSONObject user = Host.signIn("13900000712");
        UserInfoEditActivity edit = Host.launch(UserInfoEditActivity.createIntent(app, 1));
        // The address picker is built from the province data, which must be loaded before the rows
        // are filled.
        Host.idleUntil("the provinces", () -> StarInfoEditFragment.provincesModel != null);
        type(edit, R.id.item_name_view, "林小雨");
        type(edit, R.id.item_nick_view, "小雨");
        pick(edit, R.id.item_nation_view, 2);
        pick(edit, R.id.item_address_view, 1);
        pick(edit, R.id.item_height_view, 3);
        pick(edit, R.id.item_weight_view, -2);
        pick(edit, R.id.item_bwh_view, 1);
        type(edit, R.id.item_card_view, "11010119990101123X");
        pickAvatar(edit);
        // config: height 150..190, weight 35..80, bust/waist/hips 70..110/50..90/70..110; wheels start mid-range
        assertTrue(Host.visibleTexts(edit.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "回族", "天津.河西区", "173 ( CM )", "56 ( KG )", "91/71/91", "13900000712")));

        submit(edit);
        runUpload();
        Host.idleUntil("the save", edit::isFinishing);
        // A star's save goes on to the photo upload screen as well as returning RESULT_OK.
        Intent photos = shadowOf(edit).getNextStartedActivity();
        assertEquals(PhotoUploadActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(1, PreferenceStore.getInstance().getInt("user_type"));
        JSONObject saved = info(user);
        // The server marks the saved star with status 2 and keeps the waist inside the nested sw
        // object.
        assertEquals(2, saved.getIntValue("i_status"));
        assertEquals("林小雨", saved.getString("c_name"));
        assertEquals("天津.河西区", saved.getString("c_address"));
        assertEquals("173", saved.getString("i_height"));
        assertEquals("71", saved.getJSONObject("sw").getString("waist_line"));
        assertTrue(saved.getString("c_portrait_url").startsWith(ApiServer.BASE + "pics/"));
    }

    private static void back(Activity activity) {
        // Only the key-down event is sent, which is enough to trigger the back handling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
    }

    @Test
    public void starFormRefusesAMissingFieldOrAvatarAndAsksBeforeLeavingWithContent() throws Exception {
        Host.signIn("13900000713");
        UserInfoEditActivity edit = Host.launch(UserInfoEditActivity.createIntent(app, 1));
        back(edit);
        // With only the stored phone filled in, back leaves without asking.
        assertTrue(edit.isFinishing()); // only the stored phone is filled in

        edit = Host.launch(UserInfoEditActivity.createIntent(app, 1));
        Host.idleUntil("the provinces", () -> StarInfoEditFragment.provincesModel != null);
        type(edit, R.id.item_name_view, "林小雪");
        // A name alone is refused with the empty-content hint.
        submit(edit);
        assertEquals(app.getString(R.string.user_content_empty_hint), Host.toast());
        type(edit, R.id.item_nick_view, "小雪");
        pick(edit, R.id.item_nation_view, 0);
        pick(edit, R.id.item_address_view, 0);
        // Clearing config_height makes the height row use its own range, so the untouched wheel
        // shows 188.
        PreferenceStore.getInstance().putString("config_height", ""); // no config: the row's own range 155..220
        pick(edit, R.id.item_height_view, 0);
        assertTrue(Host.visibleTexts(edit.getWindow().getDecorView()).contains("188 ( CM )"));
        pick(edit, R.id.item_weight_view, 0);
        pick(edit, R.id.item_bwh_view, 0);
        type(edit, R.id.item_card_view, "110101199901011234");
        // Every row is now filled but no avatar was picked, so the refusal is the photo hint and
        // no upload is queued.
        submit(edit);
        assertEquals(app.getString(R.string.user_photo_empty_hint), Host.toast());
        assertNull(shadowOf(app).getNextStartedService());

        back(edit);
        // Once content has been typed, back asks before leaving, and only the positive button
        // finishes.
        assertFalse(edit.isFinishing());
        assertEquals(app.getString(R.string.user_info_edit_exit_content), dialog().getContentView().getText().toString());
        press(dialog(), DialogAction.POSITIVE);
        assertTrue(edit.isFinishing());
    }

    /** Waits for the upload's error dialog with the server's message, a new one each time. */
    private static MaterialDialog refusal(MaterialDialog before) {
        // Passing the previous dialog stops the wait from matching a refusal that was already
        // handled; the message text is the one the server sends.
        Host.idleUntil("the refusal", () -> dialog() != before && dialog().isShowing() && dialog().getContentView() != null
                && "用户类型不能更改".equals(String.valueOf(dialog().getContentView().getText())));
        return dialog();
    }

    @Test
    public void aRefusedUploadOffersRewriteRetryAndAbandon() throws Exception {
        JSONObject user = Host.signIn("13900000714");
        // Storing type 2 first makes the server refuse the viewer form's type 3 upload.
        Host.request("user/baseForm", "cidentify=" + user.getString("cidentify") + "&user_info={\"i_type_id\":2}");
        UserInfoEditActivity edit = Host.launch(UserInfoEditActivity.createIntent(app, 3));
        type(edit, R.id.item_nick_view, "小观众");
        pickAvatar(edit);
        submit(edit);
        runUpload();
        MaterialDialog error = refusal(null);
        // The neutral button closes the dialog and leaves the form open for changes.
        press(error, DialogAction.NEUTRAL);
        assertFalse(error.isShowing());
        assertFalse(edit.isFinishing());

        // After a rewrite, the form has to be submitted again to queue a new upload.
        submit(edit);
        runUpload();
        error = refusal(error);
        press(error, DialogAction.POSITIVE);
        // No submit comes before this upload: the positive button queued the retry by itself.
        runUpload();
        error = refusal(error);
        press(error, DialogAction.NEGATIVE);
        // Abandoning finishes the form with RESULT_CANCELED, and the server keeps type 2.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertEquals(2, info(user).getIntValue("i_type_id"));
    }

    @Test
    public void agentSavesHerProfileThenGoesOnToAddAStar() throws Exception {
        JSONObject user = Host.signIn("13900000715");
        UserInfoEditActivity edit = Host.launch(UserInfoEditActivity.createIntent(app, 2));
        type(edit, R.id.item_nick_view, "张经纪");
        type(edit, R.id.item_company_view, "星光传媒");
        pickAvatar(edit);
        submit(edit);
        runUpload();
        Host.idleUntil("the save", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(2, PreferenceStore.getInstance().getInt("user_type"));
        assertEquals("星光传媒", info(user).getString("c_agent_company"));
        // After an agent saves, a second form opens with type 1 for adding a star.
        UserInfoEditActivity addStar = Host.startNext(edit);
        assertEquals(1, addStar.getIntent().getIntExtra("key_user_type", 0));
        UserInfoEditItemView phone = (UserInfoEditItemView) addStar.findViewById(R.id.item_phone_view);
        // Unlike the signed-in user's own form, the star's phone row is editable so her number can
        // be typed in.
        assertEquals(View.VISIBLE, phone.getContentEditView().getVisibility()); // the star's own phone, typed in
    }
}
