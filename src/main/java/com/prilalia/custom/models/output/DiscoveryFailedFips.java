/*
 * Carries an FIP identifier and an error code, both strings, and moves them between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must use the same field
 * order, fipID then errorCode, because Parcel values are read back by position.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoveryFailedFips implements Parcelable {

    String fipID;
    String errorCode;

    /**
     * Rebuilds an instance from a Parcel that writeToParcel produced. The two reads must follow
     * the write order, or each value lands in the other field.
     */
    protected DiscoveryFailedFips(Parcel in) {
        fipID = in.readString();
        errorCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fipID);
        dest.writeString(errorCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DiscoveryFailedFips> CREATOR = new Parcelable.Creator<DiscoveryFailedFips>() {
        @Override
        public DiscoveryFailedFips createFromParcel(Parcel in) {
            return new DiscoveryFailedFips(in);
        }

        @Override
        public DiscoveryFailedFips[] newArray(int size) {
            return new DiscoveryFailedFips[size];
        }
    };

    public String getFipID() {
        return fipID;
    }

    public void setFipID(String fipID) {
        this.fipID = fipID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "DiscoveryFailedFips{" +
                "fipID='" + fipID + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }
}
