/*
 * Holds one linked account's display and selection state, filled from a JSON account item, through
 * setters, or from a Parcel. Writing to and reading from a Parcel walk the same fixed order: five
 * strings, three tri-state Boolean bytes, an int and a final string, so the two methods must
 * change together. The selection, activation and link flags are boxed Booleans and can be null,
 * and the parcel format keeps null apart from false.
 */
package com.prilalia.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkedAccountsModel implements Parcelable {
    String accountType;
    String accountNumber;
    String FIType;
    String maskedAccNumber;
    String bankName;
    /**
     * Boxed flags where null means never set, which the parcel encoding preserves; unboxing a null
     * one into a boolean throws NullPointerException.
     */
    Boolean isSelected;
    Boolean isActivated;
    Boolean isLinked;
    /**
     * Starts at 0 unless set, and travels through the parcel as a plain int.
     */
    int parentIndex;
    String fipID;

    /**
     * Copies only the keys present, so missing ones leave their fields null, and the JSON key
     * accountRefNumber feeds accountNumber. A JSONException is swallowed, keeping whatever was
     * assigned before it; for {"fiType":"a"} only FIType is set. bankName, the flags and
     * parentIndex are never filled here.
     */
    public LinkedAccountsModel(JSONObject item) {
        try {
            if (item.has("maskedAccNumber"))
                this.maskedAccNumber = item.getString("maskedAccNumber");
            if (item.has("accountRefNumber"))
                this.accountNumber = item.getString("accountRefNumber");
            if (item.has("fiType"))
                this.FIType = item.getString("fiType");
            if (item.has("accountType"))
                this.accountType = item.getString("accountType");
            if (item.has("fipID"))
                this.fipID = item.getString("fipID");
        } catch (JSONException e) {
        }
    }

    /**
     * Leaves every object field null and parentIndex 0, for filling through setters.
     */
    public LinkedAccountsModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a mismatch shifts every later value.
     */
    protected LinkedAccountsModel(Parcel in) {
        accountType = in.readString();
        accountNumber = in.readString();
        FIType = in.readString();
        maskedAccNumber = in.readString();
        bankName = in.readString();
        byte tmpIsSelected = in.readByte();
        // Byte 0 restores null, 1 restores true, and any other value restores false, matching the
        // 0/1/2 written out.
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        byte tmpIsActivated = in.readByte();
        isActivated = tmpIsActivated == 0 ? null : tmpIsActivated == 1;
        byte tmpIsLinked = in.readByte();
        isLinked = tmpIsLinked == 0 ? null : tmpIsLinked == 1;
        parentIndex = in.readInt();
        fipID = in.readString();
    }

    public static final Parcelable.Creator<LinkedAccountsModel> CREATOR = new Parcelable.Creator<LinkedAccountsModel>() {
        @Override
        public LinkedAccountsModel createFromParcel(Parcel in) {
            return new LinkedAccountsModel(in);
        }

        @Override
        public LinkedAccountsModel[] newArray(int size) {
            return new LinkedAccountsModel[size];
        }
    };

    public Boolean getLinked() {
        return isLinked;
    }

    public void setLinked(Boolean linked) {
        isLinked = linked;
    }

    public Boolean isActivated() {
        return isActivated;
    }

    public void setActivated(Boolean activated) {
        isActivated = activated;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getFIType() {
        return FIType;
    }

    public void setFIType(String FIType) {
        this.FIType = FIType;
    }

    public String getMaskedAccNumber() {
        return maskedAccNumber;
    }

    public void setMaskedAccNumber(String maskedAccNumber) {
        this.maskedAccNumber = maskedAccNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * No setter exists and the JSON constructor skips it, so it is non-null only when restored
     * from a Parcel that carried a value.
     */
    public String getBankName() {
        return bankName;
    }

    public String getFipID() {
        return fipID;
    }

    public void setFipID(String fipID) {
        this.fipID = fipID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeString(accountNumber);
        dest.writeString(FIType);
        dest.writeString(maskedAccNumber);
        dest.writeString(bankName);
        // Encodes each flag as 0 for null, 1 for true and 2 for false; isSelected false writes 2,
        // which the reader turns back into false.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
        dest.writeByte((byte) (isActivated == null ? 0 : isActivated ? 1 : 2));
        dest.writeByte((byte) (isLinked == null ? 0 : isLinked ? 1 : 2));
        dest.writeInt(parentIndex);
        dest.writeString(fipID);
    }
}
