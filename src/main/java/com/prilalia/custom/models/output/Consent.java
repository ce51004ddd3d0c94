/*
 * Models a consent: identifiers, status, start and expiry times, fetch type, purpose text, data
 * consumer id, data range, frequency and data life parameters, FI and consent type arrays, data
 * filters and linked accounts. Fields are filled from JSON through setConsentInfo and
 * setLinkedAccounts, from a Parcel through CREATOR and the protected constructor, or by individual
 * setters. The constructor and writeToParcel share one fixed field order that both must keep. JSON
 * parsing stops at the first JSONException and keeps whatever was assigned before it.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.ConsentParam;
import com.prilalia.custom.models.LinkedAccountsModel;
import com.prilalia.custom.models.input.DataFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Consent implements Parcelable {

    /**
     * Key names looked up in the consent JSON; JSONObject.has is case-sensitive, so these
     * spellings, including their mixed capitalisation, must match the incoming keys exactly.
     */
    private static final String FI_DATA_RANGE = "FIDataRange";
    private static final String PURPOSE = "Purpose";
    private static final String DATA_CONSUMER = "DataConsumer";
    private static final String CONSENT_EXPIRY = "consentExpiry";
    private static final String CONSENT_START = "consentStart";
    private static final String FETCH_TYPE = "fetchType";
    private static final String CONSENT_TYPES = "consentTypes";
    private static final String FI_TYPES = "fiTypes";
    private static final String DATA_LIFE = "DataLife";
    private static final String FREQUENCY = "Frequency";
    private static final String DATA_FILTER = "DataFilter";
    private static final String TXNID = "txnid";
    private static final String TIMESTAMP = "timestamp";


    String timeStamp, txnid, consentArtefactId, consentId, status, startTime, expireTime;
    /**
     * Initializers run before any constructor body, so fiTypes and consentTypes begin as empty
     * arrays and are replaced only by their setters or by setConsentInfo.
     */
    JSONArray fiTypes=new JSONArray(), consentTypes=new JSONArray();
    /**
     * These start empty, but the Parcel constructor reassigns both from createTypedArrayList,
     * which gives back null when a null list was written.
     */
    ArrayList<DataFilter> dataFilters =new ArrayList<>();
    ArrayList<LinkedAccountsModel> linkedAccounts=new ArrayList<>();

    ConsentParam frequency, dataLife;
    String fetchType, purposeText, dataConsumerId;
    String dataRangeFrom, dataRangeTo;


    protected Consent(Parcel in) {
        timeStamp = in.readString();
        txnid = in.readString();
        consentArtefactId = in.readString();
        consentId = in.readString();
        status = in.readString();
        startTime = in.readString();
        expireTime = in.readString();
        // Typed lists store no class names, so each list is rebuilt with its element type's
        // CREATOR; the reads must follow the writes: seven strings, two typed lists, two
        // parcelables, five strings.
        dataFilters = in.createTypedArrayList(com.prilalia.custom.models.input.DataFilter.CREATOR);
        linkedAccounts = in.createTypedArrayList(com.prilalia.custom.models.LinkedAccountsModel.CREATOR);
        // frequency and dataLife are read in this order with ConsentParam's class loader,
        // resolving the class name stored by writeParcelable; a null written becomes null here.
        frequency = in.readParcelable(ConsentParam.class.getClassLoader());
        dataLife = in.readParcelable(ConsentParam.class.getClassLoader());
        fetchType = in.readString();
        purposeText = in.readString();
        dataConsumerId = in.readString();
        dataRangeFrom = in.readString();
        dataRangeTo = in.readString();
    }

    public static final Creator<Consent> CREATOR = new Creator<Consent>() {
        @Override
        public Consent createFromParcel(Parcel in) {
            return new Consent(in);
        }

        @Override
        public Consent[] newArray(int size) {
            return new Consent[size];
        }
    };

    /**
     * The data range has no setters; only setConsentInfo or the Parcel constructor fill it.
     */
    public String getDataRangeFrom() {
        return dataRangeFrom;
    }
    public String getDataRangeTo() {
        return dataRangeTo;
    }
    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public String getConsentArtefactId() {
        return consentArtefactId;
    }

    public void setConsentArtefactId(String consentArtefactId) {
        this.consentArtefactId = consentArtefactId;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public JSONArray getFiTypes() {
        return fiTypes;
    }

    public void setFiTypes(JSONArray fiTypes) {
        this.fiTypes = fiTypes;
    }

    public JSONArray getConsentTypes() {
        return consentTypes;
    }

    public void setConsentTypes(JSONArray consentTypes) {
        this.consentTypes = consentTypes;
    }

    /**
     * Returns the internal list, not a copy, so caller changes affect this Consent.
     */
    public ArrayList<LinkedAccountsModel> getLinkedAccounts() {
        return linkedAccounts;
    }

    /**
     * Replaces linkedAccounts with a fresh list, building one LinkedAccountsModel per JSON object
     * in order. An element that is not an object, or whose model constructor throws JSONException,
     * is skipped without error, so three entries with the middle one a plain string yield two
     * models. accounts must be non-null, since its length is read first.
     */
    public void setLinkedAccounts(JSONArray accounts) {

        linkedAccounts=new ArrayList<>();
        for(int i=0;i<accounts.length();i++){
            LinkedAccountsModel linkedAccountsModel;
            try {
                linkedAccountsModel=new LinkedAccountsModel(accounts.getJSONObject(i));
                linkedAccounts.add(linkedAccountsModel);
            }
            catch (JSONException e){

            }
        }
    }

    public ConsentParam getFrequency() {
        return frequency;
    }

    public void setFrequency(ConsentParam frequency) {
        this.frequency = frequency;
    }

    public ConsentParam getDataLife() {
        return dataLife;
    }

    public void setDataLife(ConsentParam dataLife) {
        this.dataLife = dataLife;
    }

    public String getFetchType() {
        return fetchType;
    }

    public void setFetchType(String fetchType) {
        this.fetchType = fetchType;
    }

    public String getPurposeText() {
        return purposeText;
    }

    public void setPurposeText(String purposeText) {
        this.purposeText = purposeText;
    }

    public String getDataConsumerId() {
        return dataConsumerId;
    }

    public void setDataConsumerId(String dataConsumerId) {
        this.dataConsumerId = dataConsumerId;
    }

    public ArrayList<DataFilter> getDataFilters() {
        return dataFilters;
    }

    public void setDataFilters(ArrayList<DataFilter> dataFilters) {
        this.dataFilters = dataFilters;
    }

    /**
     * Reads timestamp and txnid from the top level, then requires a ConsentDetail object and reads
     * each optional key from it only when present. All steps share one try, so the first
     * JSONException ends parsing and leaves earlier assignments in place: without ConsentDetail
     * only timestamp and txnid change.
     */
    public void setConsentInfo(JSONObject consent) {
        try {
            if (consent.has(TIMESTAMP)) {
                timeStamp = consent.getString(TIMESTAMP);
            }
            if (consent.has(TXNID)) {
                txnid = consent.getString(TXNID);
            }
            JSONObject consentObject = consent.getJSONObject("ConsentDetail");
            // Parse Frequency
            if (consentObject.has(FREQUENCY)) {
                frequency = new ConsentParam(consentObject.getJSONObject(FREQUENCY));
            }
            //Parse DataLife
            if (consentObject.has(DATA_LIFE)) {
                dataLife = new ConsentParam(consentObject.getJSONObject(DATA_LIFE));
            }
            // fi type
            if (consentObject.has(FI_TYPES)) {
                fiTypes = consentObject.getJSONArray(FI_TYPES);
            }
            // consent type
            if (consentObject.has(CONSENT_TYPES)) {
                consentTypes = consentObject.getJSONArray(CONSENT_TYPES);
            }
            // fetchType
            if (consentObject.has(FETCH_TYPE)) {
                fetchType = consentObject.getString(FETCH_TYPE);
            }
            // Consent Start Time
            if (consentObject.has(CONSENT_START)) {
                startTime = consentObject.getString(CONSENT_START);
            }
            // Consent Expiry
            if (consentObject.has(CONSENT_EXPIRY)) {
                expireTime = consentObject.getString(CONSENT_EXPIRY);
            }
            // Consent Data Consumer
            if (consentObject.has(DATA_CONSUMER)) {
                JSONObject dataConsumerObject = consentObject.getJSONObject(DATA_CONSUMER);
                // Once DataConsumer is present its id is required; if id is missing the exception
                // also skips Purpose, FIDataRange and DataFilter.
                dataConsumerId = dataConsumerObject.getString("id");
            }
            // Consent Purpose
            if (consentObject.has(PURPOSE)) {
                JSONObject purposeObject = consentObject.getJSONObject(PURPOSE);
                if (purposeObject.has("text")) {
                    purposeText = purposeObject.getString("text");
                }
            }
            // Consent Data Range
            if (consentObject.has(FI_DATA_RANGE)) {
                JSONObject dataRangeObject = consentObject.getJSONObject(FI_DATA_RANGE);
                // Both ends are required: with from present and to absent, dataRangeFrom is set,
                // dataRangeTo keeps its old value, and the data filters are not read.
                dataRangeFrom = dataRangeObject.getString("from");
                dataRangeTo = dataRangeObject.getString("to");
            }
           // Consent Data Filter
            if(consentObject.has(DATA_FILTER)){
                JSONArray dataFilter=consentObject.getJSONArray(DATA_FILTER);
                // Filters are appended to the existing list rather than replacing it, so calling
                // this method twice with two filters each leaves four entries; a non-object
                // element stops the loop and keeps those already added.
                for(int i=0;i<dataFilter.length();i++){
                    DataFilter dataFilter1=new DataFilter(dataFilter.getJSONObject(i));
                    dataFilters.add(dataFilter1);
                }
            }
        }
        catch (JSONException ignored) {

        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout the constructor reads back; writeTypedList writes
        // each element through its own writeToParcel without its class name.
        dest.writeString(timeStamp);
        dest.writeString(txnid);
        dest.writeString(consentArtefactId);
        dest.writeString(consentId);
        dest.writeString(status);
        dest.writeString(startTime);
        dest.writeString(expireTime);
        dest.writeTypedList(dataFilters);
        dest.writeTypedList(linkedAccounts);
        dest.writeParcelable(frequency, flags);
        dest.writeParcelable(dataLife, flags);
        dest.writeString(fetchType);
        dest.writeString(purposeText);
        dest.writeString(dataConsumerId);
        dest.writeString(dataRangeFrom);
        dest.writeString(dataRangeTo);
    }
}
