/*
 * Carries the purpose text through a Parcel: the protected constructor reads the single string,
 * writeToParcel writes it, and CREATOR rebuilds a Purpose.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why the data is asked for, in words.
 */
public class Purpose implements Parcelable {

    private String text;

    /**
     * Pairs with the writeString in writeToParcel, so a null text comes back as null.
     */
    protected Purpose(Parcel in) {
        text = in.readString();
    }

    public static final Creator<Purpose> CREATOR = new Creator<Purpose>() {
        @Override
        public Purpose createFromParcel(Parcel in) {
            return new Purpose(in);
        }

        @Override
        public Purpose[] newArray(int size) {
            return new Purpose[size];
        }
    };

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "Purpose{" +
                "text='" + text + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
