/*
 * Holds one consent record as a flat set of strings, integers and one flag, and carries it between
 * Android components as a Parcelable. The protected constructor and writeToParcel are a matched
 * pair: the constructor reads every field back in exactly the order writeToParcel wrote it, with
 * no names or tags in between, so the two sequences must be edited together. CREATOR is how the
 * platform reaches that constructor. The getters and setters only return and replace fields, with
 * no checks.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.Nullable;

public class ConsentData implements Parcelable {
    private String eventId;
    private String timeStamp;
    private String eventType;
    private String transactionId;
    @Nullable
    private String refParentEventId;
    @Nullable
    private String refLoginSessionId;
    private String refUserId;
    private String refFIUId;


    private String status;
    /**
     * Boxed so that a missing count can stay null, unlike frequencyValue, dataLifeValue and
     * linkedAccounts, which are primitive and default to 0.
     */
    private Integer noOfConsents;
    private String startTime;
    private String expireTime;
    @Nullable
    private String refConsentArtefactId;
    @Nullable
    private String purposeId;
    private String purposeText;
    /**
     * Both ends of the range are kept as plain strings; nothing here parses them or checks their
     * order.
     */
    private String dataRangeFromDate,dataRangeToDate;
    private String frequencyUnit;
    private int frequencyValue;
    private String consentTypes;
    private String fiuName;
    private int dataLifeValue;
    private String data_life_unit;
    private String fetchType;
    @Nullable
    private String actionStatus;
    @Nullable
    private String actionStatusMsg;
    private String fiuId, consentStatus,consentId,purposeCategoryType,purpose,consentArtefactId,consentUpdatedAt;
    private int linkedAccounts;
    /**
     * A primitive, so it is false unless it is set or read back as true from a parcel.
     */
    private boolean isRequest;

    /**
     * Reads fields in the same sequence that writeToParcel writes them. A parcel is a plain byte
     * stream, so reading one field out of order, or skipping one, shifts every later value onto
     * the wrong field, often without any exception.
     */
    protected ConsentData(Parcel in) {
        eventId = in.readString();
        timeStamp = in.readString();
        eventType = in.readString();
        transactionId = in.readString();
        refParentEventId = in.readString();
        refLoginSessionId = in.readString();
        refUserId = in.readString();
        refFIUId = in.readString();
        status = in.readString();
        // A leading presence byte tells null apart from a number: 0 means no int follows and the
        // count stays null, and any other value means an int follows. For example, a count of 5 is
        // written as byte 1 then int 5, and it reads back as 5.
        if (in.readByte() == 0) {
            noOfConsents = null;
        } else {
            noOfConsents = in.readInt();
        }
        startTime = in.readString();
        expireTime = in.readString();
        refConsentArtefactId = in.readString();
        purposeId = in.readString();
        purposeText = in.readString();
        dataRangeFromDate = in.readString();
        dataRangeToDate = in.readString();
        frequencyUnit = in.readString();
        // Primitive ints are read directly with no presence byte, so after reading they are never
        // null.
        frequencyValue = in.readInt();
        consentTypes = in.readString();
        fiuName = in.readString();
        dataLifeValue = in.readInt();
        data_life_unit = in.readString();
        fetchType = in.readString();
        actionStatus = in.readString();
        actionStatusMsg = in.readString();
        fiuId = in.readString();
        consentStatus = in.readString();
        consentId = in.readString();
        purposeCategoryType=in.readString();
        purpose = in.readString();
        consentArtefactId = in.readString();
        // linkedAccounts is read as a raw int, so a missing value can only come back as 0.
        linkedAccounts = in.readInt();
        consentUpdatedAt = in.readString();
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        isRequest = in.readByte() != 0;
    }
    /**
     * The getters and setters below read and assign fields directly, with no validation or null
     * checks, so any value set here is sent as it is by writeToParcel.
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Nullable
    public String getRefParentEventId() {
        return refParentEventId;
    }

    public void setRefParentEventId(@Nullable String refParentEventId) {
        this.refParentEventId = refParentEventId;
    }

    @Nullable
    public String getRefLoginSessionId() {
        return refLoginSessionId;
    }

    public void setRefLoginSessionId(@Nullable String refLoginSessionId) {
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

    /**
     * May return null when the count was never set, or when it came from a parcel whose presence
     * byte was 0.
     */
    public Integer getNoOfConsents() {
        return noOfConsents;
    }

    public void setNoOfConsents(Integer noOfConsents) {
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

    @Nullable
    public String getRefConsentArtefactId() {
        return refConsentArtefactId;
    }

    public void setRefConsentArtefactId(@Nullable String refConsentArtefactId) {
        this.refConsentArtefactId = refConsentArtefactId;
    }

    @Nullable
    public String getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(@Nullable String purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeText() {
        return purposeText;
    }

    public void setPurposeText(String purposeText) {
        this.purposeText = purposeText;
    }

    public String getDataRangeFromDate() {
        return dataRangeFromDate;
    }

    public void setDataRangeFromDate(String dataRangeFromDate) {
        this.dataRangeFromDate = dataRangeFromDate;
    }

    public String getDataRangeToDate() {
        return dataRangeToDate;
    }

    public void setDataRangeToDate(String dataRangeToDate) {
        this.dataRangeToDate = dataRangeToDate;
    }

    public String getFrequencyUnit() {
        return frequencyUnit;
    }

    public void setFrequencyUnit(String frequencyUnit) {
        this.frequencyUnit = frequencyUnit;
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    public void setFrequencyValue(int frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    public String getConsentTypes() {
        return consentTypes;
    }

    public void setConsentTypes(String consentTypes) {
        this.consentTypes = consentTypes;
    }

    public String getFiuName() {
        return fiuName;
    }

    public void setFiuName(String fiuName) {
        this.fiuName = fiuName;
    }

    public int getDataLifeValue() {
        return dataLifeValue;
    }

    public void setDataLifeValue(int dataLifeValue) {
        this.dataLifeValue = dataLifeValue;
    }

    public String getData_life_unit() {
        return data_life_unit;
    }

    public void setData_life_unit(String data_life_unit) {
        this.data_life_unit = data_life_unit;
    }

    public String getFetchType() {
        return fetchType;
    }

    public void setFetchType(String fetchType) {
        this.fetchType = fetchType;
    }


    @Nullable
    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(@Nullable String actionStatus) {
        this.actionStatus = actionStatus;
    }

    @Nullable
    public String getActionStatusMsg() {
        return actionStatusMsg;
    }

    public void setActionStatusMsg(@Nullable String actionStatusMsg) {
        this.actionStatusMsg = actionStatusMsg;
    }

    public boolean getIsRequest() {
        return isRequest;
    }

    public void setIsRequest(boolean request) {
        isRequest = request;
    }

    public String getFiuId() {
        return fiuId;
    }

    public void setFiuId(String fiuId) {
        this.fiuId = fiuId;
    }

    public String getConsentStatus() {
        return consentStatus;
    }

    public void setConsentStatus(String consentStatus) {
        this.consentStatus = consentStatus;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }



    public String getPurposeCategoryType() {
        return purposeCategoryType;
    }

    public void setPurposeCategoryType(String purposeCategoryType) {
        this.purposeCategoryType = purposeCategoryType;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getConsentArtefactId() {
        return consentArtefactId;
    }

    public void setConsentArtefactId(String consentArtefactId) {
        this.consentArtefactId = consentArtefactId;
    }

    public int getLinkedAccounts() {
        return linkedAccounts;
    }

    public void setLinkedAccounts(int linkedAccounts) {
        this.linkedAccounts = linkedAccounts;
    }

    public String getConsentUpdatedAt() {
        return consentUpdatedAt;
    }

    public void setConsentUpdatedAt(String consentUpdatedAt) {
        this.consentUpdatedAt = consentUpdatedAt;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in the fixed order that the Parcel constructor mirrors. flags is not used,
     * because every value here is a string or a primitive.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(timeStamp);
        dest.writeString(eventType);
        dest.writeString(transactionId);
        dest.writeString(refParentEventId);
        dest.writeString(refLoginSessionId);
        dest.writeString(refUserId);
        dest.writeString(refFIUId);
        dest.writeString(status);
        // Passing a null Integer to writeInt would unbox it and throw a NullPointerException, so
        // null is written as a single 0 byte, and a value as byte 1 followed by the int.
        if (noOfConsents == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(noOfConsents);
        }
        dest.writeString(startTime);
        dest.writeString(expireTime);
        dest.writeString(refConsentArtefactId);
        dest.writeString(purposeId);
        dest.writeString(purposeText);
        dest.writeString(dataRangeFromDate);
        dest.writeString(dataRangeToDate);
        dest.writeString(frequencyUnit);
        dest.writeInt(frequencyValue);
        dest.writeString(consentTypes);
        dest.writeString(fiuName);
        dest.writeInt(dataLifeValue);
        dest.writeString(data_life_unit);
        dest.writeString(fetchType);
        dest.writeString(actionStatus);
        dest.writeString(actionStatusMsg);
        dest.writeString(fiuId);
        dest.writeString(consentStatus);
        dest.writeString(consentId);
        dest.writeString(purposeCategoryType);
        dest.writeString(purpose);
        dest.writeString(consentArtefactId);
        dest.writeInt(linkedAccounts);
        dest.writeString(consentUpdatedAt);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (isRequest ? 1 : 0));
    }

    /**
     * The platform finds this static field by its name, CREATOR, to rebuild instances.
     * createFromParcel hands the parcel to the protected constructor, and newArray makes an array
     * of the requested size, filled with nulls.
     */
    public static final Creator<ConsentData> CREATOR = new Creator<ConsentData>() {
        @Override
        public ConsentData createFromParcel(Parcel in) {
            return new ConsentData(in);
        }

        @Override
        public ConsentData[] newArray(int size) {
            return new ConsentData[size];
        }
    };
}
