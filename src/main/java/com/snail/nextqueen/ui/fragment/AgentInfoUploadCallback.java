/*
 * Handles the result of the agent profile upload that the fragment starts. On success it closes
 * the upload dialog, reports the avatar file as uploaded, passes the response to the hosting
 * UserInfoEditActivity and opens the edit screen again for the star user type. On error it closes
 * the dialog and shows an ErrorDialog whose buttons are answered by AgentInfoUploadDialogListener.
 */
package com.snail.nextqueen.ui.fragment;

import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.bean.UserInfoEditReq;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.log.ExternalStorageUtil;

import java.io.File;

/**
 * 回调 提交信息及图片上传
 */
class AgentInfoUploadCallback extends thirty.com.alexbbb.uploadservice.UploadCallback<UserInfoEditReq.Response> {
    final AgentInfoEditFragment fragment;

    AgentInfoUploadCallback(AgentInfoEditFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    protected void onProgress(int progress) {
    }

    @Override
    protected void onSuccess(UserInfoEditReq.Response response) {
        fragment.uploadDialog.dismiss();
        // Only the file name of avatarPath is reported, not its full path.
        String picName = new File(fragment.avatarPath).getName();
        ExternalStorageUtil.onFileUploaded(fragment.getActivity(), picName);
        ((UserInfoEditActivity) fragment.getActivity()).onUserInfoSaved(response);
        fragment.startActivity(UserInfoEditActivity.createIntent(fragment.getActivity(),
                UserType.USER_STAR));
    }

    @Override
    protected void onError(Exception e) {
        fragment.uploadDialog.dismiss();
        // The listener keeps this callback so its retry can reach the same fragment and request.
        new com.snail.nextqueen.ui.dialog.ErrorDialog(fragment.getActivity(), e,
                new AgentInfoUploadDialogListener(this)).show();
    }
}
