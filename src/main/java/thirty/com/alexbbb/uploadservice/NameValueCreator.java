/*
 * Rebuilds NameValue objects from a Parcel by calling its Parcel constructor, and allocates typed
 * arrays for unparceling lists of them.
 */
package thirty.com.alexbbb.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

final class NameValueCreator implements Parcelable.Creator<NameValue> {

    @Override
    public NameValue createFromParcel(Parcel source) {
        return new NameValue(source);
    }

    @Override
    public NameValue[] newArray(int size) {
        return new NameValue[size];
    }
}
