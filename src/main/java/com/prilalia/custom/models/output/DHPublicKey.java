/*
 * Holds three strings, expiry, Parameter and KeyValue, and passes them between Android components
 * as a Parcelable. The protected constructor reads them in the same order writeToParcel writes
 * them, and the setters and getters store and return them unchanged.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class DHPublicKey implements Parcelable {
    private String expiry;
    private String Parameter;
    private String KeyValue;

    protected DHPublicKey(Parcel in) {
        expiry = in.readString();
        Parameter = in.readString();
        KeyValue = in.readString();
    }

    public static final Creator<DHPublicKey> CREATOR = new Creator<DHPublicKey>() {
        @Override
        public DHPublicKey createFromParcel(Parcel in) {
            return new DHPublicKey(in);
        }

        @Override
        public DHPublicKey[] newArray(int size) {
            return new DHPublicKey[size];
        }
    };

    public void setExpiry(String Expiry) {
        this.expiry = Expiry;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setParameter(String Parameter) {
        this.Parameter = Parameter;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setKeyValue(String KeyValue) {
        this.KeyValue = KeyValue;
    }

    public String getKeyValue() {
        return KeyValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order expiry, Parameter, KeyValue must stay aligned with the constructor; each value may
     * be null, which writeString and readString carry through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expiry);
        dest.writeString(Parameter);
        dest.writeString(KeyValue);
    }
}
