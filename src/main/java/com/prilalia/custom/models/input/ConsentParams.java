/*
 * Parcels as nothing: the Parcel constructor reads no bytes and writeToParcel writes none, so an
 * instance rebuilt through CREATOR is an empty object.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of a consent carried by InputConsent; the library reads none of them.
 */
public class ConsentParams implements Parcelable {

    protected ConsentParams(Parcel in) {
    }

    public static final Creator<ConsentParams> CREATOR = new Creator<ConsentParams>() {
        @Override
        public ConsentParams createFromParcel(Parcel in) {
            return new ConsentParams(in);
        }

        @Override
        public ConsentParams[] newArray(int size) {
            return new ConsentParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing to match the constructor that reads nothing, so any field added needs both
     * sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
