/*
 * Holds two strings, authType and refNumber, with accessors, a toString that quotes both, and
 * Parcel support. The Parcel layout is authType then refNumber, and the constructor and
 * writeToParcel must keep that order.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthSessionParams implements Parcelable {

    private String authType;
    private String refNumber;

    /**
     * Reading in the wrong order would swap the values without any error, since both are strings:
     * a written authType X and refNumber Y would come back as authType Y and refNumber X.
     */
    protected AuthSessionParams(Parcel in) {
        authType = in.readString();
        refNumber = in.readString();
    }

    public static final Creator<AuthSessionParams> CREATOR = new Creator<AuthSessionParams>() {
        @Override
        public AuthSessionParams createFromParcel(Parcel in) {
            return new AuthSessionParams(in);
        }

        @Override
        public AuthSessionParams[] newArray(int size) {
            return new AuthSessionParams[size];
        }
    };

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    @Override
    public String toString() {
        return "AuthSessionParams{" +
                "authType='" + authType + '\'' +
                ", refNumber='" + refNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authType);
        dest.writeString(refNumber);
    }
}
