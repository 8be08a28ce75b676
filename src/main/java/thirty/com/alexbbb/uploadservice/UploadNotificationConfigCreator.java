package thirty.com.alexbbb.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator: createFromParcel and newArray only forward to the typed fromParcel and
 * createArray methods.
 */
final class UploadNotificationConfigCreator implements Parcelable.Creator {


    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public UploadNotificationConfig fromParcel(Parcel parcel) {
        return new UploadNotificationConfig(parcel);
    }

    public UploadNotificationConfig[] createArray(int size) {
        return new UploadNotificationConfig[size];
    }
}
