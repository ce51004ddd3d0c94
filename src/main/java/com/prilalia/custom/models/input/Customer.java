/*
 * Carries a single id string through a Parcel: the protected constructor reads it, writeToParcel
 * writes it, and CREATOR is how Android rebuilds one.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer whose data a consent covers.
 */
public class Customer implements Parcelable {

    private String id;

    /**
     * The readString here pairs with the writeString in writeToParcel, so a null id comes back as
     * null.
     */
    protected Customer(Parcel in) {
        id = in.readString();
    }

    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Customer{" +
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
