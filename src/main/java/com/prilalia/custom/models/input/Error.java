/*
 * Holds an error's code and description as strings and carries them through a Parcel:
 * writeToParcel writes code then description, the protected constructor reads them in that order,
 * and CREATOR rebuilds an Error, which ErrorBody does for its nested error.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Error carried inside an answer body: a code and its description.
 */
public class Error implements Parcelable {

    private String code;
    private String description;

    /**
     * Reads code before description, matching writeToParcel; a null in either field survives the
     * round trip as null.
     */
    protected Error(Parcel in) {
        code = in.readString();
        description = in.readString();
    }

    public static final Creator<Error> CREATOR = new Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel in) {
            return new Error(in);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Error{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(description);
    }
}
