/*
 * Holds the terms of a consent: start and expiry strings, mode, fetch type and lists of consent
 * and FI types, plus nested consumer, customer, purpose, date range, data life, frequency and
 * filter objects. Only the four strings and two string lists go through the Parcel, in the same
 * order both ways. The seven nested objects are not written, so a copy rebuilt from a parcel has
 * them null. Otherwise values arrive through the paired setters and getters, which store and
 * return references as given.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConsentDetail implements Parcelable {

    private String consentStart;

    private String consentExpiry;
    private String consentMode;
    private String fetchType;

    private List<String> consentTypes;
    private List<String> fiTypes;

    /**
     * Each of these fields shares its type's name; Java reads the name as the type in declarations
     * and as the field in expressions, so inside this class a bare name in an expression means the
     * field.
     */
    private DataConsumer DataConsumer;
    private Customer Customer;
    private Purpose Purpose;
    private FIDataRange FIDataRange;
    private DataLife DataLife;
    private Frequency Frequency;
    private List<DataFilter> DataFilter;

    /**
     * Reads in writeToParcel's order, and createStringArrayList gives back null for a list written
     * as null; the nested objects stay null.
     */
    protected ConsentDetail(Parcel in) {
        consentStart = in.readString();
        consentExpiry = in.readString();
        consentMode = in.readString();
        fetchType = in.readString();
        consentTypes = in.createStringArrayList();
        fiTypes = in.createStringArrayList();
    }

    public static final Creator<ConsentDetail> CREATOR = new Creator<ConsentDetail>() {
        @Override
        public ConsentDetail createFromParcel(Parcel in) {
            return new ConsentDetail(in);
        }

        @Override
        public ConsentDetail[] newArray(int size) {
            return new ConsentDetail[size];
        }
    };

    /**
     * Setters take capitalised parameter names but assign the lower-case fields.
     */
    public void setConsentStart(String ConsentStart) {
        this.consentStart = ConsentStart;
    }

    public String getConsentStart() {
        return consentStart;
    }

    public void setConsentExpiry(String ConsentExpiry) {
        this.consentExpiry = ConsentExpiry;
    }

    public String getConsentExpiry() {
        return consentExpiry;
    }

    public void setConsentMode(String ConsentMode) {
        this.consentMode = ConsentMode;
    }

    public String getConsentMode() {
        return consentMode;
    }

    public void setFetchType(String FetchType) {
        this.fetchType = FetchType;
    }

    public String getFetchType() {
        return fetchType;
    }

    public void setConsentTypes(List<String> ConsentTypes) {
        this.consentTypes = ConsentTypes;
    }

    public List<String> getConsentTypes() {
        return consentTypes;
    }

    public void setFiTypes(List<String> FiTypes) {
        this.fiTypes = FiTypes;
    }

    public List<String> getFiTypes() {
        return fiTypes;
    }

    public void setDataConsumer(DataConsumer DataConsumer) {
        this.DataConsumer = DataConsumer;
    }

    public DataConsumer getDataConsumer() {
        return DataConsumer;
    }

    public void setCustomer(Customer Customer) {
        this.Customer = Customer;
    }

    public Customer getCustomer() {
        return Customer;
    }

    public void setPurpose(Purpose Purpose) {
        this.Purpose = Purpose;
    }

    public Purpose getPurpose() {
        return Purpose;
    }

    public void setFIDataRange(FIDataRange FIDataRange) {
        this.FIDataRange = FIDataRange;
    }

    public FIDataRange getFIDataRange() {
        return FIDataRange;
    }

    public void setDataLife(DataLife DataLife) {
        this.DataLife = DataLife;
    }

    public DataLife getDataLife() {
        return DataLife;
    }

    public void setFrequency(Frequency Frequency) {
        this.Frequency = Frequency;
    }

    public Frequency getFrequency() {
        return Frequency;
    }

    public void setDataFilter(List<DataFilter> DataFilter) {
        this.DataFilter = DataFilter;
    }

    public List<DataFilter> getDataFilter() {
        return DataFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings, then the two lists, and skips the nested objects; anything added
     * here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consentStart);
        dest.writeString(consentExpiry);
        dest.writeString(consentMode);
        dest.writeString(fetchType);
        dest.writeStringList(consentTypes);
        dest.writeStringList(fiTypes);
    }
}
