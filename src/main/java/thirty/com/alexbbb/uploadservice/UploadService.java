/*
 * Runs uploads one intent at a time on the IntentService worker thread. startUpload packs a
 * request into an intent, and onHandleIntent unpacks it. handleFileUpload then opens a chunked
 * POST, writes the parameter parts, streams the files through uploadFiles and reads the reply.
 * Results go out as ACTION_BROADCAST intents keyed by upload id. stopUpload may be called from any
 * thread and adds the id to cancelledIds. The worker checks that set before each buffer write and
 * before each broadcast of a completion or error.
 */
package thirty.com.alexbbb.uploadservice;

import android.app.IntentService;
import android.content.Intent;

import com.snail.nextqueen.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 在工作线程里逐个发送 multipart POST 上传请求, 并把进度, 完成 (响应码和响应内容) 和错误广播给
 * {@link AbstractUploadServiceReceiver}.
 */
public class UploadService extends IntentService {

    private static final String logTag = Logger.getClassTag(UploadService.class);

    private static final int BUFFER_SIZE = 4096;
    private static final String NEW_LINE = "\r\n";
    private static final String TWO_HYPHENS = "--";

    static final String ACTION_UPLOAD = "com.snail.nextqueen.uploadservice.action.upload";
    static final String ACTION_BROADCAST = "com.snail.nextqueen.uploadservice.broadcast.status";

    private static final String PARAM_ID = "id";
    private static final String PARAM_URL = "url";
    private static final String PARAM_BOUNDARY = "boundary";
    private static final String PARAM_FILES = "files";
    private static final String PARAM_REQUEST_PARAMETERS = "requestParameters";

    static final String UPLOAD_ID = "id";
    static final String STATUS = "status";
    static final int STATUS_IN_PROGRESS = 1;
    static final int STATUS_COMPLETED = 2;
    static final int STATUS_ERROR = 3;
    static final String PROGRESS = "progress";
    static final String ERROR_EXCEPTION = "errorException";
    static final String SERVER_RESPONSE_CODE = "serverResponseCode";
    static final String SERVER_RESPONSE_MESSAGE = "serverResponseMessage";

    /**
     * 被取消的上传 ID, 工作线程在每次写入前检查
     */
    private static final Set<String> cancelledIds = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Highest percentage broadcast so far for the current upload. It is reset to 0 for each intent
     * and is only touched on the worker thread.
     */
    private int lastPublishedProgress;

    public UploadService() {
        super(UploadService.class.getName());
    }

