package thirty.com.alexbbb.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator: the interface methods delegate to the typed fromParcel and createArray
 * methods below.
 */
final class FileToUploadCreator implements Parcelable.Creator {


    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public FileToUpload fromParcel(Parcel parcel) {
        return new FileToUpload(parcel);
    }

    public FileToUpload[] createArray(int size) {
        return new FileToUpload[size];
    }
}
