/*
 * Extends AccountsErrorBody with a CustomerInfo and a list of accounts, both held through plain
 * accessors. Its Parcel constructor passes the Parcel to the superclass constructor and reads
 * nothing further, and toString prints both fields.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.AccountsErrorBody;
import com.prilalia.custom.models.input.CustomerInfo;

import java.util.List;

public class AccountsResponseBody extends AccountsErrorBody implements Parcelable {

    private CustomerInfo customerInfo;
    private List<com.prilalia.custom.models.input.Account> accounts;

    protected AccountsResponseBody(Parcel in) {
        super(in);
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public List<com.prilalia.custom.models.input.Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<com.prilalia.custom.models.input.Account> accounts) {
        this.accounts = accounts;
    }

    @Override
    public String toString() {
        return "AccountsResponseBody{" +
                "customerInfo=" + customerInfo +
                ", accounts=" + accounts +
                '}';
    }
}
