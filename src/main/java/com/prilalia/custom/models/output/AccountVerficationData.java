/*
 * Holds a status string and an AuthSessionParams object, exposed by getters, setters and a
 * toString that prints both. The Parcel layout is a single string, status, read by the protected
 * constructor and written by writeToParcel; CREATOR rebuilds instances through that constructor.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountVerficationData implements Parcelable {

    private String status;
    private AuthSessionParams authSessionParameters;

    protected AccountVerficationData(Parcel in) {
        status = in.readString();
    }

    public static final Creator<AccountVerficationData> CREATOR = new Creator<AccountVerficationData>() {
        @Override
        public AccountVerficationData createFromParcel(Parcel in) {
            return new AccountVerficationData(in);
        }

        @Override
        public AccountVerficationData[] newArray(int size) {
            return new AccountVerficationData[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AuthSessionParams getAuthSessionParameters() {
        return authSessionParameters;
    }

    public void setAuthSessionParameters(AuthSessionParams authSessionParameters) {
        this.authSessionParameters = authSessionParameters;
    }

    @Override
    public String toString() {
        // Concatenation prints null for unset fields and calls the toString of
        // authSessionParameters, which AuthSessionParams overrides to show authType and refNumber.
        return "AccountVerficationData{" +
                "status='" + status + '\'' +
                ", authSessionParameters=" + authSessionParameters +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }
}
