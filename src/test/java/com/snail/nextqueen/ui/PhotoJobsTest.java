/*
 * Robolectric tests, with native graphics, for the photo flows: the picker and its camera tile,
 * avatar cropping, the removable viewer, a star's album, photo upload through UploadService, and
 * images shared in by other apps. MediaProvider replaces MediaStore's image table with a static
 * list of rows. setUp empties the list and registers the provider for each test, and photo()
 * writes a real JPEG to shared storage and adds its row, newest first. The picker's grid order
 * therefore follows the order in which a test creates photos. The tests drive activities with taps
 * and results, read back started intents and activity results, and use Host.request to check what
 * the server now holds.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.snail.nextqueen.Host;
import com.snail.nextqueen.R;
import com.snail.nextqueen.model.PictureBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import thirty.com.alexbbb.uploadservice.UploadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: picking, viewing, cropping and uploading photos, the album and images shared by other apps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoJobsTest {

    /** MediaStore's images: rows of _id, _data, bucket_id, bucket_display_name, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Shared by every test because it is static, so setUp must clear it. Each row's values are
         * in the order of COLUMNS.
         */
        static final List<Object[]> rows = new ArrayList<>();
        static final List<String> COLUMNS = Arrays.asList("_id", "_data", "bucket_id", "bucket_display_name");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection means all four columns, in COLUMNS order.
            projection = projection == null ? COLUMNS.toArray(new String[0]) : projection;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // A URI with fewer than four path segments asks for the whole table: every row
                // when there is no selection, otherwise the rows whose bucket_id equals args[0]. A
                // longer URI ends in an _id and matches that one row. For example,
                // external/images/media is three segments, while external/images/media/2 is four
                // and returns the row whose _id is 2.
                if (uri.getPathSegments().size() < 4 ? selection == null || row[2].equals(args[0])
                        : row[0].toString().equals(uri.getLastPathSegment())) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < values.length; i++) {
                        // Columns the provider does not hold come back as null, so the cursor
                        // still has every requested column.
                        values[i] = COLUMNS.contains(projection[i]) ? row[COLUMNS.indexOf(projection[i])] : null;
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        /** MediaStore.scanFile: Android turns a camera's file:// output into a row this way. */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // The new row's content URI is returned under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(path, "Camera"));
            return out;
        }

        static Uri add(String path, String folder) {
            // Inserts at the front so that queries list the newest first. The _id is the count
            // before insertion plus one, and bucket_id is the folder's hash code, so photos in one
            // folder share a bucket.
            rows.add(0, new Object[]{rows.size() + 1, path, String.valueOf(folder.hashCode()), folder});
            // The URI ends in the count after insertion, which equals the new row's _id. With two
            // rows, a third photo gets _id 3 and a URI ending in /3.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(rows.size()));
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Rows are added only through add, so insert returns no URI.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A real JPEG in shared storage, listed in MediaStore under its folder; noise makes it large. */
    static String photo(String folder, String name, int width, int height, boolean noise) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A plain red image compresses to a small JPEG.
        bitmap.eraseColor(Color.RED);
        if (noise) {
            // Random(1) gives the same noise every run. Random ARGB pixels barely compress, which
            // is why the 600 by 800 noisy photo in the upload test comes out above 512000 bytes.
            bitmap.setPixels(new Random(1).ints(width * height).toArray(), 0, width, 0, 0, width, height);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the file as large as the content allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        MediaProvider.add(file.getAbsolutePath(), folder);
        return file.getAbsolutePath();
    }

    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        // Registers the provider under the media authority, which MediaStore's image URIs use, so
        // both the app and the tests resolve image URIs through MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** A row of a list or grid, laid out (the picker's camera tile is the first). */
    static View tile(AbsListView grid, int i) {
        // Measures and lays out the view at a fixed 1080 by 1600 with EXACTLY specs. Without a
        // layout pass the grid would have no child views to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        return grid.getChildAt(i);
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tb_title)).getText().toString();
    }

    /** The confirm or send button in the action bar. */
    static View actionButton(Activity activity) {
        // Finds the first view in the window with android.R.id.text1, which on these screens is
        // the action bar's confirm or send button.
        return activity.getWindow().getDecorView().findViewById(android.R.id.text1);
    }

    static Activity caller() {
        // A bare started Activity, used as the context for the screens' createIntent methods.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the middle of the photo on the viewer's current page. */
    static void tapPhoto(GalleryViewerActivity viewer) {
        // instantiateItem returns the page fragment the adapter already holds for the current
        // position, which gives access to its view.
        View page = ((Fragment) viewer.pagerAdapter.instantiateItem(viewer.mViewPager, viewer.currentPage)).getView();
        ImageView photo = (ImageView) page.findViewById(R.id.gallery_item_photo);
        // Waits until the image is loaded, so the tap lands on a photo that has a drawable.
        Host.idleUntil("the photo", () -> photo.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        // A down and an up 50 ms apart at the centre make a single tap. The one-second idle that
        // follows lets any delayed tap handling run.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static List<MaterialDialog> shown(String title) {
        // Collects every MaterialDialog ever shown with this exact title, in the order they were
        // shown. Tests count them to tell one upload attempt from the next.
        List<MaterialDialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && title.equals(((MaterialDialog) dialog).getTitleView().getText().toString())) {
                dialogs.add((MaterialDialog) dialog);
            }
        }
        return dialogs;
    }

    /** Starts the upload service the app asked for, as Android would. */
    static UploadService runUploadService() {
        // Takes the next service the app asked to start and asserts that it is UploadService. It
        // then creates the service and runs onStartCommand with flags 0 and start id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1).get();
    }

    static JSONArray posts(int starId) throws IOException {
        // Up to 100 of the star's posts. The tests read index 0 as the newest post.
        return Host.request("activity/list", "limit=100&star_id=" + starId).getJSONObject("data").getJSONArray("list");
    }

    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // readAllBytes reads the whole response.
            return in.readAllBytes();
        }
    }

    @Test
    public void pickerListsFoldersSelectsUpToTheMaximumAndReturnsThePaths() throws Exception {
        String a = photo("DCIM", "a.jpg", 64, 48, false);
        String b = photo("DCIM", "b.jpg", 64, 48, false);
        photo("Shots", "c.jpg", 48, 64, false);
        // Select mode with a maximum of two photos and a already selected.
        GalleryActivity gallery = Host.launch(GalleryActivity.createSelectIntent(caller(), false, 2,
                new ArrayList<>(Arrays.asList(a))));
        GridView grid = (GridView) gallery.findViewById(R.id.grid_view);
        // Four tiles: the camera tile and three photos.
        Host.idleUntil("the photos", () -> grid.getCount() == 4);
        TextView bucket = (TextView) gallery.findViewById(R.id.bucket_name);
        assertEquals("所有图片", bucket.getText().toString());

        // the camera tile, then c, b, a; a was selected before
        tile(grid, 2).performClick();
        tile(grid, 1).performClick();
        Host.idleUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());

        bucket.performClick();
        // The folder choice opens as a popup window whose content is a list with three entries.
        // Entry 1 is the Shots folder.
        ListView folders = (ListView) shadowOf(gallery.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, folders.getCount());
        folders.performItemClick(null, 1, 1);
        // Two tiles once Shots is chosen: the camera tile and c.
        Host.idleUntil("the Shots folder", () -> grid.getCount() == 2);
        assertEquals("Shots", bucket.getText().toString());

        gallery.findViewById(R.id.preview_btn).performClick();
        Intent preview = shadowOf(gallery).getNextStartedActivity();
        assertEquals(GalleryViewerActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getParcelableArrayListExtra("pictures").size());
        // Confirming returns the selected paths in the order they were selected, a before b.
        actionButton(gallery).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(Arrays.asList(a, b), shadowOf(gallery).getResultIntent().getStringArrayListExtra("select_result"));

        // the camera tile: the capture joins the selection
        GalleryActivity camera = Host.launch(GalleryActivity.createSelectIntent(caller(), false, 9, null));
        tile((GridView) camera.findViewById(R.id.grid_view), 0).performClick();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent's output URI must resolve through MediaProvider to a row. Its _data
        // path is what the picker is expected to return once the camera reports success.
        Cursor row = camera.getContentResolver().query((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(row.getString(0)), shadowOf(camera).getResultIntent().getStringArrayListExtra("select_result"));
        row.close();
    }

    @Test
    public void avatarModeCropsOnePhotoToASquareOrToastsOnAnUnreadableOne() throws Exception {
        String a = photo("DCIM", "a.jpg", 400, 300, false);
        // Avatar mode: only one photo can be picked, and it goes through the crop screen.
        GalleryActivity gallery = Host.launch(GalleryActivity.createIntent(caller(), true));
        GridView grid = (GridView) gallery.findViewById(R.id.grid_view);
        // Two tiles: the camera tile and a.
        Host.idleUntil("the photos", () -> grid.getCount() == 2);
        tile(grid, 1).performClick();

        CropImageActivity crop = Host.startNext(gallery);
        assertEquals(Uri.fromFile(new File(a)), crop.getIntent().getData());
        Host.idleUntil("the image in the crop frame", () -> crop.mCropBtnDrawer.getVisibility() == View.VISIBLE);
        ImageView image = (ImageView) crop.mCropImageDrawer.getChildAt(0);
        // For the 400 by 300 photo, a left rotation makes the drawable's height equal the old
        // width, 400, and a right rotation restores it.
        int width = image.getDrawable().getIntrinsicWidth();
        crop.findViewById(R.id.rotate_left).performClick();
        assertEquals(width, image.getDrawable().getIntrinsicHeight());
        crop.findViewById(R.id.rotate_right).performClick();
        assertEquals(width, image.getDrawable().getIntrinsicWidth());
        actionButton(crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("image-path");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped, bounds);
        // The crop is saved as a square file larger than 100 pixels on each side.
        assertTrue(bounds.outWidth > 100);
        assertEquals(bounds.outWidth, bounds.outHeight);

        // The gallery forwards the crop's path as its own result, with need_cleanup set so the
        // caller knows the file is a temporary copy.
        Host.deliverResult(gallery, crop);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(cropped, shadowOf(gallery).getResultIntent().getStringExtra("image-path"));
        assertTrue(shadowOf(gallery).getResultIntent().getBooleanExtra("need_cleanup", false));

        File broken = new File(Environment.getExternalStorageDirectory(), "broken.jpg");
        // A file with the .jpg name whose bytes are not an image. The crop screen must finish on
        // its own and show the load-failure toast.
        Files.write(broken.toPath(), "not an image".getBytes());
        CropImageActivity failed = Host.launch(CropImageActivity.createIntent(caller(), Uri.fromFile(broken)));
        Host.idleUntil("the crop to finish", failed::isFinishing);
        assertEquals("图片加载失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removableViewerShowsCaptionsDeletesAfterConfirmAndReturnsTheRest() throws Exception {
        ArrayList<PictureBody> pictures = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            PictureBody body = new PictureBody();
            body.setWholeURL(Uri.fromFile(new File(photo("DCIM", name, 64, 48, false))).toString());
            pictures.add(body);
        }
        // Opens the viewer on index 1 of three pictures, with one caption per picture, in
        // removable mode.
        GalleryViewerActivity viewer = Host.launch(GalleryViewerActivity.createIntentRemovable(caller(), 1, pictures,
                new ArrayList<>(Arrays.asList("one", "two", "three")), true));
        assertEquals("2/3", title(viewer));
        assertTrue(Host.visibleTexts(viewer.getWindow().getDecorView()).contains("two"));

        // Menu item 1 is delete, and it asks for confirmation first.
        shadowOf(viewer).clickMenuItem(1);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除这张图片吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After page 2 is deleted, the viewer stays at index 1, which is now the last picture, so
        // it shows c as 2 of 2 with caption three.
        assertEquals("2/2", title(viewer));
        assertTrue(Host.visibleTexts(viewer.getWindow().getDecorView()).contains("three"));

        // the last page goes, then the one left: the viewer closes with none
        shadowOf(viewer).clickMenuItem(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/1", title(viewer));
        assertTrue(Host.visibleTexts(viewer.getWindow().getDecorView()).contains("one"));
        shadowOf(viewer).clickMenuItem(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting the only picture left closes the viewer and returns an empty imageUrls list.
        assertTrue(viewer.isFinishing());
        assertTrue(shadowOf(viewer).getResultIntent().getParcelableArrayListExtra("imageUrls").isEmpty());
    }

    @Test
    public void albumShowsAStarsContestPhotosAndOpensTheViewerOrOffersARetry() throws Exception {
        // Star 107's contest pictures, read the same way the album is expected to show them.
        JSONArray pictures = Host.request("user/getContestPics", "star_id=107").getJSONObject("data").getJSONArray("list");
        int count = pictures.size();
        for (int i = 0; i < count; i++) {
            // the viewer reads a picture's size through the ContentResolver, which Robolectric leaves to us
            String url = pictures.getJSONObject(i).getString("url");
            // Each picture's bytes are downloaded once and registered with the ContentResolver
            // under its URL, so the viewer can read the picture's size.
            byte[] bytes = download(url);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(Uri.parse(url), () -> new java.io.ByteArrayInputStream(bytes));
        }
        AlbumActivity album = Host.launch(AlbumActivity.createIntent(caller(), "唐薇", 107));
        assertEquals("唐薇的相册", title(album));
        // The adapter is set only after the load, so waiting for it means the grid holds every
        // picture.
        Host.idleUntil("the photos", () -> album.gridView.getAdapter() != null);
        assertEquals(count, album.gridView.getCount());
        assertEquals(View.GONE, album.failedAndRetry.getVisibility());

        // Tile 1 is the second picture, so the viewer opens on page 2.
        tile(album.gridView, 1).performClick();
        GalleryViewerActivity viewer = Host.startNext(album);
        assertEquals("2/" + count, title(viewer));
        // A single tap on the photo closes the viewer.
        tapPhoto(viewer);
        assertTrue(viewer.isFinishing());

        // A star id with no album shows the retry view and hides the grid.
        AlbumActivity missing = Host.launch(AlbumActivity.createIntent(caller(), "", 999999));
        Host.idleUntil("the failure", () -> missing.failedAndRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, missing.gridView.getVisibility());
    }

    @Test
    public void starPostsTextWithPickedPhotosCompressedThroughTheUploadService() throws Exception {
        Host.signIn("13800000107");
        String small = photo("DCIM", "small.jpg", 64, 48, false);
        String big = photo("DCIM", "big.jpg", 600, 800, true);
        photo("DCIM", "x1.jpg", 64, 48, false);
        photo("DCIM", "x2.jpg", 64, 48, false);
        // The noisy photo must exceed the 512000-byte limit, so that the upload has to compress
        // it.
        assertTrue(new File(big).length() > 512000);
        int before = posts(107).size();

        PhotoUploadActivity upload = Host.launch(PhotoUploadActivity.createIntent(caller(), true, 107));
        View send = actionButton(upload);
        // Send stays disabled until there is both text and a photo.
        assertFalse(send.isEnabled());

        // the first cell opens the picker; x2, x1, big and small fill the grid
        upload.gridLayout.getChildAt(0).performClick();
        GalleryActivity gallery = Host.startNext(upload);
        GridView grid = (GridView) gallery.findViewById(R.id.grid_view);
        Host.idleUntil("the photos", () -> grid.getCount() == 5);
        // Tiles 1 to 4 are x2, x1, big and small, newest first.
        for (int i = 1; i <= 4; i++) {
            tile(grid, i).performClick();
        }
        actionButton(gallery).performClick();
        Host.deliverResult(upload, gallery);
        assertEquals(4, upload.photoPaths.size());

        // a long press removes x2, the viewer x1
        upload.gridLayout.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(3, upload.photoPaths.size());
        // The first cell is now x1. Tapping it opens the viewer, where x1 is deleted. The viewer's
        // result then updates the list.
        upload.gridLayout.getChildAt(0).performClick();
        GalleryViewerActivity viewer = Host.startNext(upload);
        shadowOf(viewer).clickMenuItem(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        viewer.finish();
        Host.deliverResult(upload, viewer);
        assertEquals(Arrays.asList(big, small), upload.photoPaths);

        assertFalse(send.isEnabled());
        ((EditText) upload.findViewById(R.id.upload_text)).setText("今天的新照片");
        assertTrue(send.isEnabled());
        send.performClick();
        // resultIntent is set once the picked photos are compressed.
        Host.idleUntil("the compressed photos", () -> upload.resultIntent != null);
        // The big photo is replaced by a new compressed file; the user's original is not modified.
        File compressed = new File(upload.photoFiles.get(0));
        assertTrue(compressed.exists() && !compressed.getPath().equals(big));
        // The upload runs only once the service the app asked for is started.
        runUploadService();
        Host.idleUntil("the upload's end", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        JSONArray posts = posts(107);
        assertEquals(before + 1, posts.size());
        assertEquals("今天的新照片", posts.getJSONObject(0).getString("c_remark"));
        JSONArray pics = posts.getJSONObject(0).getJSONArray("pic_all");
        assertEquals(2, pics.size());
        byte[] served = download(pics.getJSONObject(0).getString("url"));
        // The served copy fits within 512000 bytes at the same 600-pixel width, so quality was
        // lowered while the image size stayed the same.
        assertTrue(served.length <= 512000);
        assertEquals(600, BitmapFactory.decodeByteArray(served, 0, served.length).getWidth());
        // The small photo was already under the limit and is uploaded byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(small).toPath()), download(pics.getJSONObject(1).getString("url"))));

        // the compressed copy leaves the app's folder, the user's photos stay
        Host.idleUntil("the temp files' removal", () -> !compressed.exists());
        assertTrue(new File(big).exists() && new File(small).exists());
    }

    @Test
    public void failedUploadOffersRetryRewriteAndAbandonAndCancelStopsIt() throws Exception {
        Host.signIn("13800000301");
        String photo = photo("DCIM", "a.jpg", 64, 48, false);
        // Not a star's upload: star id 0 and one preset photo, so the text field stays hidden.
        PhotoUploadActivity upload = Host.launch(PhotoUploadActivity.createIntent(caller(), false, 0,
                new ArrayList<>(Arrays.asList(photo))));
        assertEquals(View.GONE, upload.uploadText.getVisibility());
        View send = actionButton(upload);

        // cancelled while it waits for the service: nothing is sent
        send.performClick();
        Host.idleUntil("the upload dialog", () -> shown("正在上传…").size() == 1);
        // Cancels while the request waits for the service. The service then stops itself without
        // sending.
        shown("正在上传…").get(0).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(shown("正在上传…").get(0).isShowing());
        UploadService cancelled = runUploadService();
        Host.idleUntil("the cancelled upload's end", () -> shadowOf(cancelled).isStoppedBySelf());
        long stopped = System.currentTimeMillis();
        // Waits one second of wall-clock time, so that a late answer from the cancelled upload
        // would have had time to open an error dialog.
        Host.idleUntil("an answer it might parse", () -> System.currentTimeMillis() > stopped + 1000);
        assertEquals(0, shown("上传失败").size());

        send.performClick();
        Host.idleUntil("the second upload", () -> shown("正在上传…").size() == 2);
        runUploadService();
        Host.idleUntil("the error", () -> shown("上传失败").size() == 1);
        // The server refuses this user's upload, and its message becomes the error dialog's
        // content.
        assertEquals("只有星光小姐可以上传照片", shown("上传失败").get(0).getContentView().getText().toString());
        // all bytes were sent before the answer: busy, and too late to cancel
        View bar = shown("正在上传…").get(1).getCustomView().findViewById(R.id.progress_bar);
        // When the answer arrives, every byte has been sent: the bar turns indeterminate and
        // cancel is disabled.
        assertTrue(((ProgressBar) bar).isIndeterminate());
        assertFalse(shown("正在上传…").get(1).getActionButton(DialogAction.NEGATIVE).isEnabled());

        // The positive button retries with the same progress dialog, which needs another service
        // start.
        shown("上传失败").get(0).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(shown("正在上传…").get(1).isShowing());
        runUploadService();
        Host.idleUntil("the retry's error", () -> shown("上传失败").size() == 2);
        // The neutral button closes the error but keeps the screen open, so the user can edit and
        // send again.
        shown("上传失败").get(1).getActionButton(DialogAction.NEUTRAL).performClick();
        assertFalse(upload.isFinishing());

        send.performClick();
        Host.idleUntil("the third upload", () -> shown("正在上传…").size() == 3);
        runUploadService();
        Host.idleUntil("the third error", () -> shown("上传失败").size() == 3);
        // The negative button abandons the upload and finishes the screen with RESULT_CANCELED.
        shown("上传失败").get(2).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(upload).getResultCode());
    }

    static Intent share(Uri... images) {
        // One image makes an ACTION_SEND with a single EXTRA_STREAM. Two or more make an
        // ACTION_SEND_MULTIPLE with a list of URIs.
        Intent intent = new Intent(images.length == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg");
        if (images.length == 1) {
            return intent.putExtra(Intent.EXTRA_STREAM, images[0]);
        }
        return intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(images)));
    }

    /** Our activity as the system offers it for a share: only while it is enabled. */
    static ShareProxyActivity shareTo(Intent intent) {
        // Asks the package manager which activities handle the share. It returns null when
        // ShareProxyActivity is not among them, which happens while the activity is disabled.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.name.equals(ShareProxyActivity.class.getName())) {
                // Launches the activity that matched, explicitly, with the share's action, type
                // and extras.
                return Host.launch(new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name));
            }
        }
        return null;
    }

    @Test
    public void sharedImagesGoToAnApprovedStarOrAnAgentsChosenStarAfterLogin() throws Exception {
        String a = photo("DCIM", "a.jpg", 64, 48, false);
        String b = photo("DCIM", "b.jpg", 64, 48, false);
        // a was created first, so its row has _id 1. The share therefore mixes a content URI with
        // b's file URI.
        Uri contentA = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        Uri fileB = Uri.fromFile(new File(b));
        // With no login the share target is not offered.
        assertNull(shareTo(share(contentA)));

        // an agent logs in: the share target appears
        Activity login = Host.launch(LoginStuffActivity.createIntent(caller(), 1));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000202");
        login.findViewById(R.id.btn_verifi_code_get).performClick();
        // Waits until the server has issued a code for this phone, then enters that code.
        Host.idleUntil("the code", () -> Host.api().lastCode("13800000202") != null);
        ((EditText) login.findViewById(R.id.et_verifi_code)).setText(Host.api().lastCode("13800000202"));
        login.findViewById(R.id.btn_login).performClick();
        Host.idleUntil("the login", login::isFinishing);

        ShareProxyActivity proxy = shareTo(share(contentA, fileB));
        Host.idleUntil("the agent's stars", () -> proxy.shareStarListView.getAdapter() != null);
        // The agent's stars, in the order the list shows them.
        assertEquals(Arrays.asList("宋雅琪", "沈可欣"), Host.visibleTexts(proxy.shareStarListView));
        tile(proxy.shareStarListView, 0).performClick();
        // Picking the first star opens the upload with both shares resolved to file paths: the
        // content URI through MediaProvider's _data column, and the file URI directly.
        PhotoUploadActivity upload = Host.startNext(proxy);
        assertEquals(Arrays.asList(a, b), upload.photoPaths);
        // Star 109 is the one picked in the list, so the new post must appear under that id.
        int before = posts(109).size();
        upload.uploadText.setText("经纪人代传");
        actionButton(upload).performClick();
        Host.idleUntil("the compressed photos", () -> upload.resultIntent != null);
        runUploadService();
        Host.idleUntil("the upload's end", upload::isFinishing);
        assertEquals(before + 1, posts(109).size());
        assertEquals("经纪人代传", posts(109).getJSONObject(0).getString("c_remark"));

        // logging out removes the share target; without a login a share only toasts
        proxy.getNqApplication().logout();
        assertNull(shareTo(share(contentA)));
        ShareProxyActivity guest = Host.launch(share(contentA).setClass(caller(), ShareProxyActivity.class));
        assertTrue(guest.isFinishing());
        assertEquals("分享的图片无效", ShadowToast.getTextOfLatestToast());

        // a star in review gets the toast, an approved star goes to her own upload
        Host.signIn("13800000106");
        // A star still under review is refused with a toast.
        ShareProxyActivity review = Host.launch(share(fileB).setClass(caller(), ShareProxyActivity.class));
        Host.idleUntil("the review toast", review::isFinishing);
        assertEquals("审核通过后才能分享照片", ShadowToast.getTextOfLatestToast());
        Host.signIn("13800000107");
        ShareProxyActivity star = Host.launch(share(fileB).setClass(caller(), ShareProxyActivity.class));
        Host.idleUntil("the star's upload", star::isFinishing);
        // An approved star skips the star list and gets her own upload screen, with her star id
        // and b's path.
        Intent own = shadowOf(star).getNextStartedActivity();
        assertEquals(PhotoUploadActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(107, own.getIntExtra("star_id", 0));
        assertEquals(Arrays.asList(b), own.getStringArrayListExtra("photo_files"));
    }
}
