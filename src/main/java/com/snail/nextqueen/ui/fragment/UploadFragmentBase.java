/*
 * Base for fragments that upload: once the activity exists it builds a progress dialog with an
 * uploading message, and each subclass supplies its upload callback through createUploadTask.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.dialog.LoadingController;

public abstract class UploadFragmentBase extends BaseFragment {
    /** 显示进度Dialog */
    protected LoadingController uploadDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog needs the activity, so uploadDialog stays null until onActivityCreated has
        // run.
        uploadDialog = new LoadingController(getActivity());
        uploadDialog.setShowProgress(true); // 显示等待指示
        uploadDialog.setMessage(R.string.dialog_hint_uploading);
    }

    abstract thirty.com.alexbbb.uploadservice.UploadCallback createUploadTask();
}
