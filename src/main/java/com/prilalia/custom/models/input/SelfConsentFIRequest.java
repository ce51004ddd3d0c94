/*
 * A Parcelable holder for three strings (ver, timestamp, txnid) and three nested Parcelable
 * objects, with plain getters and setters. CREATOR rebuilds instances through the protected
 * constructor. writeToParcel emits the same six values in the same order the constructor reads
 * them, so the two methods must always be edited together.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.output.Consent;

public class SelfConsentFIRequest implements Parcelable {

    private String ver;
    private String timestamp;
    private String txnid;
    /**
     * Fields reuse their type names, so inside this class a bare FIDataRange, Consent or
     * KeyMaterial in an expression means the field, not the class; the constructor spells each
     * class name out in full.
     */
    private FIDataRange FIDataRange;
    private Consent Consent;
    private KeyMaterial KeyMaterial;

    protected SelfConsentFIRequest(Parcel in) {
        ver = in.readString();
        timestamp = in.readString();
        txnid = in.readString();
        // Each nested object is read with its own class's loader so the class name stored by
        // writeParcelable can be resolved; a null written on the other side comes back as null.
        FIDataRange = in.readParcelable(com.prilalia.custom.models.input.FIDataRange.class.getClassLoader());
        Consent = in.readParcelable(com.prilalia.custom.models.output.Consent.class.getClassLoader());
        KeyMaterial = in.readParcelable(com.prilalia.custom.models.input.KeyMaterial.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to unparcel instances; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<SelfConsentFIRequest> CREATOR = new Creator<SelfConsentFIRequest>() {
        @Override
        public SelfConsentFIRequest createFromParcel(Parcel in) {
            return new SelfConsentFIRequest(in);
        }

        @Override
        public SelfConsentFIRequest[] newArray(int size) {
            return new SelfConsentFIRequest[size];
        }
    };

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVer() {
        return this.ver;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public String getTxnid() {
        return this.txnid;
    }

    public void setFIDataRange(FIDataRange FIDataRange) {
        this.FIDataRange = FIDataRange;
    }

    public FIDataRange getFIDataRange() {
        return this.FIDataRange;
    }

    public void setConsent(Consent Consent) {
        this.Consent = Consent;
    }

    public Consent getConsent() {
        return this.Consent;
    }

    public void setKeyMaterial(KeyMaterial KeyMaterial) {
        this.KeyMaterial = KeyMaterial;
    }

    public KeyMaterial getKeyMaterial() {
        return this.KeyMaterial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ver);
        dest.writeString(timestamp);
        dest.writeString(txnid);
        dest.writeParcelable(FIDataRange, flags);
        dest.writeParcelable(Consent, flags);
        dest.writeParcelable(KeyMaterial, flags);
    }
}
