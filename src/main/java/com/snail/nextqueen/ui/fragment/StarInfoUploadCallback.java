/*
 * Handles the result of saving the star profile and avatar. Success reports the avatar file as
 * uploaded when a changed avatar exists, then closes the progress dialog and passes the response
 * to the hosting UserInfoEditActivity. An error shows an ErrorDialog whose buttons go to
 * StarInfoUploadDialogListener, or only a toast if the fragment has no activity.
 */
package com.snail.nextqueen.ui.fragment;

import android.text.TextUtils;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.network.bean.UserInfoEditReq;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.log.ExternalStorageUtil;

import java.io.File;

/**
 * 回调 提交信息及图片上传
 */
class StarInfoUploadCallback extends thirty.com.alexbbb.uploadservice.UploadCallback<UserInfoEditReq.Response> {
    final StarInfoEditFragment fragment;

    StarInfoUploadCallback(StarInfoEditFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    protected void onProgress(int progress) {
    }

    @Override
    protected void onSuccess(UserInfoEditReq.Response response) {
        if (NqApplication.getAppContext() != null) {
            // Only a non-empty avatarPath with isDirty set counts as a new avatar; the application
            // context lets this step run even when the fragment is detached.
            if (!TextUtils.isEmpty(fragment.avatarPath) && fragment.isDirty) {
                String picName = new File(fragment.avatarPath).getName();
                ExternalStorageUtil.onFileUploaded(NqApplication.getAppContext(), picName);
            }
        }
        // Work that needs the activity is skipped when the fragment has been detached.
        if (fragment.getActivity() != null) {
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
            }
            ((UserInfoEditActivity) fragment.getActivity()).onUserInfoSaved(response);
        }
    }

    @Override
    protected void onError(Exception e) {
        if (fragment.getActivity() == null) {
            ToastHelper.show(R.string.upload_error);
        } else {
            fragment.progressDialog.dismiss();
            new com.snail.nextqueen.ui.dialog.ErrorDialog(fragment.getActivity(), e,
                    new StarInfoUploadDialogListener(this))
                    .show();
        }
    }
}
