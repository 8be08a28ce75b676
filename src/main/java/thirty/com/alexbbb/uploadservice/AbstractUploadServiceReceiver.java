/*
 * Base receiver that turns UploadService status broadcasts into three abstract callbacks. Each
 * intent carries an upload id and a status code. The status picks which callback runs, and the
 * extras for that status become its arguments.
 */
package thirty.com.alexbbb.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 解析 {@link UploadService} 的状态广播, 分发给进度, 错误和完成回调
 */
public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and intents with any other action are dropped before any extra is read.
        if (intent == null || !UploadService.ACTION_BROADCAST.equals(intent.getAction())) {
            return;
        }
        String uploadId = intent.getStringExtra(UploadService.UPLOAD_ID);
        // A missing status reads as 0, which matches no case, so that intent triggers no callback.
        // A missing progress or response code also arrives as 0.
        switch (intent.getIntExtra(UploadService.STATUS, 0)) {
            case UploadService.STATUS_ERROR:
                onError(uploadId, (Exception) intent.getSerializableExtra(UploadService.ERROR_EXCEPTION));
                break;
            case UploadService.STATUS_COMPLETED:
                onCompleted(uploadId, intent.getIntExtra(UploadService.SERVER_RESPONSE_CODE, 0),
                        intent.getStringExtra(UploadService.SERVER_RESPONSE_MESSAGE));
                break;
            case UploadService.STATUS_IN_PROGRESS:
                onProgress(uploadId, intent.getIntExtra(UploadService.PROGRESS, 0));
                break;
            default:
                break;
        }
    }

    protected abstract void onProgress(String uploadId, int progress);

    protected abstract void onError(String uploadId, Exception exception);

    protected abstract void onCompleted(String uploadId, int responseCode, String responseMessage);
}
