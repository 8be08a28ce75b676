/*
 * Routes the download receivers' messages to the update helper on the handler's thread. A
 * notification tap opens the cancel confirmation, and completion starts the install step.
 */
package com.snail.nextqueen.ui.helper;

import android.os.Handler;
import android.os.Message;

class UpdateMessageHandler implements Handler.Callback {
    final VersionUpdateHelper helper;

    UpdateMessageHandler(VersionUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean hasHandled = true;
        // 1: download notification clicked, 2: download finished
        switch (msg.what) {
            case VersionUpdateHelper.MSG_DOWNLOAD_CLICKED:
                helper.confirmCancelDownload();
                break;
            case VersionUpdateHelper.MSG_DOWNLOAD_COMPLETE:
                helper.onDownloadComplete();
                break;
            default:
                // Returning false lets Handler fall back to its own handleMessage for unknown
                // codes.
                hasHandled = false;
                break;
        }
        return hasHandled;

    }
}
