/*
 * Parcelable public key holder with expiry, key value and parameters strings, all three written
 * and read in that order. Setters store the given strings, and nothing checks their format.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

public class DHPublicKey implements Parcelable {

    private String expiry;
    private String KeyValue;
    private String Parameters;

    /**
     * Order must match writeToParcel: expiry, KeyValue, Parameters.
     */
    protected DHPublicKey(Parcel in) {
        expiry = in.readString();
        KeyValue = in.readString();
        Parameters = in.readString();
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

    /**
     * Parameter is capitalised but assigns the lower-case expiry field.
     */
    public void setExpiry(String Expiry) {
        this.expiry = Expiry;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setKeyValue(String KeyValue) {
        this.KeyValue = KeyValue;
    }

    public String getKeyValue() {
        return KeyValue;
    }

    public void setParameters(String Parameters) {
        this.Parameters = Parameters;
    }

    public String getParameters() {
        return Parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expiry);
        dest.writeString(KeyValue);
        dest.writeString(Parameters);
    }
}
