/*
 * Carries the consumer's id string through a Parcel: the protected constructor reads it,
 * writeToParcel writes it, and CREATOR rebuilds one from a Parcel.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The FIU that asks for the data.
 */
public class DataConsumer implements Parcelable {

    private String id;

    /**
     * Pairs with the single writeString in writeToParcel, so a null id comes back as null after a
     * round trip.
     */
    protected DataConsumer(Parcel in) {
        id = in.readString();
    }

    public static final Creator<DataConsumer> CREATOR = new Creator<DataConsumer>() {
        @Override
        public DataConsumer createFromParcel(Parcel in) {
            return new DataConsumer(in);
        }

        @Override
        public DataConsumer[] newArray(int size) {
            return new DataConsumer[size];
        }
    };

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "DataConsumer{" +
                "id='" + id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
