/*
 * Carries the same kinds of consent terms as ConsentDetail, plus a consentHandle string, as a
 * Parcelable with lowercase field names. Its parcel layout has its own field order, starting with
 * purpose and ending with consentHandle, and the protected constructor reads that order back one
 * field at a time. The layout differs from ConsentDetail's, so the two classes' parcels are not
 * interchangeable. toString renders every field as one line of text.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.Customer;
import com.prilalia.custom.models.input.DataConsumer;
import com.prilalia.custom.models.input.DataFilter;
import com.prilalia.custom.models.input.DataLife;
import com.prilalia.custom.models.input.FIDataRange;
import com.prilalia.custom.models.input.Frequency;
import com.prilalia.custom.models.input.Purpose;

import java.util.List;

/**
 * Parcelable consent details keyed by consentHandle. Purpose is the input model, as in
 * ConsentDetail.
 */
public class ConsentDetails implements Parcelable {
    private Purpose purpose;
    private List<String> fiTypes;
    private Customer customer;
    private DataLife dataLife;
    private Frequency frequency;
    private String fetchType;
    private List<DataFilter> dataFilter;
    private FIDataRange fIDataRange;
    private String consentMode;
    private DataConsumer dataConsumer;
    private String consentStart;
    private List<String> consentTypes;
    private String consentExpiry;
    private String consentHandle;

    /**
     * Reads in the order writeToParcel writes: purpose, fiTypes, customer, dataLife, frequency,
     * fetchType, dataFilter, fIDataRange, consentMode, dataConsumer, consentStart, consentTypes,
     * consentExpiry, consentHandle. Any mismatch in that sequence shifts all later values.
     */
    protected ConsentDetails(Parcel in) {
        // purpose is read with the class loader of Purpose, the same type that
        // writeToParcel wrote.
        purpose = in.readParcelable(Purpose.class.getClassLoader());
        fiTypes = in.createStringArrayList();
        // Customer and DataConsumer are named by their full path here although they are imported;
        // either form gives the same class loader.
        customer = in.readParcelable(com.prilalia.custom.models.input.Customer.class.getClassLoader());
        dataLife = in.readParcelable(DataLife.class.getClassLoader());
        frequency = in.readParcelable(Frequency.class.getClassLoader());
        fetchType = in.readString();
        // A dataFilter written as null by writeTypedList reads back as null, and an empty list
        // reads back as an empty list.
        dataFilter = in.createTypedArrayList(DataFilter.CREATOR);
        fIDataRange = in.readParcelable(FIDataRange.class.getClassLoader());
        consentMode = in.readString();
        dataConsumer = in.readParcelable(com.prilalia.custom.models.input.DataConsumer.class.getClassLoader());
        consentStart = in.readString();
        consentTypes = in.createStringArrayList();
        consentExpiry = in.readString();
        // consentHandle comes last, so it is read correctly only if every earlier field has
        // consumed exactly its own bytes.
        consentHandle = in.readString();
    }

    /**
     * A static CREATOR field that the platform looks up by name. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<ConsentDetails> CREATOR = new Creator<ConsentDetails>() {
        @Override
        public ConsentDetails createFromParcel(Parcel in) {
            return new ConsentDetails(in);
        }

        @Override
        public ConsentDetails[] newArray(int size) {
            return new ConsentDetails[size];
        }
    };

    public Purpose getPurpose() {
        return purpose;
    }

    public void setPurpose(Purpose purpose) {
        this.purpose = purpose;
    }

    public List<String> getFiTypes() {
        return fiTypes;
    }

    public void setFiTypes(List<String> fiTypes) {
        this.fiTypes = fiTypes;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public DataLife getDataLife() {
        return dataLife;
    }

    public void setDataLife(DataLife dataLife) {
        this.dataLife = dataLife;
    }

    public Frequency getFrequency() {
        return frequency;
    }

    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    public String getFetchType() {
        return fetchType;
    }

    public void setFetchType(String fetchType) {
        this.fetchType = fetchType;
    }

    public List<DataFilter> getDataFilter() {
        return dataFilter;
    }

    public void setDataFilter(List<DataFilter> dataFilter) {
        this.dataFilter = dataFilter;
    }

    public FIDataRange getfIDataRange() {
        return fIDataRange;
    }

    public void setfIDataRange(FIDataRange fIDataRange) {
        this.fIDataRange = fIDataRange;
    }

    public String getConsentMode() {
        return consentMode;
    }

    public void setConsentMode(String consentMode) {
        this.consentMode = consentMode;
    }

    public DataConsumer getDataConsumer() {
        return dataConsumer;
    }

    public void setDataConsumer(DataConsumer dataConsumer) {
        this.dataConsumer = dataConsumer;
    }

    public String getConsentStart() {
        return consentStart;
    }

    public void setConsentStart(String consentStart) {
        this.consentStart = consentStart;
    }

    public List<String> getConsentTypes() {
        return consentTypes;
    }

    public void setConsentTypes(List<String> consentTypes) {
        this.consentTypes = consentTypes;
    }

    public String getConsentExpiry() {
        return consentExpiry;
    }

    public void setConsentExpiry(String consentExpiry) {
        this.consentExpiry = consentExpiry;
    }

    public String getConsentHandle() {
        return consentHandle;
    }

    public void setConsentHandle(String consentHandle) {
        this.consentHandle = consentHandle;
    }

    /**
     * Returns 0 because none of the contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the constructor expects. Nested objects go through
     * writeParcelable, which stores the class name before the object so that null round-trips.
     * dataFilter uses writeTypedList, which stores no class name per item.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(purpose, flags);
        dest.writeStringList(fiTypes);
        dest.writeParcelable(customer, flags);
        dest.writeParcelable(dataLife, flags);
        dest.writeParcelable(frequency, flags);
        dest.writeString(fetchType);
        dest.writeTypedList(dataFilter);
        dest.writeParcelable(fIDataRange, flags);
        dest.writeString(consentMode);
        dest.writeParcelable(dataConsumer, flags);
        dest.writeString(consentStart);
        dest.writeStringList(consentTypes);
        dest.writeString(consentExpiry);
        dest.writeString(consentHandle);
    }

    /**
     * Builds one line of text with each field's label and value. Strings are quoted, nested
     * objects and lists use their own toString, and null fields print as null; for example, an
     * unset handle prints as consentHandle='null'. Labels such as Purpose and DataFilter keep
     * capitals that differ from the field names.
     */
    @Override
    public String toString() {
        return "ConsentDetails{" +
                "Purpose=" + purpose +
                ", fiTypes=" + fiTypes +
                ", Customer=" + customer +
                ", DataLife=" + dataLife +
                ", Frequency=" + frequency +
                ", fetchType='" + fetchType + '\'' +
                ", DataFilter=" + dataFilter +
                ", FIDataRange=" + fIDataRange +
                ", consentMode='" + consentMode + '\'' +
                ", DataConsumer=" + dataConsumer +
                ", consentStart='" + consentStart + '\'' +
                ", consentTypes=" + consentTypes +
                ", consentExpiry='" + consentExpiry + '\'' +
                ", consentHandle='" + consentHandle + '\'' +
                '}';
    }
}
