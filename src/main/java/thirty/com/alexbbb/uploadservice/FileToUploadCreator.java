/*
 * Rebuilds FileToUpload objects from a Parcel by calling its Parcel constructor, and allocates
 * typed arrays for unparceling lists of them.
 */
package thirty.com.alexbbb.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

final class FileToUploadCreator implements Parcelable.Creator<FileToUpload> {

    @Override
    public FileToUpload createFromParcel(Parcel source) {
        return new FileToUpload(source);
    }

    @Override
    public FileToUpload[] newArray(int size) {
        return new FileToUpload[size];
    }
}
