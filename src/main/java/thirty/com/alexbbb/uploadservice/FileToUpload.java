/*
 * Describes one file part of a multipart upload: the file's path, the form field name, the file
 * name sent to the server and an optional content type. It is parcelled into the service intent.
 * On the worker side, UploadService reads its length for progress, writes its part header and
 * streams its bytes.
 */
package thirty.com.alexbbb.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 待上传的文件, 随上传请求一起放进 Intent
 */
public class FileToUpload implements Parcelable {

    private static final String NEW_LINE = "\r\n";

    private final File file;
    private final String fileName;
    private final String paramName;
    private final String contentType;

    FileToUpload(String path, String parameterName, String fileName, String contentType) {
        this.file = new File(path);
        this.paramName = parameterName;
        this.contentType = contentType;
        this.fileName = fileName;
    }

    InputStream getStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * Example: param "photo", file "a.jpg" and type "image/jpeg" give a Content-Disposition line,
     * a Content-Type line and a blank line, each ending in CRLF. A null type leaves the
     * Content-Type line out.
     */
    byte[] getMultipartHeader() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        builder.append("Content-Disposition: form-data; name=\"")
                .append(paramName).append("\"; filename=\"").append(fileName).append("\"").append(NEW_LINE);
        if (contentType != null) {
            builder.append("Content-Type: ").append(contentType).append(NEW_LINE);
        }
        builder.append(NEW_LINE);
        return builder.toString().getBytes("UTF-8");
    }

    long length() {
        return file.length();
    }

    public static final Parcelable.Creator<FileToUpload> CREATOR = new FileToUploadCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(file.getAbsolutePath());
        parcel.writeString(paramName);
        parcel.writeString(contentType);
        parcel.writeString(fileName);
    }

    /**
     * Reads the four strings in the same order writeToParcel wrote them. Changing one order
     * without the other would swap the fields.
     */
    FileToUpload(Parcel in) {
        file = new File(in.readString());
        paramName = in.readString();
        contentType = in.readString();
        fileName = in.readString();
    }
}