    /**
     * 把请求的数据放进 Intent 并启动服务.
     */
    public static void startUpload(UploadRequest request) throws MalformedURLException {
        // validate throws before any intent is built, so a malformed URL reaches the caller
        // instead of an error broadcast.
        request.validate();
        Intent intent = new Intent(request.getContext(), UploadService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(PARAM_ID, request.getUploadId());
        intent.putExtra(PARAM_URL, request.getServerUrl());
        intent.putExtra(PARAM_BOUNDARY, request.getBoundary());
        intent.putParcelableArrayListExtra(PARAM_FILES, request.getFilesToUpload());
        intent.putParcelableArrayListExtra(PARAM_REQUEST_PARAMETERS, request.getParameters());
        request.getContext().startService(intent);
    }

    /**
     * 取消指定的上传: 还在排队的不再发送, 正在发送的中止, 两者都不再广播结果.
     */
    public static void stopUpload(String uploadId) {
        // This only records the id, and the worker reacts at its next check. A reply already being
        // read still runs to its end, but it is not broadcast.
        cancelledIds.add(uploadId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_UPLOAD.equals(intent.getAction())) {
            return;
        }
        String uploadId = intent.getStringExtra(PARAM_ID);
        String url = intent.getStringExtra(PARAM_URL);
        String boundary = intent.getStringExtra(PARAM_BOUNDARY);
        ArrayList<FileToUpload> files = intent.getParcelableArrayListExtra(PARAM_FILES);
        ArrayList<NameValue> parameters = intent.getParcelableArrayListExtra(PARAM_REQUEST_PARAMETERS);

        lastPublishedProgress = 0;
        try {
            // An id cancelled while its intent was still queued is skipped entirely.
            if (!cancelledIds.contains(uploadId)) {
                handleFileUpload(uploadId, url, boundary, files, parameters);
            }
        } catch (Exception exception) {
            // Errors from an upload that was cancelled in the meantime are dropped without a
            // broadcast.
            if (!cancelledIds.contains(uploadId)) {
                broadcastError(uploadId, exception);
            }
        } finally {
            // Removing the id in finally clears the flag however the upload ended, so a later
            // request that reuses the id is handled normally.
            cancelledIds.remove(uploadId);
        }
    }

    private void handleFileUpload(String uploadId, String url, String boundary,
                                  ArrayList<FileToUpload> files, ArrayList<NameValue> parameters) throws IOException {
        // Each part starts with CRLF, two hyphens, the boundary and CRLF. For example, boundary
        // "xyz" gives \r\n--xyz\r\n. The leading CRLF also ends the previous part's content.
        byte[] boundaryBytes = (NEW_LINE + TWO_HYPHENS + boundary + NEW_LINE).getBytes("US-ASCII");
        HttpURLConnection conn = null;
        OutputStream requestStream = null;
        InputStream responseStream = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // A chunk length of 0 selects the default chunk size. The body is then sent as it is
            // written, without a Content-Length computed first.
            conn.setChunkedStreamingMode(0);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            // getOutputStream connects, so every request property must be set above this line.
            requestStream = conn.getOutputStream();
            // Every parameter part comes before the file parts. Each value is written as UTF-8,
            // with a blank line between its header and its content.
            for (NameValue parameter : parameters) {
                requestStream.write(boundaryBytes);
                requestStream.write(("Content-Disposition: form-data; name=\"" + parameter.getName() + "\""
                        + NEW_LINE + NEW_LINE + parameter.getValue()).getBytes("UTF-8"));
            }
            // On cancel, this returns before the closing boundary and before any response is read.
            // Nothing is broadcast, and finally disconnects the connection.
            if (!uploadFiles(uploadId, requestStream, files, boundaryBytes)) {
                Logger.debug(logTag, "Upload cancelled: " + uploadId);
                return;
            }
            // The closing delimiter adds two trailing hyphens, giving \r\n--xyz--\r\n for boundary
            // "xyz".
            requestStream.write((NEW_LINE + TWO_HYPHENS + boundary + TWO_HYPHENS + NEW_LINE).getBytes("US-ASCII"));
            requestStream.close();

            int serverResponseCode = conn.getResponseCode();
            // Any 2xx code reads the normal body, and other codes read the error stream. If that
            // stream is null, the message is empty. Both paths are broadcast as completed, not as
            // errors.
            responseStream = serverResponseCode / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
            String serverResponseMessage = readString(responseStream);
            if (!cancelledIds.contains(uploadId)) {
                broadcastCompleted(uploadId, serverResponseCode, serverResponseMessage);
            }
        } finally {
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * @return false when the upload was cancelled while sending
     */
    private boolean uploadFiles(String uploadId, OutputStream requestStream, ArrayList<FileToUpload> files,
                                byte[] boundaryBytes) throws IOException {
        // The total is summed first so that progress is a share of all files together. For
        // example, files of 3000 and 5000 bytes give 8000.
        long totalBytes = 0;
        for (FileToUpload file : files) {
            totalBytes += file.length();
        }
        long uploadedBytes = 0;
        byte[] buffer = new byte[BUFFER_SIZE];

        for (FileToUpload file : files) {
            requestStream.write(boundaryBytes);
            requestStream.write(file.getMultipartHeader());

            InputStream stream = file.getStream();
            try {
                int bytesRead;
                while ((bytesRead = stream.read(buffer, 0, buffer.length)) > 0) {
                    // Checked after each read and before its write, so at most one buffer is read
                    // after a cancel and none of it is sent.
                    if (cancelledIds.contains(uploadId)) {
                        return false;
                    }
                    requestStream.write(buffer, 0, bytesRead);
                    uploadedBytes += bytesRead;
                    broadcastProgress(uploadId, uploadedBytes, totalBytes);
                }
            } finally {
                stream.close();
            }
        }
        return !cancelledIds.contains(uploadId);
    }

    private static String readString(InputStream stream) throws IOException {
        if (stream == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;
        // The loop ends at -1. The bytes are decoded as UTF-8 only once all of them are collected,
        // so characters split across reads stay whole.
        while ((bytesRead = stream.read(buffer)) > 0) {
            out.write(buffer, 0, bytesRead);
        }
        return out.toString("UTF-8");
    }

    private void broadcastProgress(String uploadId, long uploadedBytes, long totalBytes) {
        // Integer percentage of bytes sent. For example, 4096 of 8000 bytes gives 409600 / 8000 =
        // 51. Multiplying as a long keeps large files from overflowing before the division.
        int progress = (int) (uploadedBytes * 100 / totalBytes);
        // Only a percentage above the last one sent is broadcast, so buffers that leave the
        // percentage unchanged send no intent.
        if (progress <= lastPublishedProgress) {
            return;
        }
        lastPublishedProgress = progress;

        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(UPLOAD_ID, uploadId);
        intent.putExtra(STATUS, STATUS_IN_PROGRESS);
        intent.putExtra(PROGRESS, progress);
        sendBroadcast(intent);
    }

    private void broadcastCompleted(String uploadId, int responseCode, String responseMessage) {
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(UPLOAD_ID, uploadId);
        intent.putExtra(STATUS, STATUS_COMPLETED);
        intent.putExtra(SERVER_RESPONSE_CODE, responseCode);
        intent.putExtra(SERVER_RESPONSE_MESSAGE, responseMessage);
        sendBroadcast(intent);
    }

    private void broadcastError(String uploadId, Exception exception) {
        Logger.error(logTag, "Upload " + uploadId + " failed: " + exception);
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(UPLOAD_ID, uploadId);
        intent.putExtra(STATUS, STATUS_ERROR);
        intent.putExtra(ERROR_EXCEPTION, exception);
        sendBroadcast(intent);
    }
}
