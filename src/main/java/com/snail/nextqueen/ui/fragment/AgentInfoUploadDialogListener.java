/*
 * Answers the buttons of the error dialog shown after a failed agent upload, reaching the
 * fragment's dialog, request and avatar path through the callback that opened it.
 */
package com.snail.nextqueen.ui.fragment;

import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.log.ExternalStorageUtil;

import java.io.File;

/**
 * 上传头像的失败对话框回调
 */
class AgentInfoUploadDialogListener implements com.snail.nextqueen.ui.dialog.UploadResultListener {
    final AgentInfoUploadCallback callback;

    AgentInfoUploadDialogListener(AgentInfoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        // 重新上传
        callback.fragment.uploadDialog.show();
        // Retry shows the upload dialog again and sends the same stored request with a new
        // callback from createUploadTask.
        RequestHelper.upload(callback.fragment.getActivity(), callback.fragment.request,
                callback.fragment.createUploadTask());
    }

    @Override
    public void onAbandon() {
        // 取消上传
        String picName = new File(callback.fragment.avatarPath).getName();
        // Abandoning reports the avatar file as handled, as a success does, then tells the
        // activity the save ended with a null response.
        ExternalStorageUtil.onFileUploaded(callback.fragment.getActivity(), picName);
        ((UserInfoEditActivity) callback.fragment.getActivity()).onUserInfoSaved(null);
    }

    @Override
    public void onRewrite() {
    }
}
