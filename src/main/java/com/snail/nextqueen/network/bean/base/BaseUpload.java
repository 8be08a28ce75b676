/*
 * POST request that also carries files, kept in a LinkedHashMap whose iteration follows insertion
 * order.
 */
package com.snail.nextqueen.network.bean.base;

import java.util.LinkedHashMap;

public abstract class BaseUpload extends BasePost {
    /**
     * Starts empty rather than null; setUploadFiles swaps in the caller's map as it is.
     */
    protected LinkedHashMap<String, String> uploadFiles = new LinkedHashMap<>();

    public void setUploadFiles(LinkedHashMap<String, String> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public LinkedHashMap<String, String> getUploadFiles() {
        return uploadFiles;
    }
}
