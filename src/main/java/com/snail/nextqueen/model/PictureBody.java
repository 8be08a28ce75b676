/*
 * Carries a picture's thumbnail and full-size URLs, filled from JSON and passable between Android
 * components as a Parcelable. writeToParcel writes the thumbnail and then the full URL, and the
 * Parcel constructor reads them back in that same order, so the two must stay aligned.
 */
package com.snail.nextqueen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class PictureBody implements Parcelable {
    @JSONField(name = "thumb_url")
    String thumbURL;
    @JSONField(name = "url")
    String wholeURL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbURL);
        dest.writeString(wholeURL);
    }

    public static final Parcelable.Creator<PictureBody> CREATOR
            = new Parcelable.Creator<PictureBody>() {
        @Override
        public PictureBody createFromParcel(Parcel parcel) {
            return new PictureBody(parcel);
        }

        @Override
        public PictureBody[] newArray(int size) {
            return new PictureBody[size];
        }
    };

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public PictureBody() {

    }

    PictureBody(Parcel parcel) {
        this.thumbURL   = parcel.readString();
        this.wholeURL   = parcel.readString();
    }
}
