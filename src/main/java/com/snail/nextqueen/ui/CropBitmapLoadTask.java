/*
 * Loads a content Uri as a bitmap for cropping, off the UI thread: a bounds-only decode gives the
 * size, the activity turns it into a sample size, and a second decode reads the pixels. The result
 * is also saved as a full-quality JPEG temp file, replacing any earlier one. On the UI thread the
 * temp file is deleted and the bitmap is shown; null from any failed step instead shows a toast
 * and schedules the finish.
 */
package com.snail.nextqueen.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.BitmapHelper;
import com.snail.nextqueen.log.ExternalStorageUtil;
import com.snail.nextqueen.ui.helper.BackgroundTask;
import com.snail.nextqueen.ui.helper.ToastHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class CropBitmapLoadTask extends BackgroundTask<Uri, Void, Bitmap> {
    final CropImageActivity activity;
    CropBitmapLoadTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Uri... params) {
        Uri data = params[0];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        try {
            InputStream boundsStream = activity.getContentResolver().openInputStream(data);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        options.inSampleSize = activity.calculateInSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;

        Bitmap ret = null;
        try {
            // A fresh stream is opened because the bounds pass has already consumed the first one.
            InputStream stream = activity.getContentResolver().openInputStream(data);
            ret = decodeOrNull(options, stream);
            stream.close();
            // A failed decode, including one that ran out of memory, ends the load with null
            // before any file is touched.
            if (ret == null) {
                return null;
            }

            if (activity.tempFile != null && activity.tempFile.exists()) {
                activity.tempFile.delete();
            }

            activity.tempFile = ExternalStorageUtil.getFile(activity,
                    "crop_tmp.jpg");
            FileOutputStream out = new FileOutputStream(activity.tempFile);
            ret.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure, including one while writing the temp file, discards the bitmap so
            // that onPostExecute takes the failure path.
            ret = null;
        }

        return ret;
    }

    /**
     * Returns null both when BitmapFactory cannot decode the data and when the decode runs out of
     * memory.
     */
    private Bitmap decodeOrNull(BitmapFactory.Options options, InputStream stream) {
        Bitmap ret;
        try {
            ret = BitmapFactory.decodeStream(stream, null, options);
        } catch (OutOfMemoryError e) {
            // The stream is already partly read, so a second try cannot succeed; the load fails.
            ret = null;
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (activity.tempFile != null && activity.tempFile.exists()) {
            activity.tempFile.delete();
        }

        if (bitmap != null) {
            // The bitmap is scaled to the activity's crop size before it is displayed; then the
            // spinner hides and the crop button shows.
            activity.mCropImageDrawer.setImageBitmap(BitmapHelper.scale(bitmap, activity.cropSize));
            activity.mProgressBar.setVisibility(View.GONE);
            activity.mCropBtnDrawer.setVisibility(View.VISIBLE);
            // The cropper spoils a fixed ratio when it is measured before it has a bitmap, so the
            // square is set again once the bitmap has been measured.
            activity.mCropImageDrawer.post(new Runnable() {
                @Override
                public void run() {
                    activity.mCropImageDrawer.setAspectRatio(10, 10);
                }
            });
        } else {
            ToastHelper.show(R.string.crop_image_fail_and_retry);
            // After the failure toast, finish the activity via MSG_FINISH two seconds later.
            activity.mProgressBar.postDelayed(new CropFinishRunnable(this), 2000);
        }
    }
}
