/*
 * Parcelable account record with type, FI type, reference numbers, a masked number, a provider id
 * and an optional UserInfo. The only declared constructor reads a Parcel, and fields otherwise
 * change through setters. writeToParcel and the Parcel constructor move only the six strings in
 * matching order, so userInfo is always null on a copy rebuilt from a parcel.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.Nullable;

public class Account implements Parcelable {

    private String accType;
    private String fiType;
    private String accRefNumber;
    private String linkRefNumber;
    private String maskedAccNumber;
    private String fipId;

    /**
     * Kept out of the parcel, so it does not survive a writeToParcel/createFromParcel round trip.
     */
    @Nullable
    private UserInfo userInfo;

    /**
     * Reads the six strings in writeToParcel's order and leaves userInfo null.
     */
    protected Account(Parcel in) {
        accType = in.readString();
        fiType = in.readString();
        accRefNumber = in.readString();
        linkRefNumber = in.readString();
        maskedAccNumber = in.readString();
        fipId = in.readString();
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getFiType() {
        return fiType;
    }

    public void setFiType(String fiType) {
        this.fiType = fiType;
    }

    public String getAccRefNumber() {
        return accRefNumber;
    }

    public void setAccRefNumber(String accRefNumber) {
        this.accRefNumber = accRefNumber;
    }

    public String getLinkRefNumber() {
        return linkRefNumber;
    }

    public void setLinkRefNumber(String linkRefNumber) {
        this.linkRefNumber = linkRefNumber;
    }

    public String getMaskedAccNumber() {
        return maskedAccNumber;
    }

    public void setMaskedAccNumber(String maskedAccNumber) {
        this.maskedAccNumber = maskedAccNumber;
    }

    public String getFipId() {
        return fipId;
    }

    public void setFipId(String fipId) {
        this.fipId = fipId;
    }

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String concatenation prints null for any unset field, and prints userInfo through its own
     * toString.
     */
    @Override
    public String toString() {
        return "Account{" +
                "accType='" + accType + '\'' +
                ", fiType='" + fiType + '\'' +
                ", accRefNumber='" + accRefNumber + '\'' +
                ", linkRefNumber='" + linkRefNumber + '\'' +
                ", maskedAccNumber='" + maskedAccNumber + '\'' +
                ", fipId='" + fipId + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * Writes accType through fipId in the order the Parcel constructor reads them; a new field has
     * to be added to both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accType);
        dest.writeString(fiType);
        dest.writeString(accRefNumber);
        dest.writeString(linkRefNumber);
        dest.writeString(maskedAccNumber);
        dest.writeString(fipId);
    }
}
