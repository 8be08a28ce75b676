/*
 * Collects one upload before it is handed to UploadService.startUpload, which validates it and
 * copies its id, URL, boundary, files and parameters into the service intent. Parameters and files
 * each keep the order they were added in. All parameters are sent before any file.
 */
package thirty.com.alexbbb.uploadservice;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 一次 multipart 上传的请求: 上传 ID, 地址, 分隔符, 文件和表单参数
 */
public class UploadRequest {

    private final Context context;
    private final String uploadId;
    private final String url;
    /**
     * Not set by the constructor, so it stays null unless setBoundary is called before
     * startUpload.
     */
    private String boundary;
    private final ArrayList<FileToUpload> filesToUpload = new ArrayList<>();
    private final ArrayList<NameValue> parameters = new ArrayList<>();

    public UploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context;
        this.uploadId = uploadId;
        this.url = serverUrl;
    }

    /**
     * 本分支由调用方指定 multipart 分隔符
     */
    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    public void addFileToUpload(String path, String parameterName, String fileName, String contentType) {
        filesToUpload.add(new FileToUpload(path, parameterName, fileName, contentType));
    }

    public void addParameter(String paramName, String paramValue) {
        parameters.add(new NameValue(paramName, paramValue));
    }

    /**
     * 只检查地址; 本分支允许不带文件的上传 (只提交表单参数).
     */
    void validate() throws MalformedURLException {
        // Only the URL syntax is checked. Constructing a URL throws MalformedURLException for an
        // unknown protocol or unparsable text, and no connection is opened.
        new URL(url);
    }

    Context getContext() {
        return context;
    }

    public String getUploadId() {
        return uploadId;
    }

    String getServerUrl() {
        return url;
    }

    String getBoundary() {
        return boundary;
    }

    ArrayList<FileToUpload> getFilesToUpload() {
        return filesToUpload;
    }

    ArrayList<NameValue> getParameters() {
        return parameters;
    }
}
