/*
 * Holds five string fields of a response (ver, timestamp, txnid, consentId, sessionId) and
 * flattens them into a Parcel for transfer between Android components. writeToParcel writes them
 * in one fixed order, and the Parcel constructor reads them back in that same order. A Parcel
 * carries no field names, so adding or reordering a field means changing both places together.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class FIResponse implements Parcelable {

    private String ver;
    private String timestamp;
    private String txnid;
    private String consentId;
    private String sessionId;

    /**
     * Reads the five strings by position. A null written by writeString comes back as null, so
     * unset fields survive the round trip.
     */
    protected FIResponse(Parcel in) {
        ver = in.readString();
        timestamp = in.readString();
        txnid = in.readString();
        consentId = in.readString();
        sessionId = in.readString();
    }

    public static final Creator<FIResponse> CREATOR = new Creator<FIResponse>() {
        @Override
        public FIResponse createFromParcel(Parcel in) {
            return new FIResponse(in);
        }

        @Override
        public FIResponse[] newArray(int size) {
            return new FIResponse[size];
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

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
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
        dest.writeString(consentId);
        dest.writeString(sessionId);
    }
}
