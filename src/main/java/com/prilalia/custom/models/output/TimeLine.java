/*
 * Records one timeline event as seventeen string fields. They cover event and transaction
 * identifiers, references to the parent event, login session, user, FIU and consent artefact,
 * status text, a consent count, start and expiry times, purpose, consent account and action
 * status. Every value, including the count and the times, is kept as a plain string with no
 * parsing. writeToParcel and the Parcel constructor list the fields in the same order, which is
 * the only thing tying each value to its field, so the two lists must be edited together.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeLine implements Parcelable {

    /**
     * One declaration covers all seventeen fields. They are package-private, so classes in this
     * package can read them without the getters.
     */
    String id, eventID, timeStamp, eventType, transactionID, refParentEventId,
            refLoginSessionId, refUserId, refFIUId, status, noOfConsents, startTime,
            expireTime, refConsentArtefactId, purposeId, consentAccountID, actionStatus;

    /**
     * Reads strictly in declaration order, id first and actionStatus last. Inserting a field
     * before noOfConsents on the write side only would shift every later value; for example,
     * startTime would then receive the noOfConsents text.
     */
    protected TimeLine(Parcel in) {
        id = in.readString();
        eventID = in.readString();
        timeStamp = in.readString();
        eventType = in.readString();
        transactionID = in.readString();
        refParentEventId = in.readString();
        refLoginSessionId = in.readString();
        refUserId = in.readString();
        refFIUId = in.readString();
        status = in.readString();
        // noOfConsents is a String, so callers that need a number must parse it themselves. A null
        // string comes back as null.
        noOfConsents = in.readString();
        startTime = in.readString();
        expireTime = in.readString();
        refConsentArtefactId = in.readString();
        purposeId = in.readString();
        consentAccountID = in.readString();
        actionStatus = in.readString();
    }

    public static final Creator<TimeLine> CREATOR = new Creator<TimeLine>() {
        @Override
        public TimeLine createFromParcel(Parcel in) {
            return new TimeLine(in);
        }

        @Override
        public TimeLine[] newArray(int size) {
            return new TimeLine[size];
        }
    };

    /**
     * The getters and setters only swap references; no value is checked or converted.
     */
    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getRefParentEventId() {
        return refParentEventId;
    }

    public void setRefParentEventId(String refParentEventId) {
        this.refParentEventId = refParentEventId;
    }

    public String getRefLoginSessionId() {
        return refLoginSessionId;
    }

    public void setRefLoginSessionId(String refLoginSessionId) {
        this.refLoginSessionId = refLoginSessionId;
    }

    public String getRefUserId() {
        return refUserId;
    }

    public void setRefUserId(String refUserId) {
        this.refUserId = refUserId;
    }

    public String getRefFIUId() {
        return refFIUId;
    }

    public void setRefFIUId(String refFIUId) {
        this.refFIUId = refFIUId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNoOfConsents() {
        return noOfConsents;
    }

    public void setNoOfConsents(String noOfConsents) {
        this.noOfConsents = noOfConsents;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getRefConsentArtefactId() {
        return refConsentArtefactId;
    }

    public void setRefConsentArtefactId(String refConsentArtefactId) {
        this.refConsentArtefactId = refConsentArtefactId;
    }

    public String getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }

    public String getConsentAccountID() {
        return consentAccountID;
    }

    public void setConsentAccountID(String consentAccountID) {
        this.consentAccountID = consentAccountID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen strings in the constructor's read order. writeString accepts null, so
     * unset fields travel without error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(eventID);
        dest.writeString(timeStamp);
        dest.writeString(eventType);
        dest.writeString(transactionID);
        dest.writeString(refParentEventId);
        dest.writeString(refLoginSessionId);
        dest.writeString(refUserId);
        dest.writeString(refFIUId);
        dest.writeString(status);
        dest.writeString(noOfConsents);
        dest.writeString(startTime);
        dest.writeString(expireTime);
        dest.writeString(refConsentArtefactId);
        dest.writeString(purposeId);
        dest.writeString(consentAccountID);
        // actionStatus is last on both sides. New fields appended after it on both sides leave the
        // existing positions unchanged.
        dest.writeString(actionStatus);
    }
}
