/*
 * Lets the user crop the image named by the intent's data Uri to a square and returns it as a JPEG
 * file. onCreate sizes the image area, fixes a 1:1 crop frame and starts a CropBitmapLoadTask on
 * the Uri. The rotate buttons turn the image 90 degrees per tap. The confirm button in the action
 * bar is handled by CropClickListener. crop saves the cropped bitmap to external storage and
 * finishes with its absolute path in the "image-path" extra. The Up button and onDestroy delete
 * tempFile when it exists.
 */
package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.edmodo.cropper.CropImageView;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.BitmapHelper;
import com.snail.nextqueen.log.ExternalStorageUtil;
import com.snail.nextqueen.log.RandomCodeUtil;
import com.snail.nextqueen.ui.helper.LayoutUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.crop_drawer)
    CropImageView mCropImageDrawer;

    @InjectView(R.id.bottom_drawer)
    LinearLayout mCropBtnDrawer;
    @InjectView(R.id.rotate_left)
    TextView mRotateLeft;
    @InjectView(R.id.rotate_right)
    TextView mRotateRight;

    private int screenWidth;
    /**
     * Height left for the image: the screen height minus the action bar and the crop button bar.
     */
    private int availableHeight;
    /**
     * Longer side of the bitmap handed to the cropper: the screen width.
     */
    int cropSize;

    /**
     * The image to crop travels as the intent's data, and onCreate loads it only when that Uri is
     * present.
     */
    public static Intent createIntent(Context context, Uri data) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.setData(data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crop_activity);
        // The layout must come first, because setTitleRes binds the top bar and, through
        // ButterKnife, this class's views as well.
        setTitleRes(R.string.crop_image_title);

        ButterKnife.inject(this);

        // A transparent icon keeps the action bar's icon slot empty while the Up arrow stays
        // enabled.
        getSupportActionBar().setIcon(android.R.color.transparent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRotateLeft.setOnClickListener(this);
        mRotateRight.setOnClickListener(this);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        cropSize = screenWidth;
        availableHeight = getResources().getDisplayMetrics().heightPixels - LayoutUtils.getActionBarSize(this) - getResources().getDimensionPixelSize(R.dimen.crop_btn_height);

        // A 10:10 ratio with the ratio fixed keeps the crop frame square.
        mCropImageDrawer.setAspectRatio(10, 10);
        mCropImageDrawer.setFixedAspectRatio(true);

        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            // sampleSize is computed from the Uri's path before the load task starts.
            sampleSize = BitmapHelper.calculateSampleSize(uri.getPath());
            new CropBitmapLoadTask(this).execute(uri);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cropper_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_confirm);
        // The confirm item uses a custom button layout, so its click goes to CropClickListener
        // rather than onOptionsItemSelected.
        menuItem.setActionView(R.layout.action_bar_right_btn);
        Button button = ButterKnife.findById(menuItem.getActionView(), android.R.id.text1);
        button.setText(R.string.confirm);
        button.setOnClickListener(new CropClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up removes the temporary file before leaving. onDestroy repeats the check and
                // then finds nothing.
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    final void crop() {
        Bitmap bitmap = mCropImageDrawer.getCroppedImage();
        // On success the caller receives RESULT_OK with the absolute file path; if writing fails
        // it gets RESULT_CANCELED. A null crop leaves the screen open and sets no result.
        if (bitmap != null) {
            // A random code in the name gives each crop its own file.
            File file = ExternalStorageUtil.getFile(this, "PIC" + RandomCodeUtil.generate() + ".jpg");
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100 keeps JPEG loss as low as the format allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Intent intent = new Intent();
                intent.putExtra("image-path", file.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    Handler finishHandler = new CropFinishHandler(this);

    File tempFile;

    @Override
    protected void onDestroy() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        super.onDestroy();
    }

    int sampleSize;

    static final int MSG_FINISH = 130;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape changes are not passed to the superclass; every other orientation is.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            super.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Returns 1 when the image fits within screenWidth by availableHeight. Otherwise it returns
     * the longer side divided by its limit, rounded down. With screenWidth 1080, a 2160 by 1440
     * image gives 2160 / 1080 = 2, and a 1500-wide image gives 1. A taller or square image divides
     * its height by availableHeight instead.
     */
    int calculateInSampleSize(int width, int height) {
        if (width <= screenWidth && height <= availableHeight) {
            return 1;
        }
        if (width > height) {
            return width / screenWidth;
        }
        return height / availableHeight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rotate_left:
                // Negative degrees turn the image left and positive degrees turn it right, a
                // quarter turn per tap.
                mCropImageDrawer.rotateImage(-90);
                break;
            case R.id.rotate_right:
                mCropImageDrawer.rotateImage(90);
                break;
        }
    }

}
