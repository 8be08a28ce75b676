/*
 * Process-wide singleton that keeps pending upload requests keyed by their upload ID until the
 * receiver removes them when an upload errors or completes. Every add and remove is logged with
 * its key and value.
 */
package thirty.com.alexbbb.uploadservice;

import android.support.annotation.NonNull;

import com.snail.nextqueen.log.Logger;

import java.util.HashMap;

/**
 * description：暂时保存上传请求
 */
public class UploadRequestPool {

    private static UploadRequestPool instance = null;
    private final String tag = Logger.getClassTag(UploadRequestPool.class);
    private HashMap<String, UploadRequest> requests = new HashMap<>();

    /**
     * Lazily builds the single pool, checking again inside the class lock so two first callers
     * racing here don't create two pools.
     */
    public static UploadRequestPool getInstance(){
        if(null == instance){
            synchronized (UploadRequestPool.class){
                if(null == instance){
                    instance = new UploadRequestPool();
                }
            }
        }
        return instance;
    }

    public void add(UploadRequest value){
        String key = value.getUploadId();
        Logger.debug(tag, "PUT value to UploadRequestPool with UUID as key:\n" +
                "K: " + key + " V: " + value.toString());
        // A second request with the same upload ID replaces the earlier one.
        requests.put(key, value);
    }

    public UploadRequest remove(@NonNull String key){
        // Yields null when no request is stored under the key; the log then shows "null".
        UploadRequest value = requests.remove(key);
        Logger.debug(tag, "REMOVE value from UploadRequestPool:\n" +
                "K: " + key + " V: " + (value == null ? "null" : value.toString()));
        return value;
    }

}
