/*
 * Parcelable key exchange bundle holding algorithm, curve and parameter strings, a nested
 * DHPublicKey and a nonce. The Parcel constructor and writeToParcel walk these five fields in the
 * same order, with the key handled as a nested Parcelable, so the two must be edited together.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyMaterial implements Parcelable {

    private String cryptoAlg;
    private String curve;
    private String params;
    /**
     * Field shares its type's name; DHPublicKey.class in the Parcel constructor still names the
     * type, since a class literal is read as a type.
     */
    private DHPublicKey DHPublicKey;
    private String Nonce;

    protected KeyMaterial(Parcel in) {
        cryptoAlg = in.readString();
        curve = in.readString();
        params = in.readString();
        // A key written as null comes back as null.
        DHPublicKey = in.readParcelable(DHPublicKey.class.getClassLoader());
        Nonce = in.readString();
    }

    public static final Creator<KeyMaterial> CREATOR = new Creator<KeyMaterial>() {
        @Override
        public KeyMaterial createFromParcel(Parcel in) {
            return new KeyMaterial(in);
        }

        @Override
        public KeyMaterial[] newArray(int size) {
            return new KeyMaterial[size];
        }
    };

    public void setCryptoAlg(String cryptoAlg) {
        this.cryptoAlg = cryptoAlg;
    }

    public String getCryptoAlg() {
        return cryptoAlg;
    }

    public void setCurve(String curve) {
        this.curve = curve;
    }

    public String getCurve() {
        return curve;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    public void setDHPublicKey(DHPublicKey DHPublicKey) {
        this.DHPublicKey = DHPublicKey;
    }

    public DHPublicKey getDHPublicKey() {
        return DHPublicKey;
    }

    /**
     * Assigns the capitalised Nonce field from the lower-case parameter.
     */
    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public String getNonce() {
        return Nonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cryptoAlg);
        dest.writeString(curve);
        dest.writeString(params);
        dest.writeParcelable(DHPublicKey, flags);
        dest.writeString(Nonce);
    }
}
