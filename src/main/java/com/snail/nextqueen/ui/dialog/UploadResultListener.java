/*
 * Receives the choice the user makes in the upload error dialog: retry, abandon or rewrite.
 */
package com.snail.nextqueen.ui.dialog;

public interface UploadResultListener {

    void onRetry();

    void onAbandon();

    void onRewrite();
}
