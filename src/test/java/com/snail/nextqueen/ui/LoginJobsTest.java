/*
 * Exercises the login screen, the routing to role and profile screens, the application's user info
 * fetch and logout, against the API server that Host runs. Tests drive real views: clicks go
 * through click(), which idles the looper afterwards, codes and phones are typed into the login
 * fields, and asynchronous answers are awaited with Host.idleUntil. becomeType signs a fresh phone
 * in and sets its user type at the server, so a test can start as a star or a viewer.
 * PreferenceStore values are then checked as the app's record of who is logged in.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.snail.nextqueen.Host;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.UserInfoListener;
import com.snail.nextqueen.network.bean.GetUserInfoReq;
import com.snail.nextqueen.trace.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: login, role choice, completing the profile, the user info fetch and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = PreferenceStore.getInstance();


    /**
     * Runs what the click posted to the main looper before the caller checks the result.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle();
    }

    private static MaterialDialog dialog() {
        // Throws ClassCastException if the latest dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types phone and code into the login page and taps login; returns the login button. */
    private static Button login(Activity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_verifi_code)).setText(code);
        // The button is returned so callers can watch it disable and re-enable while the request
        // runs.
        Button button = (Button) login.findViewById(R.id.btn_login);
        button.performClick();
        return button;
    }

    @Test
    public void loginAsksCodeThenStoresIdentityBindsPushAndOpensRoleChoice() throws Exception {
        String phone = "13900000701";
        // Starting the push SDK first stores a client id, which the login later binds.
        PushManager.getInstance().initialize(app);
        Host.idle();
        String clientId = prefs.getString("push_server_client_id");
        LoginStuffActivity login = Host.launch(LoginStuffActivity.createIntent(app, 1));

        click(login, R.id.tv_protocol);
        assertEquals(WebViewActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        EditText phoneView = (EditText) login.findViewById(R.id.et_phone);
        Button codeButton = (Button) login.findViewById(R.id.btn_verifi_code_get);
        // Ten digits are refused on the device, with a toast and no code issued at the server for
        // that number.
        phoneView.setText("1390000070");
        click(login, R.id.btn_verifi_code_get);
        assertEquals(app.getString(R.string.login_phone_input_invaild), Host.toast());
        assertNull(Host.api().lastCode("1390000070"));

        phoneView.setText(phone);
        click(login, R.id.btn_verifi_code_get);
        Host.idleUntil("the code", () -> app.getString(R.string.login_verifi_code_success).equals(Host.toast()));
        assertFalse(codeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121)); // the two-minute countdown
        // With the clock 121 seconds on, one past 120, the button is enabled and shows its first
        // label again.
        assertTrue(codeButton.isEnabled());
        assertEquals(app.getString(R.string.login_verifi_code_get), codeButton.getText().toString());
        String code = Host.api().lastCode(phone);

        Button loginButton = (Button) login.findViewById(R.id.btn_login);
        // The code field is still empty here, so login cannot be tapped; filling both fields makes
        // it clickable.
        assertFalse(loginButton.isClickable());
        // Chooses a code sure to differ from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        login(login, phone, code.equals("000000") ? "111111" : "000000");
        assertTrue(loginButton.isClickable());
        // The button is disabled while the request runs and enabled again when the server refuses,
        // and the refusal's message is shown as a toast.
        Host.idleUntil("the refusal", loginButton::isEnabled);
        assertEquals("验证码错误", Host.toast());

        login(login, phone, code);
        // On success the role choice appears in the same window rather than in a new activity.
        Host.idleUntil("the role choice", () -> Host.visibleTexts(login.getWindow().getDecorView())
                .contains(app.getString(R.string.role_selected_title)));
        assertEquals(0, prefs.getInt("user_type"));
        assertEquals(0, prefs.getInt("user_status"));
        Map<Integer, JSONObject> users = ReflectionHelpers.getField(Host.api(), "users");
        JSONObject me = users.get(prefs.getInt("user_id"));
        // The identity stored on the device is the token the server holds for that user id.
        assertEquals(me.getString("token"), prefs.getString("user_identify"));
        // The push bind happens after login on another thread, so it is polled.
        Host.idleUntil("the push bind", () -> clientId.equals(me.getString("client_id")));
    }

    /** Makes a new phone's user the given type at the stand-in, as its edit form would. */
    private static void becomeType(String phone, int type) throws Exception {
        JSONObject user = Host.signIn(phone);
        // The user name is u plus the phone's last four digits; for example, 13900000705 gives
        // u0705, which the user info test looks for.
        Host.request("user/baseForm", "cidentify=" + user.getString("cidentify") + "&user_info={\"i_type_id\":" + type
                + ",\"c_user_name\":\"u" + phone.substring(7) + "\"}");
    }

    @Test
    public void loginSendsAStarWithoutPhotosToUploadAndClosesForOthers() throws Exception {
        becomeType("13900000702", 1);
        becomeType("13900000703", 3);
        // An empty identity makes the login screen treat the device as logged out.
        prefs.putString("user_identify", "");

        LoginStuffActivity star = Host.launch(LoginStuffActivity.createIntent(app, 1));
        // The code is requested straight from the server, so the login can type the code it
        // issued.
        Host.request("user/getLoginCode/13900000702", null);
        login(star, "13900000702", Host.api().lastCode("13900000702"));
        Host.idleUntil("the star's login", star::isFinishing);
        assertEquals(PhotoUploadActivity.class.getName(), shadowOf(star).getNextStartedActivity().getComponent().getClassName());
        // A star, type 1, finishes with RESULT_OK and starts the photo upload screen.
        assertEquals(Activity.RESULT_OK, shadowOf(star).getResultCode());

        prefs.putString("user_identify", ""); // logged out again, as the login screen expects
        LoginStuffActivity viewer = Host.launch(LoginStuffActivity.createIntent(app, 1));
        Host.request("user/getLoginCode/13900000703", null);
        login(viewer, "13900000703", Host.api().lastCode("13900000703"));
        Host.idleUntil("the viewer's login", viewer::isFinishing);
        // A viewer, type 3, finishes without starting anything.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals(3, prefs.getInt("user_type"));

        // without a network the attempt ends with its message and the button can be tapped again
        prefs.putString("user_identify", "");
        LoginStuffActivity offline = Host.launch(LoginStuffActivity.createIntent(app, 1));
        // Points the proxy at a closed port and reports the network as inactive.
        Host.offline();
        Button button = login(offline, "13900000703", "123456");
        Host.idleUntil("the network error", button::isEnabled);
        assertEquals(app.getString(R.string.login_login_timeout), Host.toast());
        // The button's login label is restored after the timeout message.
        assertEquals(app.getString(R.string.login_text), button.getText().toString());
    }

    @Test
    public void completeInfoLeadsANewUserToRoleChoiceAndAStarToHerForm() throws Exception {
        Host.signIn("13900000704");
        MainActivity main = Host.launch(new Intent(app, MainActivity.class));
        // Main first starts the splash; consuming that intent leaves the next one to be the
        // complete info screen, which is requested after the mine tab loads the user info.
        shadowOf(main).getNextStartedActivity(); // the splash
        click(main, R.id.tab_mine);
        Host.idleUntil("the user info", () -> shadowOf(main).peekNextStartedActivity() != null);
        CompleteInfoActivity complete = Host.startNext(main);
        click(complete, R.id.complete_info_btn);
        Intent next = shadowOf(complete).getNextStartedActivity();
        assertEquals(LoginStuffActivity.class.getName(), next.getComponent().getClassName());
        // A user with no type is sent to the login screen's page 2, and the complete info screen
        // closes.
        assertEquals(2, next.getIntExtra("page", 0));
        assertTrue(complete.isFinishing());

        prefs.putInt("user_type", 1);
        prefs.putInt("user_status", 1);
        // As type 1 with status 1, the same button opens the profile edit form for user type 1.
        complete = Host.launch(new Intent(app, CompleteInfoActivity.class));
        click(complete, R.id.complete_info_btn);
        next = shadowOf(complete).getNextStartedActivity();
        assertEquals(UserInfoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("key_user_type", 0));
    }

    /**
     * Fails with ClassCastException unless the test's application is an NqApplication.
     */
    private final NqApplication nq = (NqApplication) app;

    /** A screen waiting for the user info; "once" stops listening when told. */
    private class Listener implements UserInfoListener {
        final String name;
        final List<String> calls;

        Listener(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public void onUserInfoSuccess(GetUserInfoReq.Response response) {
            calls.add(name);
            if (name.equals("once")) {
                // Removing itself inside the callback checks that a listener may leave while it is
                // being notified.
                nq.removeUserInfoListener(this);
            }
        }

        @Override
        public void onUserInfoFailure(GetUserInfoReq.Response response) {
        }
    }

    @Test
    public void fetchUserInfoStoresBroadcastsAndTellsListenersThatLeave() throws Exception {
        becomeType("13900000705", 1);
        int id = prefs.getInt("user_id");
        // Sets status 7 at the server so that the fetch must carry it back into the preferences.
        Host.request("stub/status", "user_id=" + id + "&status=7");
        List<String> calls = new ArrayList<>();
        List<Intent> broadcasts = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("NextQueen_user_info_updated"));
        nq.addUserInfoListener(new Listener("once", calls));
        nq.addUserInfoListener(new Listener("always", calls));
        nq.fetchUserInfo();
        Host.idleUntil("the user info", () -> calls.size() == 2);
        nq.fetchUserInfo();
        Host.idleUntil("the user info again", () -> calls.size() == 3);
        // once left after the first fetch, so the second fetch reaches only always; each fetch
        // sends one update broadcast.
        assertEquals("[once, always, always]", calls.toString());
        assertEquals(2, broadcasts.size());
        assertEquals(1, prefs.getInt("user_type"));
        assertEquals(7, prefs.getInt("user_status"));
        assertEquals(id, prefs.getInt("user_id"));
        // The detail kept in the application's variable container holds the name that becomeType
        // set.
        assertTrue(String.valueOf(NqApplication.getVarContainer().get("NextQueen_user_info_extra_detail")).contains("u0705"));
    }

    @Test
    public void quitConfirmsThenLogsOutAndShowsTheMainScreenToAGuest() throws Exception {
        becomeType("13900000706", 3);
        // becomeType's sign-in stored the type from before the form changed it, so signing in
        // again stores type 3.
        Host.signIn("13900000706");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.tab_mine);
        // The mine tab is page 3 of the view pager.
        Host.idleUntil("the mine page", () -> ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() == 3);
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_quit).isVisible());
        shadowOf(main).clickMenuItem(R.id.action_quit);
        Host.idle();
        assertEquals(app.getString(R.string.hint_user_logout_content), dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle();
        MainActivity guest = controller.get();
        // Logout empties the identity, stores type 16 and shows the login button on the main
        // screen.
        assertEquals("", prefs.getString("user_identify"));
        assertEquals(16, prefs.getInt("user_type"));
        assertEquals(View.VISIBLE, guest.findViewById(R.id.login_btn).getVisibility());
    }
}
