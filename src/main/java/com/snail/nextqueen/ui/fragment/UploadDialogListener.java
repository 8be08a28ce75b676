/*
 * Handles the choices in the error dialog shown after a failed profile upload, acting on the
 * fragment that the owning callback holds. Retry shows the upload dialog again and resends the
 * fragment's editReq with a new task. Abandon deletes the avatar file when needCleanup is set and
 * reports a null result to the activity. Rewrite does nothing.
 */
package com.snail.nextqueen.ui.fragment;

import com.snail.nextqueen.log.ExternalStorageUtil;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.ui.dialog.UploadResultListener;

import java.io.File;

class UploadDialogListener implements UploadResultListener {

	final UserInfoUploadCallback owner;

	UploadDialogListener(UserInfoUploadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onRetry() {
		owner.fragment.uploadDialog.show();
		RequestHelper.upload(owner.fragment.getActivity(), owner.fragment.editReq, owner.fragment.createUploadTask());
	}

	@Override
	public void onAbandon() {
		if (owner.fragment.needCleanup) {
			ExternalStorageUtil.deleteFile(owner.fragment.getActivity(), new File(owner.fragment.avatarPath).getName());
		}
		((UserInfoEditActivity)owner.fragment.getActivity()).onUserInfoSaved(null);
	}

	@Override
	public void onRewrite() {

	}
}
