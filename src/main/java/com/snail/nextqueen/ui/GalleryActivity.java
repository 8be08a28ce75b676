package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.DisplayUtils;
import com.snail.nextqueen.log.ImagePicker;
import com.snail.nextqueen.log.LocalMediaQueryHandler;
import com.snail.nextqueen.log.MediaBucketQueryHandler;
import com.snail.nextqueen.model.MediaBucket;
import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.ui.adapter.CameraAdapter;
import com.snail.nextqueen.ui.adapter.GalleryAdapter;
import com.snail.nextqueen.ui.adapter.MediaSelectionChecker;
import com.snail.nextqueen.ui.adapter.ResultListener;
import com.snail.nextqueen.ui.scroll.ImageScrollListener;
import com.snail.nextqueen.ui.widget.BucketListPopupWindow;
import com.snail.nextqueen.ui.widget.OnBucketSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片选择。
 * 多选模式（createSelectIntent）返回 "select_result"；头像模式（createIntent）只选一张，
 * 需要裁剪时先进 CropImageActivity，返回 "image-path" 和 "need_cleanup"。
 */
public class GalleryActivity extends BaseActivity implements MediaSelectionChecker, ResultListener,
        OnBucketSelectedListener, View.OnClickListener {

    GridView gridView;
    View emptyView;
    TextView mBucketView;
    private View previewBtn;
    private View bottomBar;

    GalleryAdapter adapter;
    MediaBucket currentBucket;
    private List<MediaBucket> buckets;

    private LocalMediaQueryHandler mediaQueryHandler;

    /**
     * Avatar mode: one photo, returned by path instead of a list.
     */
    private boolean singleMode;
    private boolean crop;
    private int maxCount;

    public static Intent createIntent(Context context, boolean crop) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("single", true);
        intent.putExtra("crop", crop);
        intent.putExtra("max", 1);
        return intent;
    }

    public static Intent createSelectIntent(Context context, boolean hideCheckbox, int max, ArrayList<String> preselected) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("hide_checkbox", hideCheckbox);
        intent.putExtra("max", max);
        intent.putStringArrayListExtra("preselected", preselected);
        return intent;
    }

    /**
     * The picked (or cropped) file of the avatar mode, or null.
     */
    public static String getResultPath(Intent data) {
        return data == null ? null : data.getStringExtra("image-path");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setTitleRes(R.string.gallery_title);

        singleMode = getIntent().getBooleanExtra("single", false);
        crop = getIntent().getBooleanExtra("crop", false);
        maxCount = getIntent().getIntExtra("max", 1);

        gridView = (GridView) findViewById(R.id.grid_view);
        emptyView = findViewById(R.id.empty_view);
        mBucketView = (TextView) findViewById(R.id.bucket_name);
        previewBtn = findViewById(R.id.preview_btn);
        bottomBar = findViewById(R.id.bottom_bar);

        adapter = new GalleryAdapter(this, singleMode || getIntent().getBooleanExtra("hide_checkbox", false),
                this, this, maxCount);
        ArrayList<String> preselected = getIntent().getStringArrayListExtra("preselected");
        if (preselected != null) {
            adapter.getSelectedPaths().addAll(preselected);
        }
        // The grid has 3 columns (activity_gallery) with no spacing, so the camera tile is a third wide.
        int itemSize = DisplayUtils.getScreenWidth(this) / 3;
        gridView.setAdapter(new CameraGalleryAdapter(new CameraAdapter(this, itemSize, maxCount, this), adapter));
        gridView.setOnScrollListener(new ImageScrollListener(this));

        mBucketView.setOnClickListener(new GalleryBucketClickListener(this));
        previewBtn.setOnClickListener(new GalleryPreviewClickListener(this));
        previewBtn.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        emptyView.setOnClickListener(new GalleryReloadClickListener(this));

        mediaQueryHandler = new LocalMediaQueryHandler(this);
        MediaBucketQueryHandler bucketQueryHandler = new MediaBucketQueryHandler(this);
        bucketQueryHandler.setCallback(new GalleryBucketCallback(this));
        bucketQueryHandler.startQuery(0, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!singleMode) {
            getMenuInflater().inflate(R.menu.cropper_menu, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_confirm);
            menuItem.setActionView(R.layout.action_bar_right_btn);
            Button button = (Button) menuItem.getActionView().findViewById(android.R.id.text1);
            button.setText(R.string.confirm);
            button.setOnClickListener(this);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The confirm button: returns the selection.
     */
    @Override
    public void onClick(View v) {
        finishWithSelection();
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", new ArrayList<String>(adapter.getSelectedPaths()));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * "All photos" comes first and is selected at once.
     */
    final void showBuckets(List<MediaBucket> buckets) {
        this.buckets = buckets;
        mBucketView.setTag(buckets.get(0));
        mBucketView.post(new GalleryBucketTagRunnable(this));
    }

    final void selectBucket(MediaBucket bucket) {
        currentBucket = bucket;
        mBucketView.setTag(bucket);
        mBucketView.setText(bucket.getBucketName());
        loadMedia(bucket, true);
    }

    @Override
    public void onBucketSelected(MediaBucket bucket) {
        selectBucket(bucket);
    }

    /**
     * The all-photos bucket has a null id and queries every image.
     */
    final void loadMedia(MediaBucket bucket, boolean toTop) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] selectionArgs = null;
        if (bucket != null && bucket.getBucketId() != null) {
            selection = MediaStore.Images.Media.BUCKET_ID + "=?";
            selectionArgs = new String[]{bucket.getBucketId()};
        }
        mediaQueryHandler.cancelOperation(0);
        mediaQueryHandler.setCallback(new GalleryMediaLoadCallback(this, uri));
        mediaQueryHandler.startQuery(0, null, uri, new String[]{BaseColumns._ID, MediaStore.Images.Media.DATA},
                selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (toTop) {
            gridView.setSelection(0);
        }
    }

    final void bucketViewClicked() {
        if (buckets == null) {
            return;
        }
        BucketListPopupWindow popupWindow = new BucketListPopupWindow(this, buckets, this);
        popupWindow.setAnimationStyle(R.style.popupWindowAnimation);
        popupWindow.setOnDismissListener(new GalleryPopupDismissListener(this));
        // Dims the grid behind the popup; GalleryPopupDismissListener restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(bottomBar, Gravity.BOTTOM | Gravity.LEFT, 0, bottomBar.getHeight());
    }

    final void previewBtnClicked() {
        ArrayList<String> paths = adapter.getSelectedPaths();
        if (paths.isEmpty()) {
            return;
        }
        ArrayList<PictureBody> pictures = new ArrayList<PictureBody>();
        for (String path : paths) {
            PictureBody body = new PictureBody();
            body.setWholeURL(Uri.fromFile(new File(path)).toString());
            pictures.add(body);
        }
        startActivity(GalleryViewerActivity.createIntent(this, 0, pictures, null));
    }

    @Override
    public boolean canSelectMore() {
        return adapter.getSelectedPaths().size() < maxCount;
    }

    @Override
    public void onResult(ArrayList<String> selectedMedia) {
        // Avatar mode leaves as soon as one photo is picked.
        if (singleMode && !selectedMedia.isEmpty()) {
            pickSingle(selectedMedia.get(0), false);
        }
    }

    /**
     * cleanup tells the caller the file is the app's own and may be deleted after use.
     */
    private void pickSingle(String path, boolean cleanup) {
        if (crop) {
            startActivityForResult(CropImageActivity.createIntent(this, Uri.fromFile(new File(path))), 2);
        } else {
            Intent data = new Intent();
            data.putExtra("image-path", path);
            data.putExtra("need_cleanup", cleanup);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // 拍照返回
            if (resultCode == RESULT_OK && ImagePicker.getCameraPath() != null) {
                if (singleMode) {
                    pickSingle(ImagePicker.getCameraPath(), true);
                } else {
                    adapter.getSelectedPaths().add(ImagePicker.getCameraPath());
                    finishWithSelection();
                }
            }
        } else if (requestCode == 2) {
            // 裁剪返回：裁剪出的文件是临时文件，用完由调用方清理
            if (resultCode == RESULT_OK && data != null) {
                Intent result = new Intent();
                result.putExtra("image-path", data.getStringExtra("image-path"));
                result.putExtra("need_cleanup", true);
                setResult(RESULT_OK, result);
                finish();
            } else {
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The camera tile first, then the photos; each keeps its own views.
     */
    static class CameraGalleryAdapter extends BaseAdapter {
        private final CameraAdapter camera;
        private final GalleryAdapter gallery;

        CameraGalleryAdapter(CameraAdapter camera, GalleryAdapter gallery) {
            this.camera = camera;
            this.gallery = gallery;
        }

        @Override
        public int getCount() {
            return 1 + gallery.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? camera.getItem(0) : gallery.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return position == 0 ? camera.getView(0, convertView, parent)
                    : gallery.getView(position - 1, convertView, parent);
        }

        // The grid follows the photo adapter's notifyDataSetChanged.
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            gallery.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            gallery.unregisterDataSetObserver(observer);
        }
    }
}
