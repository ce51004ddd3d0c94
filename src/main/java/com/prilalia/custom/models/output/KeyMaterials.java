/*
 * Holds key-agreement settings as three strings (cryptoAlg, curve, params) plus a nested
 * DHPublicKey, and parcels them for transfer between Android components. writeToParcel writes the
 * strings and then the nested object, and the Parcel constructor reads them back in that order.
 * KeyMaterialResponse embeds this class, so this layout also forms part of that parent's parcel.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyMaterials implements Parcelable {

    private String cryptoAlg;
    private String curve;
    private String params;
    private DHPublicKey DHPublicKey;

    protected KeyMaterials(Parcel in) {
        cryptoAlg = in.readString();
        curve = in.readString();
        params = in.readString();
        // The nested DHPublicKey is rebuilt with its own class loader. writeParcelable records the
        // class name alongside the data, and a null key round-trips as null.
        DHPublicKey = in.readParcelable(com.prilalia.custom.models.output.DHPublicKey.class.getClassLoader());
    }

    public static final Creator<KeyMaterials> CREATOR = new Creator<KeyMaterials>() {
        @Override
        public KeyMaterials createFromParcel(Parcel in) {
            return new KeyMaterials(in);
        }

        @Override
        public KeyMaterials[] newArray(int size) {
            return new KeyMaterials[size];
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
    }
}
