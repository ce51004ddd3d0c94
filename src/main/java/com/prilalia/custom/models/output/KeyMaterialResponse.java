/*
 * Bundles a private key string, an error string and a nested KeyMaterials object for passing
 * through a Parcel. The two strings are exchanged directly, and the nested object is handed to
 * KeyMaterials' own parceling, which in turn carries a DHPublicKey. A layout change in any of
 * those classes therefore changes this object's parcel layout too.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyMaterialResponse implements Parcelable {

    private String privateKey;
    private String errorInfo;
    private KeyMaterials KeyMaterials;

    /**
     * Reads privateKey, errorInfo, then KeyMaterials, matching the order used in writeToParcel.
     */
    protected KeyMaterialResponse(Parcel in) {
        privateKey = in.readString();
        errorInfo = in.readString();
        // Uses the KeyMaterials class loader so readParcelable can locate that class and its
        // CREATOR. A null written by writeParcelable reads back as null.
        KeyMaterials = in.readParcelable(com.prilalia.custom.models.output.KeyMaterials.class.getClassLoader());
    }

    public static final Creator<KeyMaterialResponse> CREATOR = new Creator<KeyMaterialResponse>() {
        @Override
        public KeyMaterialResponse createFromParcel(Parcel in) {
            return new KeyMaterialResponse(in);
        }

        @Override
        public KeyMaterialResponse[] newArray(int size) {
            return new KeyMaterialResponse[size];
        }
    };

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setKeyMaterials(KeyMaterials KeyMaterials) {
        this.KeyMaterials = KeyMaterials;
    }

    public KeyMaterials getKeyMaterials() {
        return KeyMaterials;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay privateKey, errorInfo, then KeyMaterials, so the constructor
        // reads each value into the right field.
        dest.writeString(privateKey);
        dest.writeString(errorInfo);
        dest.writeParcelable(KeyMaterials, flags);
    }
}
