/*
 * Checks the push flow. At start-up the push SDK produces a client id, which is stored and bound
 * at the API to whoever is logged in, or kept pending until a login binds it. Messages broadcast
 * to the app's receiver become notifications, and tapping one opens a screen chosen by the message
 * type; audit messages are shown only to their own user. push() sends the broadcast and idles the
 * looper, latest() reads the first notification the shadow lists, and tap() fires its content
 * intent and returns the activity it asked for.
 */
package com.snail.nextqueen.ncenter;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.snail.nextqueen.Host;
import com.snail.nextqueen.R;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.MainActivity;
import com.snail.nextqueen.ui.SplashActivity;
import com.snail.nextqueen.ui.StarSpaceActivity;
import com.snail.nextqueen.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10, job 3: push. The push stand-in sends the client id when the app starts; messages are
 * sent here as the push service would, to the manifest's PushReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void theClientIdIsStoredAndBoundForTheLoggedInUser() {
        // Signing in before launch means the client id that arrives at start-up finds a user and
        // is bound at once, so no pending flag is left.
        Host.signIn("13800000202");
        launchApp();

        String clientId = PreferenceStore.getInstance().getString("push_server_client_id");
        assertEquals(app.getSharedPreferences("igexin_push", Context.MODE_PRIVATE).getString("clientid", null), clientId);
        assertFalse(PreferenceStore.getInstance().getBoolean("client_id_pending_bind"));
        // The bind request runs off the main thread, so this polls the server's record for user
        // 202 until it carries the same id.
        Host.idleUntil("the bind", () -> clientId.equals(boundClientId(202)));
    }

    @Test
    public void aClientIdWaitsForLoginAndLoginBindsIt() {
        MainActivity main = launchApp();
        String clientId = PreferenceStore.getInstance().getString("push_server_client_id");
        // Nobody is logged in, so the id is kept and flagged for binding later.
        assertTrue(PreferenceStore.getInstance().getBoolean("client_id_pending_bind"));

        SplashActivity splash = Host.startNext(main);
        Host.idleUntil("the splash to finish", splash::isFinishing);
        Host.deliverResult(main, splash);
        Host.startNext(main).findViewById(R.id.skip_btn).performClick();
        main.findViewById(R.id.login_btn).performClick();
        Activity login = Host.startNext(main);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000301");
        login.findViewById(R.id.btn_verifi_code_get).performClick();
        // The code request is asynchronous; the server records the code it issued, which is then
        // typed in as a user would.
        Host.idleUntil("the login code", () -> Host.api().lastCode("13800000301") != null);
        ((EditText) login.findViewById(R.id.et_verifi_code)).setText(Host.api().lastCode("13800000301"));
        login.findViewById(R.id.btn_login).performClick();

        // Logging in is what sends the pending id, and the flag is cleared after it.
        Host.idleUntil("the bind at login", () -> clientId.equals(boundClientId(301)));
        assertFalse(PreferenceStore.getInstance().getBoolean("client_id_pending_bind"));
    }

    @Test
    public void messagesBecomeNotificationsWhoseTapOpensTheirScreen() {
        JSONObject me = Host.signIn("13800000106");
        // A news message: the notification's title is fixed, its text is the message title, and
        // its content is a page address.
        push("{\"pushType\":\"news\",\"title\":\"决赛开始\",\"content\":\"http://api.service.example/pages/news.html\"}");
        assertEquals("下一站女神", shadowOf(latest()).getContentTitle());
        assertEquals("决赛开始", shadowOf(latest()).getContentText());
        // Tapping opens the web view screen, which loads the message content as its page.
        WebViewActivity web = Host.launch(tap(latest()));
        assertEquals("http://api.service.example/pages/news.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // An audit message addressed to the signed-in user's own id is shown, and tapping it opens
        // the star space screen.
        push("{\"pushType\":\"audit\",\"title\":\"审核结果\",\"content\":\"资料审核已通过\",\"userId\":" + me.getIntValue("i_user_id") + "}");
        assertEquals("审核结果", shadowOf(latest()).getContentTitle());
        assertTrue(Host.launch(tap(latest())) instanceof StarSpaceActivity);
    }

    @Test
    public void eachMessageKeepsItsOwnContentAndAuditsReachOnlyTheirUser() {
        push("{\"pushType\":\"news\",\"title\":\"决赛开始\",\"content\":\"http://api.service.example/pages/news.html\"}");
        // An upgrade message shows fixed text rather than its title, and its content travels as
        // the url extra of the intent.
        push("{\"pushType\":\"upgrade\",\"title\":\"新版本\",\"content\":\"http://api.service.example/pages/schedule.html\"}");
        assertEquals("有新版本可更新", shadowOf(latest()).getContentText());
        assertEquals("http://api.service.example/pages/schedule.html", tap(latest()).getStringExtra("url"));

        push("{\"pushType\":\"notice\",\"title\":\"停赛通知\",\"content\":\"本周六暂停投票\"}");
        assertEquals("停赛通知", shadowOf(latest()).getContentTitle());
        assertEquals("本周六暂停投票", shadowOf(latest()).getContentText());
        assertEquals(MainActivity.class.getName(), tap(latest()).getComponent().getClassName());

        notifications.cancelAll();
        // The first audit arrives with nobody signed in and the second while a different user is;
        // neither may post a notification.
        push("{\"pushType\":\"audit\",\"title\":\"审核结果\",\"content\":\"资料审核已通过\",\"userId\":101}");
        Host.signIn("13800000102");
        push("{\"pushType\":\"audit\",\"title\":\"审核结果\",\"content\":\"资料审核已通过\",\"userId\":101}");
        assertEquals(0, shadowOf(notifications).size());
    }

    private MainActivity launchApp() {
        MainActivity main = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Idling runs the start-up work that launch queued, including the push SDK's delivery of
        // the client id.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The client id the stand-in holds for a user, as bound by push/bindclient. */
    private static String boundClientId(int userId) {
        // Reads the server's private user map by reflection and locks the server while reading,
        // since its request threads update the map. The user must already exist, and a client_id
        // not yet bound reads as null, so the caller keeps polling.
        Map<Integer, JSONObject> users = ReflectionHelpers.getField(Host.api(), "users");
        synchronized (Host.api()) {
            return users.get(userId).getString("client_id");
        }
    }

    /** Delivers a push message as the push service does. */
    private void push(String payload) {
        // The broadcast is made explicit to this package and carries the action code and the UTF-8
        // payload bytes in the extras the app's receiver reads.
        app.sendBroadcast(new Intent("com.igexin.sdk.action.nextqueen").setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification latest() {
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /** Taps a notification: the system sends its content intent, which asks for an activity. */
    private Intent tap(Notification notification) {
        try {
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        // The application's shadow records the activity the pending intent started, or returns
        // null if it started none.
        return shadowOf(app).getNextStartedActivity();
    }
}
