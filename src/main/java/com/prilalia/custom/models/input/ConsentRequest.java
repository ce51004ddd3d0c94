/*
 * Wraps one ConsentDetail with version, timestamp, transaction id, link reference number and
 * account id strings. All six fields go through the Parcel in the same order both ways, the detail
 * as a nested Parcelable. The detail's own unparcelled nested objects are therefore lost on a
 * round trip here as well.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsentRequest implements Parcelable {

    private String ver;

    private String timestamp;

    private String txnid;
    /**
     * Field named after its type; the Parcel constructor uses the fully qualified class literal to
     * name the type.
     */
    private ConsentDetail ConsentDetail;
    private String LinkRefNumber;
    private String AccountId;

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected ConsentRequest(Parcel in) {
        ver = in.readString();
        timestamp = in.readString();
        txnid = in.readString();
        // Rebuilds the detail with its class's loader; readParcelable yields null when null was
        // written.
        ConsentDetail = in.readParcelable(com.prilalia.custom.models.input.ConsentDetail.class.getClassLoader());
        LinkRefNumber = in.readString();
        AccountId = in.readString();
    }

    public static final Creator<ConsentRequest> CREATOR = new Creator<ConsentRequest>() {
        @Override
        public ConsentRequest createFromParcel(Parcel in) {
            return new ConsentRequest(in);
        }

        @Override
        public ConsentRequest[] newArray(int size) {
            return new ConsentRequest[size];
        }
    };

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVer() {
        return ver;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setConsentDetail(ConsentDetail ConsentDetail) {
        this.ConsentDetail = ConsentDetail;
    }

    public ConsentDetail getConsentDetail() {
        return ConsentDetail;
    }

    public void setLinkRefNumber(String LinkRefNumber) {
        this.LinkRefNumber = LinkRefNumber;
    }

    public String getLinkRefNumber() {
        return LinkRefNumber;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getAccountId() {
        return AccountId;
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
        // Passes flags on to the nested detail's own writeToParcel.
        dest.writeParcelable(ConsentDetail, flags);
        dest.writeString(LinkRefNumber);
        dest.writeString(AccountId);
    }
}
