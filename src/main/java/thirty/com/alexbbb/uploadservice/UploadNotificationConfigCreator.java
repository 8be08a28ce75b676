/*
 * Rebuilds UploadNotificationConfig objects from a Parcel through its Parcel constructor, and
 * allocates typed arrays so collections of these configs can be unparceled too.
 */
package thirty.com.alexbbb.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadNotificationConfigCreator implements Parcelable.Creator<UploadNotificationConfig> {

    @Override
    public UploadNotificationConfig createFromParcel(Parcel source) {
        return new UploadNotificationConfig(source);
    }

    @Override
    public UploadNotificationConfig[] newArray(int size) {
        return new UploadNotificationConfig[size];
    }
}
