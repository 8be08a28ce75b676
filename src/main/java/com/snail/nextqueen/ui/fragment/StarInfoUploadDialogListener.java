/*
 * Answers the error dialog after a failed star profile upload, reaching the fragment's dialog,
 * request and avatar state through the callback that opened it.
 */
package com.snail.nextqueen.ui.fragment;

import android.text.TextUtils;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.log.ExternalStorageUtil;

import java.io.File;

/**
 * 上传头像的失败对话框回调
 */
class StarInfoUploadDialogListener implements com.snail.nextqueen.ui.dialog.UploadResultListener {
    final StarInfoUploadCallback callback;

    StarInfoUploadDialogListener(StarInfoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        callback.fragment.progressDialog.show();
        // Retry shows the progress dialog again and resends the fragment's stored uploadRequest
        // with a new callback from createUploadTask.
        RequestHelper.upload(callback.fragment.getActivity(), callback.fragment.uploadRequest,
                callback.fragment.createUploadTask());
    }

    @Override
    public void onAbandon() {
        // Abandoning treats a changed avatar as handled, as a success does, then reports a null
        // response to the activity if the fragment is still attached.
        if (NqApplication.getAppContext() != null) {
            if (!TextUtils.isEmpty(callback.fragment.avatarPath) && callback.fragment.isDirty) {
                String picName = new File(callback.fragment.avatarPath).getName();
                ExternalStorageUtil.onFileUploaded(NqApplication.getAppContext(), picName);
            }
        }
        if (callback.fragment.getActivity() != null) {
            ((UserInfoEditActivity) callback.fragment.getActivity()).onUserInfoSaved(null);
        }
    }

    @Override
    public void onRewrite() {
    }
}
