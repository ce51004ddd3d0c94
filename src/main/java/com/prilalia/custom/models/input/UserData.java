/*
 * Holds the user's name, mobile number and VUA as strings and carries them through a Parcel:
 * writeToParcel writes name, mobileNumber, vua in that order and the protected constructor reads
 * them back in the same order.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user of the session: name, mobile number and VUA.
 */
public class UserData implements Parcelable {

    private String name;
    private String mobileNumber;
    private String vua;

    /**
     * The read order must match writeToParcel, or a round trip would, for example, put the VUA
     * into mobileNumber.
     */
    protected UserData(Parcel in) {
        name = in.readString();
        mobileNumber = in.readString();
        vua = in.readString();
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getVua() {
        return vua;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobileNumber);
        dest.writeString(vua);
    }

    /**
     * toString prints the mobile number and VUA in full.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "name='" + name + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", vua='" + vua + '\'' +
                '}';
    }
}
