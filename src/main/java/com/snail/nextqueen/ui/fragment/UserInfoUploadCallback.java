/*
 * Receives the outcome of NormalInfoEditFragment's profile upload, and each outcome first
 * dismisses the fragment's upload dialog. An error opens an ErrorDialog whose choices go to an
 * UploadDialogListener bound to this callback. On success the avatar file is deleted when
 * needCleanup is set, and the response is passed to the activity's onUserInfoSaved.
 */
package com.snail.nextqueen.ui.fragment;

import com.snail.nextqueen.log.ExternalStorageUtil;
import com.snail.nextqueen.network.bean.UserInfoEditReq;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.ui.dialog.ErrorDialog;

import java.io.File;

import thirty.com.alexbbb.uploadservice.UploadCallback;

class UserInfoUploadCallback extends UploadCallback<UserInfoEditReq.Response> {

	final NormalInfoEditFragment fragment;

	UserInfoUploadCallback(NormalInfoEditFragment fragment, Class<UserInfoEditReq.Response> clazz) {
		 super(clazz);
		 this.fragment = fragment;
	}

	@Override
	protected void onProgress(int i) {

	}

	@Override
	protected void onError(Exception e) {
		fragment.uploadDialog.dismiss();
		new ErrorDialog(fragment.getActivity(), e, new UploadDialogListener(this)).show();
	}

	@Override
	protected void onSuccess(UserInfoEditReq.Response response) {
		fragment.uploadDialog.dismiss();

		if (fragment.needCleanup) {
			ExternalStorageUtil.deleteFile(fragment.getActivity(), new File(fragment.avatarPath).getName());
		}
		((UserInfoEditActivity)fragment.getActivity()).onUserInfoSaved(response);
	}
}
