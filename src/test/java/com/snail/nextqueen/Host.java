package com.snail.nextqueen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.snail.nextqueen.trace.PreferenceStore;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubapi.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves to the caller: the stand-in API behind the proxy
 * settings, starting requested activities, delivering results, and idling the main looper while
 * Volley and upload threads finish.
 */
public final class Host {
    private static ApiServer api;

    private Host() {
    }

    /**
     * Starts the stand-in API once per Robolectric sandbox and points the JVM's HTTP proxy at this
     * sandbox's one, since each sandbox has its own copy of these classes.
     */
    public static synchronized ApiServer api() {
        if (api == null) {
            System.setProperty("java.awt.headless", "true");
            try {
                api = ApiServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return api.useAsProxy();
    }

    /**
     * Logs a phone in at the stand-in API and stores what LoginCallback stores, so a test starts as
     * that user. Returns the login answer's data.
     */
    public static JSONObject signIn(String phone) {
        try {
            request("user/getLoginCode/" + phone, null);
            JSONObject data = request("user/login", "phone=" + phone + "&code=" + api().lastCode(phone))
                    .getJSONObject("data");
            PreferenceStore prefs = PreferenceStore.getInstance();
            prefs.putString("user_phone", phone);
            prefs.putString("user_identify", data.getString("cidentify"));
            prefs.putInt("user_id", data.getIntValue("i_user_id"));
            prefs.putInt("user_type", data.getIntValue("i_type_id"));
            prefs.putInt("user_status", data.getIntValue("i_status"));
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the app's requests to a closed port, as when the server cannot be reached; api() points them back. */
    public static void unreachable() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** No network, as the connectivity service tells it, and the server unreachable. */
    public static void offline() throws IOException {
        unreachable();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setDefaultNetworkActive(false);
    }

    /** A GET (form null) or form POST to the stand-in API, answered as JSON. */
    public static JSONObject request(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiServer.BASE + path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return JSON.parseObject(body.toString("UTF-8"));
        }
    }

    /** Static state that a real process would not carry from one launch to the next. */
    public static void resetProcessState() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(com.snail.nextqueen.ui.MainActivity.class, "createReason", 1894);
        ReflectionHelpers.setStaticField(com.snail.nextqueen.ncenter.NotifyDispatcher.class, "handler", null);
        ReflectionHelpers.setStaticField(com.snail.nextqueen.trace.TraceStack.class, "traces", new java.util.LinkedList<>());
        ReflectionHelpers.setStaticField(NqApplication.class, "varContainer", null);
        ReflectionHelpers.setStaticField(thirty.com.alexbbb.uploadservice.UploadServiceReceiver.class, "callbacks", new java.util.HashMap<>());
        ReflectionHelpers.setStaticField(thirty.com.alexbbb.uploadservice.UploadRequestPool.class, "instance", null);
    }

    /** Runs the main looper and its clock until done holds, while background threads do their work. */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, once what is due has run. */
    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launch(Intent intent) {
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that from asked for last. */
    public static <A extends Activity> A startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return launch(next);
    }

    /** Hands a finished child's result back to the activity that started it for a result. */
    public static void deliverResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView on screen under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
