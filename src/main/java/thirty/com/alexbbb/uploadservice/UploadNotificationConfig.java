/*
 * Writes nothing to a parcel and reads nothing back, so a parcelled instance carries no data. Its
 * one constructor takes a Parcel.
 */
package thirty.com.alexbbb.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传通知栏的配置. 本分支不显示上传通知, 进度由应用自己的对话框显示, 所以没有可配置项.
 */
public final class UploadNotificationConfig implements Parcelable {

    public static final Parcelable.Creator<UploadNotificationConfig> CREATOR = new UploadNotificationConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    UploadNotificationConfig(Parcel in) {
    }
}
