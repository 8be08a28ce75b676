/*
 * Holds one form field name and value for an upload. UploadRequest collects them, and
 * UploadService writes each one as its own form-data part ahead of any file.
 */
package thirty.com.alexbbb.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传请求里的一个表单参数
 */
public final class NameValue implements Parcelable {

    private final String name;
    private final String value;

    NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    String getName() {
        return name;
    }

    String getValue() {
        return value;
    }

    public static final Parcelable.Creator<NameValue> CREATOR = new NameValueCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(value);
    }

    /**
     * Reads name, then value, the same order writeToParcel writes them.
     */
    NameValue(Parcel in) {
        name = in.readString();
        value = in.readString();
    }
}
