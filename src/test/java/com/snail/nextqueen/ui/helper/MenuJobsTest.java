package com.snail.nextqueen.ui.helper;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.snail.nextqueen.Host;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.CacheUtils;
import com.snail.nextqueen.ui.AboutActivity;
import com.snail.nextqueen.ui.MainActivity;
import com.snail.nextqueen.ui.SplashActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, job 1: the actions of the mine tab's menu, which the star space shares. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MenuJobsTest.DownloadedFile.class)
public class MenuJobsTest {
    /**
     * The Robolectric application; package-manager and activity-start shadows are read through it,
     * so every assertion on started intents goes through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        // The sign-in comes before the launch so the app starts as a signed-in user.
        Host.signIn("13800000109");
        main = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher activity opens the splash first; its result has to be handed back to main
        // once it finishes, before the next screen starts.
        SplashActivity splash = Host.startNext(main);
        Host.idleUntil("the splash to finish", splash::isFinishing);
        Host.deliverResult(main, splash);
        // A button with id skip_btn on the screen started after the splash is clicked, so the tab
        // clicks below reach main.
        Host.startNext(main).findViewById(R.id.skip_btn).performClick();
        main.findViewById(R.id.tab_mine).performClick();
        // Waits for the pager to land on item 3 rather than assuming the tab click switches pages
        // at once.
        Host.idleUntil("the mine page", () -> ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() == 3);
    }

    @After
    public void tearDown() {
        // Clears the offered version so a record set by update() does not leak into the next test,
        // where checkUpdate first expects "没有可用的更新" (no update available).
        Host.api().setVersion(null);
    }

    @Test
    public void shareHandsTheStarPageToWeChat() throws IOException {
        // The expected share fields come from the same user/share answer the app uses, so the test
        // follows the server data instead of fixed strings.
        JSONObject share = Host.request("user/share", "star_id=109").getJSONObject("data").getJSONObject("share");
        clickMenu(R.id.action_share);
        Host.idleUntil("the share to reach WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);

        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        // Rebuilds the WeChat request from the intent's extras so its scene and message can be
        // compared field by field.
        SendMessageToWX.Req req = new SendMessageToWX.Req(wechat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(share.getString("detail_url"), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(share.getString("summary"), req.message.title);
        assertEquals(share.getString("summary"), req.message.description);
        assertTrue(req.message.thumbData.length > 0);
        // getLatestDialog must return a dialog opened during the share, otherwise this line fails
        // with a null dereference; the share must also have closed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareWithoutANetworkEndsWithItsMessage() throws IOException {
        Host.offline();
        clickMenu(R.id.action_share);
        Host.idleUntil("the share's end", () -> ShadowToast.getLatestToast() != null);
        // Only the toast text is checked; the same dialog must also be closed on failure.
        assertEquals(app.getString(R.string.toast_share_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesBothCacheFolders() throws IOException {
        // 3000 zero bytes in a subfolder of the internal cache and 5000 in the external cache make
        // 8000 bytes, so the count must recurse and add both folders.
        write(new File(app.getCacheDir(), "a/inner.bin"), 3000);
        write(new File(app.getExternalCacheDir(), "outer.bin"), 5000);
        long size = sizeOf(app.getCacheDir()) + sizeOf(app.getExternalCacheDir());

        clickMenu(R.id.action_clear);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog text is rebuilt with the app's own CacheUtils.formatSize, so the test does
        // not depend on the unit format.
        assertEquals("缓存共" + CacheUtils.formatSize(size) + "，确定清除吗？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Both folders' contents must be gone after confirming, not only the top-level files.
        assertEquals(0, sizeOf(app.getCacheDir()) + sizeOf(app.getExternalCacheDir()));
    }

    @Test
    public void checkUpdateOffersTheNewVersionAndInstallsItsDownload() throws IOException {
        clickMenu(R.id.action_check_update);
        Host.idleUntil("the check's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("没有可用的更新", ShadowToast.getTextOfLatestToast());

        // A well-formed archive for this package, signed with the same "cafe" signature the
        // installed app is given, must open the package installer on the downloaded file.
        Intent installer = update(archive("com.snail.nextqueen", "cafe"));
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(DownloadedFile.path, installer.getData().getPath());
    }

    @Test
    public void installerOpensOnlyForThisAppWithItsSignatures() throws IOException {
        // One case per check: a different package name, then the right package with the "beef"
        // signature, which does not match the installed "cafe".
        assertNull(update(archive("com.other.app", "cafe")));
        assertNull(update(archive("com.snail.nextqueen", "beef")));
    }

    @Test
    public void aboutShowsTheVersion() {
        clickMenu(R.id.action_about);
        AboutActivity about = Host.startNext(main);
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
    }

    /**
     * Offers a newer version, takes it through the menu off Wi-Fi and completes its download with
     * the archive, as DownloadManager would. Returns the activity the app then asks for, or null.
     */
    private Intent update(File apk) throws IOException {
        // The version record offers version_code 2, which is taken as newer than the running app;
        // c_package_size 3145728 is 3 × 1048576 bytes, which the dialog shows as 3.00MB.
        Host.request("stub/version", "version={\"version_code\":2,\"c_version_name\":\"2.0\",\"c_package_size\":3145728,"
                + "\"c_remark\":\"修复问题\",\"c_package_url\":\"http://api.service.example/pkg/nq.apk\"}");
        clickMenu(R.id.action_check_update);
        // Waits until the latest dialog has a custom view containing update_title, since the
        // update dialog may appear only after the check's answer arrives.
        Host.idleUntil("the update dialog", () -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.update_title) != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本：2.0（3.00MB）", ((TextView) dialog.getCustomView().findViewById(R.id.update_title)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.getCustomView().findViewById(R.id.update_desc)).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the update opens a second dialog that warns the network is not Wi-Fi;
        // confirming that one starts the download.
        MaterialDialog notWifi = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_content_network_not_wifi), notWifi.getContentView().getText().toString());
        notWifi.getActionButton(DialogAction.POSITIVE).performClick();

        // The shadow of the app's DownloadManager holds the id of the request the app enqueued.
        DownloadedFile downloads = Shadow.extract(app.getSystemService(DownloadManager.class));
        assertEquals("http://api.service.example/pkg/nq.apk", shadowOf(downloads.getRequest(downloads.id)).getUri().toString());
        // The path is set before the completion broadcast because the app's receiver then queries
        // the manager for the local file name.
        DownloadedFile.path = apk.getPath();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloads.id));
        // Clears earlier recorded activity starts so the returned intent is not left over from a
        // previous step.
        shadowOf(app).clearNextStartedActivities();
        // The deadline is fixed before waiting: if nothing starts within about 3000 ms the wait
        // ends and getNextStartedActivity gives null, which the signature test expects.
        long end = System.currentTimeMillis() + 3000;
        Host.idleUntil("the install check", () -> shadowOf(app).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
        return shadowOf(app).getNextStartedActivity();
    }

    /** A downloaded package archive as the package manager reads it; the installed app is signed "cafe". */
    private File archive(String packageName, String signature) throws IOException {
        // Each call gives the installed app the "cafe" signature again, so the comparison always
        // runs against the same value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("cafe")};
        File apk = new File(app.getExternalFilesDir(null), packageName + "-" + signature + ".apk");
        // The file holds only 100 zero bytes; the package manager shadow maps its path to the
        // PackageInfo below, so the archive contents are never parsed.
        write(apk, 100);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        return apk;
    }

    /** Taps a visible item of the toolbar's menu. */
    private void clickMenu(int id) {
        // Resets toasts first so getLatestToast after the click can only return a toast this
        // action produced.
        ShadowToast.reset();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // Fails fast if the item is hidden, because performIdentifierAction would still run a
        // hidden item's action.
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private static long sizeOf(File file) {
        // A plain file counts its length; a directory adds its children recursively; a missing
        // path gives 0, so an absent cache folder counts as empty.
        long size = file.isFile() ? file.length() : 0;
        for (File child : file.isDirectory() ? file.listFiles() : new File[0]) {
            size += sizeOf(child);
        }
        return size;
    }

    /** DownloadManager's side: the local file of the last download, which Robolectric's shadow leaves out. */
    @Implements(DownloadManager.class)
    public static class DownloadedFile extends ShadowDownloadManager {
        /**
         * Static so the test can set it and read it back for the assertion without going through
         * the shadow instance; null until update() sets it.
         */
        static String path;
        long id = -1;

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            // Keeps the id the base shadow assigned, so the test can put it in the completion
            // broadcast and query can recognise it.
            return id = super.enqueue(request);
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Only COLUMN_LOCAL_FILENAME is offered, one row per queried id: the set path for the
            // recorded id, null for any other id.
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_LOCAL_FILENAME});
            for (long queried : ((ShadowQuery) Shadow.extract(query)).getIds()) {
                cursor.addRow(new Object[]{queried == id ? path : null});
            }
            return cursor;
        }
    }
}
