/*
 * Routes upload progress, error and completion events to the UploadCallback registered under each
 * upload ID. Progress leaves the callback registered, while error and completion remove both the
 * pooled request and the callback, so an upload reaches at most one final callback call. Events
 * for an ID with no registered callback are only logged.
 */
package thirty.com.alexbbb.uploadservice;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;

import java.util.HashMap;

public final class UploadServiceReceiver extends AbstractUploadServiceReceiver {

    private final String tag = Logger.getClassTag(UploadServiceReceiver.class);
    /**
     * Static, so registrations outlive any one receiver instance; registering again under the same
     * ID replaces the earlier callback.
     */
    private static HashMap<String, UploadCallback> callbacks = new HashMap<>();



    public static void registerCallback(String uploadID, UploadCallback callback){
        callbacks.put(uploadID, callback);
    }

    @Override
    protected void onProgress(String uploadId, int progress) {
        Logger.debug(tag, "Upload Id: " + uploadId + ", onProgress(%): " + progress);
        UploadCallback callback = callbacks.get(uploadId);
        if(callback != null){
            callback.onProgress(progress);
        }

    }

    @Override
    protected void onError(String uploadId, Exception exception) {
        Logger.debug(tag, "Upload Id: " + uploadId + ", onError: " + exception.getLocalizedMessage());
        //回收资源，调用onError回调
        UploadRequestPool.getInstance().remove(uploadId);
        UploadCallback callback = callbacks.remove(uploadId);
        if(callback != null){
            // The original exception is only logged; the caller gets a localized network-service
            // message tagged [-2].
            callback.onError(new Exception(NqApplication.getAppContext().getString(R.string.upload_error_network_service) + "[-2]"));
        }
    }

    @Override
    protected void onCompleted(String uploadId, int responseCode, String responseMessage) {
        Logger.debug(tag, "Upload Id: " + uploadId + ", responseCode: " + responseCode + ", responseMessage: " + responseMessage);
        //回收资源，调用handleResponse处理应答
        UploadRequestPool.getInstance().remove(uploadId);
        UploadCallback callback = callbacks.remove(uploadId);
        if(callback != null){
            // Hands over the HTTP status code and response text, so parsing and the 200 check
            // happen in the callback.
            callback.handleResponse(responseCode, responseMessage);
        }
    }
}
