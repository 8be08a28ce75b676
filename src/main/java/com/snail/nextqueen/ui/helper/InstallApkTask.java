/*
 * Finds the file the update download wrote, checks it off the main thread, and then opens the
 * system package installer on it. The background step reads the local file name from the download
 * manager. It accepts the archive only if the archive's package name matches this app and its
 * signatures equal the installed app's. Otherwise the result is null and onPostExecute does
 * nothing.
 */
package com.snail.nextqueen.ui.helper;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;

class InstallApkTask extends BackgroundTask<Void, Void, String> {
    final VersionUpdateHelper helper;

    InstallApkTask(VersionUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Filtering by the helper's id returns at most the row for that one download.
        Cursor cursor = helper.downloadManager.query(new DownloadManager.Query().setFilterById(helper.downloadId));
        // A download that was removed has no row and gives no path.
        String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)) : null;
        cursor.close();
        // An empty path means the download manager reported no local file for this id.
        if (TextUtils.isEmpty(path) || !isSignedLikeInstalledApp(path)) {
            return null;
        }
        return path;
    }

    private boolean isSignedLikeInstalledApp(String path) {
        PackageManager pm = helper.activity.getPackageManager();
        String packageName = helper.activity.getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        // An unreadable archive, a different package name or missing signatures all reject the
        // file.
        if (archive == null || !packageName.equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so the same certificates listed
            // in another order count as different.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Null or empty means the download was missing or failed validation.
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The file URI is typed as an APK so the system routes the view intent to its package
            // installer.
            intent.setDataAndType(Uri.fromFile(new File(result)), "application/vnd.android.package-archive");
            helper.activity.startActivity(intent);
        }
    }
}
