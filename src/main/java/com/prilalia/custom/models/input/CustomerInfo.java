/*
 * Parcels as nothing: the Parcel constructor reads no bytes and writeToParcel writes none, so a
 * rebuilt instance holds no data.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Customer information sent beside accounts; the library reads none of it.
 */
public class CustomerInfo implements Parcelable {

    protected CustomerInfo(Parcel in) {
    }

    public static final Creator<CustomerInfo> CREATOR = new Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel in) {
            return new CustomerInfo(in);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing to match the constructor that reads nothing; a field added to one side must
     * be added to the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
