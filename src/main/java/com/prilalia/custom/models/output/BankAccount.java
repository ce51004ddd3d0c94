/*
 * A Parcelable description of one account: a numeric userAccountId, eleven strings covering
 * identifiers, provider, types, reference numbers, masked number, update time, nickname and
 * status, and a list of ConsentArtefact objects. Getters and setters store and return values as
 * given. The Parcel layout is one long followed by the eleven strings in declaration order,
 * mirrored by the constructor and writeToParcel; the consentArtefacts list is set only through its
 * setter.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BankAccount implements Parcelable {

    /**
     * Primitive long, so it is 0 when never set and is written with writeLong rather than as a
     * nullable value.
     */
    private long userAccountId;
    private String userId;
    private String fipId;
    private String fipName;
    private String fiType;
    private String accountType;
    private String accountRefNumber;
    private String linkRefNumber;
    private String maskedAccountNumber;
    private String updatedAt;
    private String nickName;
    private String status;

    /**
     * Stored by reference: setConsentArtefacts keeps the caller's list and getConsentArtefacts
     * hands the same list back, so edits on either side are shared.
     */
    private List<ConsentArtefact> consentArtefacts;

    protected BankAccount(Parcel in) {
        // The long must be read first because writeToParcel writes it first; reading a string here
        // instead would consume its bytes as string data and misalign the eleven strings that
        // follow.
        userAccountId = in.readLong();
        userId = in.readString();
        fipId = in.readString();
        fipName = in.readString();
        fiType = in.readString();
        accountType = in.readString();
        accountRefNumber = in.readString();
        linkRefNumber = in.readString();
        maskedAccountNumber = in.readString();
        updatedAt = in.readString();
        nickName = in.readString();
        status = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a BankAccount, and newArray when it needs a typed
     * array for parcelled accounts.
     */
    public static final Creator<BankAccount> CREATOR = new Creator<BankAccount>() {
        @Override
        public BankAccount createFromParcel(Parcel in) {
            return new BankAccount(in);
        }

        @Override
        public BankAccount[] newArray(int size) {
            return new BankAccount[size];
        }
    };

    public long getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(long userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFipId() {
        return fipId;
    }

    public void setFipId(String fipId) {
        this.fipId = fipId;
    }

    public String getFipName() {
        return fipName;
    }

    public void setFipName(String fipName) {
        this.fipName = fipName;
    }

    public String getFiType() {
        return fiType;
    }

    public void setFiType(String fiType) {
        this.fiType = fiType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountRefNumber() {
        return accountRefNumber;
    }

    public void setAccountRefNumber(String accountRefNumber) {
        this.accountRefNumber = accountRefNumber;
    }

    public String getLinkRefNumber() {
        return linkRefNumber;
    }

    public void setLinkRefNumber(String linkRefNumber) {
        this.linkRefNumber = linkRefNumber;
    }

    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ConsentArtefact> getConsentArtefacts() {
        return consentArtefacts;
    }

    public void setConsentArtefacts(List<ConsentArtefact> consentArtefacts) {
        this.consentArtefacts = consentArtefacts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the constructor exactly: userAccountId, userId, fipId, fipName,
        // fiType, accountType, accountRefNumber, linkRefNumber, maskedAccountNumber, updatedAt,
        // nickName, status.
        dest.writeLong(userAccountId);
        dest.writeString(userId);
        dest.writeString(fipId);
        dest.writeString(fipName);
        dest.writeString(fiType);
        dest.writeString(accountType);
        dest.writeString(accountRefNumber);
        dest.writeString(linkRefNumber);
        dest.writeString(maskedAccountNumber);
        dest.writeString(updatedAt);
        dest.writeString(nickName);
        dest.writeString(status);
    }
}
