/*
 * Holds one consent's terms: start, expiry, mode, fetch type and type lists, plus nested
 * input-model objects for consumer, customer, purpose, data range, data life, frequency and
 * filters. It carries them across Android components as a Parcelable. The protected constructor
 * reads values back in exactly the order writeToParcel writes them, so any field that is added or
 * moved must change in both places. Setters and getters only store or return the references.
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

import java.util.List;

public class ConsentDetail implements Parcelable {
    private String consentStart;
    private String consentExpiry;
    private String consentMode;
    private String fetchType;
    private List<String> consentTypes;
    private List<String> fiTypes;
    private DataConsumer DataConsumer;
    private Customer Customer;
    private com.prilalia.custom.models.input.Purpose Purpose;
    private FIDataRange FIDataRange;
    private DataLife DataLife;
    private Frequency Frequency;
    private List<DataFilter> dataFilter;

    /**
     * Each nested object is read with its own class's loader, because readParcelable first reads
     * the stored class name and must load that class to find its CREATOR. A null written by
     * writeParcelable comes back as null.
     */
    protected ConsentDetail(Parcel in) {
        consentStart = in.readString();
        consentExpiry = in.readString();
        consentMode = in.readString();
        fetchType = in.readString();
        // createStringArrayList returns null when writeStringList was given null, and an empty
        // list when it was given an empty one, so the two cases stay distinct.
        consentTypes = in.createStringArrayList();
        fiTypes = in.createStringArrayList();
        // The field named Purpose hides the type name, so the full package path is used. The
        // field named DataConsumer hides its type name too.
        DataConsumer = in.readParcelable(com.prilalia.custom.models.input.DataConsumer.class.getClassLoader());
        Customer = in.readParcelable(com.prilalia.custom.models.input.Customer.class.getClassLoader());
        Purpose = in.readParcelable(com.prilalia.custom.models.input.Purpose.class.getClassLoader());
        FIDataRange = in.readParcelable(FIDataRange.class.getClassLoader());
        DataLife = in.readParcelable(DataLife.class.getClassLoader());
        Frequency = in.readParcelable(Frequency.class.getClassLoader());
        // DataFilter.CREATOR builds every element, since writeTypedList stores no class name per
        // item. A list written as null reads back as null.
        dataFilter = in.createTypedArrayList(DataFilter.CREATOR);
    }

    /**
     * The platform calls createFromParcel through this static CREATOR field to rebuild an
     * instance, and calls newArray to allocate a typed array of the requested size.
     */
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

    /**
     * Setters store the given list reference itself, so later changes the caller makes to that
     * list show up here.
     */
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

    public void setPurpose(com.prilalia.custom.models.input.Purpose Purpose) {
        this.Purpose = Purpose;
    }

    public com.prilalia.custom.models.input.Purpose getPurpose() {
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
        this.dataFilter = DataFilter;
    }

    public List<DataFilter> getDataFilter() {
        return dataFilter;
    }

    /**
     * Returns 0 because none of the contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to each nested writeParcelable so that nested objects see the same write
     * flags; the string lists and the typed filter list take no flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consentStart);
        dest.writeString(consentExpiry);
        dest.writeString(consentMode);
        dest.writeString(fetchType);
        dest.writeStringList(consentTypes);
        dest.writeStringList(fiTypes);
        dest.writeParcelable(DataConsumer, flags);
        dest.writeParcelable(Customer, flags);
        dest.writeParcelable(Purpose, flags);
        dest.writeParcelable(FIDataRange, flags);
        dest.writeParcelable(DataLife, flags);
        dest.writeParcelable(Frequency, flags);
        // writeTypedList writes the list size, then each element's own writeToParcel output. This
        // matches createTypedArrayList with DataFilter.CREATOR on the read side.
        dest.writeTypedList(dataFilter);
    }
}
