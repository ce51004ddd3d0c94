/*
 * Parcels a status string and a nested Error, the status written first, and reads them back in
 * that order.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the answers that carry a status and, when it failed, an error.
 */
public class ErrorBody implements Parcelable {

    private String status;
    private Error error;

    protected ErrorBody(Parcel in) {
        status = in.readString();
        // Rebuilds the nested error through Error's CREATOR with Error's class loader; an error
        // written as null reads back as null.
        error = in.readParcelable(Error.class.getClassLoader());
    }

    public String getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeParcelable(error, flags);
    }
}
