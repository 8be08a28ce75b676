/*
 * Screen where the user picks up to nine photos, shown in a fixed grid, and uploads them. With
 * text it sends an activity post; without text it sends contest pictures. photoPaths is the single
 * list behind the grid cells, the context menu, the send button and the result intent. The gallery
 * picker (request 1) and the viewer (request 2) replace it as a whole. refreshPhotoGrid needs
 * sendButton, which is first set in onCreateOptionsMenu, so the grid is first filled there. Every
 * finish starts a background cleanup of temporary files.
 */
package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ExternalStorageUtil;
import com.snail.nextqueen.log.DisplayUtils;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.DummyResponse;
import com.snail.nextqueen.network.bean.StarActivityUpload;
import com.snail.nextqueen.network.bean.StarContestPicsUpload;
import com.snail.nextqueen.network.bean.base.BaseUpload;
import com.snail.nextqueen.ui.dialog.UploadProgressDialog;
import com.snail.nextqueen.ui.widget.SquaredImageView;

import com.analytics.agent.PageTracker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import thirty.com.alexbbb.uploadservice.UploadCallback;

/**
 * 图片上传
 */
public class PhotoUploadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This is both the number of grid cells built and the selection limit passed to the gallery.
     */
    private static final int MAX_IMAGE_SIZE = 9;
    private final String TAG = Logger.getClassTag(PhotoUploadActivity.class);
    @InjectView(R.id.upload_gridlayout)
    GridLayout gridLayout;
    @InjectView(R.id.upload_text)
    EditText uploadText;
    /**
     * Local file paths in display order. The path at index i is drawn in grid cell i.
     */
    ArrayList<String> photoPaths = new ArrayList<String>();
    List<String> photoFiles = new ArrayList<String>();
    /**
     * Read by updateSendButton. In text mode, sending needs it true.
     */
    boolean hasText;
    private Picasso imageLoader;
    private Button sendButton;
    private Timer keyboardTimer;

    UploadCallback uploadCallback = new PhotoUploadListener(this, DummyResponse.class);
    /**
     * Filled by submitUpload with the photo paths and upload id, plus text and time in text mode.
     */
    Intent resultIntent;
    private boolean withText;
    BaseUpload uploadRequest;

    UploadProgressDialog uploadDialog;
    private int starId;

    public static Intent createIntent(Context context, boolean withText, int starId) {
        Intent intent = new Intent(context, PhotoUploadActivity.class);
        intent.putExtra("with_text", withText);
        // A starId of 0 leaves the extra out, so onCreate falls back to the current user's id.
        if (starId != 0) {
            intent.putExtra("star_id", starId);
        }
        return intent;
    }

    public static Intent createIntent(Context context, boolean withText, int starId, ArrayList<String> imageUrls) {
        Intent intent = createIntent(context, withText, starId);
        // Preselected paths become photoPaths in onCreate. They are drawn only once
        // refreshPhotoGrid runs.
        intent.putStringArrayListExtra("photo_files", imageUrls);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_upload_layout);
        Intent intent = getIntent();
        // A missing extra means text mode.
        withText = intent.getBooleanExtra("with_text", true);
        // For example, createIntent(ctx, false, 0) leaves no star_id, and starId becomes
        // getUserId().
        starId = intent.getIntExtra("star_id", getUserId());
        ArrayList<String> imageUrls = intent.getStringArrayListExtra("photo_files");
        if (imageUrls != null) {
            photoPaths.addAll(imageUrls);
        }

        setTitleRes(withText ? R.string.user_photo_upload_title_activity : R.string.user_photo_upload_title_joingame);
        ButterKnife.inject(this);
        imageLoader = Picasso.with(this);
        initUploadViews();
    }


    /**
     * Sets up the text box and builds all MAX_IMAGE_SIZE grid cells once.
     */
    private void initUploadViews() {
        if (withText) {
            uploadText.setFocusable(true);
            uploadText.setFocusableInTouchMode(true);
            uploadText.requestFocus();
            uploadText.addTextChangedListener(new PhotoUploadTextWatcher(this));
        } else {
            uploadText.setVisibility(View.GONE);
        }


        int column = getResources().getInteger(R.integer.upload_gridlayout_column_count);
        final int margin = getResources().getDimensionPixelOffset(R.dimen.upload_margin);
        final int spacing = getResources().getDimensionPixelSize(R.dimen.upload_spacing);
        // The screen width minus both outer margins and the gaps between columns, split across the
        // columns with integer division. With width 1080, margin 30, spacing 15 and 3 columns:
        // (1080 - 60 - 30) / 3 = 330.
        final int squareSize = (DisplayUtils.getScreenWidth(this) -
                margin * 2 - spacing * (column - 1)) / column;

        for (int i = 0; i < MAX_IMAGE_SIZE; i++) {
            SquaredImageView imageView = new SquaredImageView(this);
            // Long-pressing a cell goes to onCreateContextMenu, which offers delete only on photo
            // cells.
            registerForContextMenu(imageView);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = squareSize;
            // The last cell of each row gets no right gap. With 3 columns, i = 2 gives (2 + 1) % 3
            // == 0, so its right margin is 0.
            params.setMargins(0, 0, (i + 1) % column == 0 ? 0 : spacing, spacing);
            if (i == 0) {
                imageView.setImageResource(R.drawable.ic_photo_add);
            }
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(this);
            gridLayout.addView(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleKeyboard();
        PageTracker.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (keyboardTimer != null) {
            // Stops the pending keyboard task so it cannot fire after the screen is paused.
            keyboardTimer.cancel();
        }
        PageTracker.onPageEnd(TAG);
    }

    private void scheduleKeyboard() {
        String text = uploadText.getText().toString().trim();
        if (text.length() == 0) {
            // Runs only while the text is empty, which is always the case when withText is false.
            // The task fires after 200 ms on a Timer thread, which onPause ends.
            keyboardTimer = new Timer();
            keyboardTimer.schedule(new PhotoUploadKeyboardTask(this), 200);
        }
    }

    /**
     * Clears all nine cells, loads each path into its own cell, then puts the add icon in the
     * first free cell. Three photos fill cells 0 to 2 and put the icon in cell 3. Nine photos
     * leave no icon.
     */
    private void refreshPhotoGrid() {
        // Called first. It dereferences sendButton, so this method must not run before
        // onCreateOptionsMenu.
        updateSendButton();

        for (int i = 0; i < MAX_IMAGE_SIZE; i++) {
            final SquaredImageView imageView = (SquaredImageView) gridLayout.getChildAt(i);
            imageView.setImageDrawable(null);
        }

        final int imageSize = photoPaths.size();
        for (int i = 0; i < imageSize; i++) {
            final SquaredImageView imageView = (SquaredImageView) gridLayout.getChildAt(i);
            // @formatter:off
            imageLoader.load(new File(photoPaths.get(i)))
                    .error(R.drawable.default_placeholder)
                    .fit()
                    .centerCrop()
                    .noFade()
                    .tag(this)
                    .into(imageView);
            // @formatter:on
        }

        if (imageSize < MAX_IMAGE_SIZE) {
            ((SquaredImageView) gridLayout.getChildAt(imageSize)).setImageResource(R.drawable.ic_photo_add);
        }
    }

    @Override
    public void onClick(View v) {
        // A photo cell opens the removable viewer at its index with file URIs as request 2. The
        // cell right after the photos is the add cell and opens the gallery as request 1. Empty
        // cells beyond it do nothing.
        if (gridLayout.indexOfChild(v) < photoPaths.size()) {
            ArrayList<PictureBody> urls = new ArrayList<PictureBody>();
            for (String path : photoPaths) {
                PictureBody pictureBody = new PictureBody();
                pictureBody.setWholeURL(Uri.fromFile(new File(path)).toString());
                urls.add(pictureBody);
            }
            startActivityForResult(GalleryViewerActivity.createIntentRemovable(this,
                    gridLayout.indexOfChild(v), urls, null, true), 2);
        } else if (gridLayout.indexOfChild(v) == photoPaths.size()) {
            startActivityForResult(GalleryActivity.createSelectIntent(this, false,
                    MAX_IMAGE_SIZE, photoPaths), 1);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (gridLayout.indexOfChild(v) < photoPaths.size()) {
            // The item id is the cell index, which onContextItemSelected uses as the list index.
            menu.add(0, gridLayout.indexOfChild(v), 0, R.string.upload_context_menu_delete);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Removing shifts later photos down by one. The refresh then redraws them and moves the
        // add icon. Only the file name is passed to deleteFile.
        String path = photoPaths.remove(item.getItemId());
        ExternalStorageUtil.deleteFile(this, new File(path).getName());
        refreshPhotoGrid();
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.upload_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_send);
        menuItem.setActionView(R.layout.action_bar_right_btn);
        sendButton = ButterKnife.findById(menuItem.getActionView(), android.R.id.text1);
        sendButton.setText(R.string.upload_send);
        sendButton.setOnClickListener(new PhotoUploadSubmitClickListener(this));
        // This is the first refresh, placed here because sendButton now exists.
        refreshPhotoGrid();
        return super.onCreateOptionsMenu(menu);
    }

    final void updateSendButton() {
        boolean ableToSend;
        if (withText) {
            // In text mode both text and at least one photo are needed. Otherwise one photo is
            // enough. Styling and the enabled flag follow the same result.
            ableToSend = hasText && photoPaths.size() > 0;
        } else {
            ableToSend = photoPaths.size() > 0;
        }

        if (ableToSend) {
            sendButton.setTextColor(getResources().getColor(R.color.text_primary_light));
            sendButton.setBackgroundResource(R.drawable.ab_btn_pink_selector);
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.text_second_primary));
            sendButton.setBackgroundResource(R.drawable.upload_btn_pink_selector);
        }
        sendButton.setEnabled(ableToSend);

    }

    void submitUpload(ArrayList<String> photoList) {
        String uploadId;
        resultIntent = new Intent();
        if (withText) {
            StarActivityUpload upload = new StarActivityUpload();
            for (int i = 0; i < photoList.size(); i++) {
                // Files are keyed "0", "1", … by their position in photoList.
                upload.getUploadFiles().put(String.valueOf(i), photoList.get(i));
            }
            upload.setCidentify(getUserIdentify());
            upload.setRemark(uploadText.getText().toString());
            long requestTime = System.currentTimeMillis();
            // The same timestamp goes into the request and the result intent, so the two match.
            upload.setRequestTime(requestTime);
            upload.setStarId(starId);
            uploadId = RequestHelper.upload(this, upload, uploadCallback);
            uploadRequest = upload;
            resultIntent.putExtra("upload_text", upload.remark);
            resultIntent.putExtra("upload_time", requestTime);
        } else {
            StarContestPicsUpload upload = new StarContestPicsUpload();
            for (int i = 0; i < photoList.size(); i++) {
                upload.getUploadFiles().put(String.valueOf(i), photoList.get(i));
            }
            upload.setCidentify(getUserIdentify());
            upload.setStarId(starId);
            uploadId = RequestHelper.upload(this, upload, uploadCallback);
            uploadRequest = upload;
        }
        // The photo extra comes from photoPaths, not from the photoList argument.
        resultIntent.putStringArrayListExtra("upload_photos", photoPaths);
        resultIntent.putExtra("upload_id", uploadId);

        uploadDialog = new UploadProgressDialog(this);
        // The dialog's cancel callback gets the upload id returned by RequestHelper.upload.
        uploadDialog.setCancelListener(new PhotoUploadCancelCallback(this, uploadId));
        uploadDialog.show();
    }

    @Override
    public void finish() {
        // Runs on every finish path, before the activity closes.
        cleanUpTempFiles();
        super.finish();
    }

    final void cleanUpTempFiles() {
        // The cleanup runs on its own thread, so finish does not wait for file deletion.
        new Thread(new PhotoUploadCleanupRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The gallery returns the full selection, which replaces the list instead of
                // adding to it.
                ArrayList<String> imageUrls = data.getStringArrayListExtra("select_result");
                if (imageUrls != null) {
                    photoPaths.clear();
                    photoPaths.addAll(imageUrls);
                    refreshPhotoGrid();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                ArrayList<PictureBody> pictureBodies = data.getParcelableArrayListExtra("imageUrls");
                if (pictureBodies != null) {
                    photoPaths.clear();
                    for (PictureBody pictureBody : pictureBodies) {
                        Uri uri = Uri.parse(pictureBody.getWholeURL());
                        // Reverses onClick's Uri.fromFile, turning each remaining file URI back
                        // into a plain path.
                        photoPaths.add(uri.getPath());
                    }
                    refreshPhotoGrid();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
