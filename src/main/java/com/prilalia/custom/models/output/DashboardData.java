/*
 * Extends ErrorBody with optional user consents and lists of linked and unlinked bank accounts,
 * and passes the whole object across Android components as a Parcelable. The parent's part of the
 * parcel comes first, through super(in) and super.writeToParcel, followed by this class's three
 * fields. The parent's read and write must therefore consume exactly the same bytes for the fields
 * here to line up.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.ErrorBody;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DashboardData extends ErrorBody implements Parcelable {
    @Nullable
    private UserConsents consents;
    @Nullable
    private List<BankAccount> linkedBankAccounts;

    @Nullable
    private List<BankAccount> unlinkedBankAccounts;

    /**
     * The ErrorBody state comes first, then consents and both account lists, in the order that
     * writeToParcel writes them.
     */
    protected DashboardData(Parcel in) {
        super(in);
        consents = in.readParcelable(UserConsents.class.getClassLoader());
        // Both lists are built with BankAccount.CREATOR; a list written as null comes back as
        // null, and the @Nullable getters pass that on.
        linkedBankAccounts = in.createTypedArrayList(BankAccount.CREATOR);
        unlinkedBankAccounts = in.createTypedArrayList(BankAccount.CREATOR);
    }

    public static final Creator<DashboardData> CREATOR = new Creator<DashboardData>() {
        @Override
        public DashboardData createFromParcel(Parcel in) {
            return new DashboardData(in);
        }

        @Override
        public DashboardData[] newArray(int size) {
            return new DashboardData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // consents goes through writeParcelable, so a null value is stored as a null marker and
        // reads back as null.
        dest.writeParcelable(consents, flags);
        dest.writeTypedList(linkedBankAccounts);
        dest.writeTypedList(unlinkedBankAccounts);
    }

    @Nullable
    public UserConsents getConsents() {
        return consents;
    }

    public void setConsents(@Nullable UserConsents consents) {
        this.consents = consents;
    }

    @Nullable
    public List<BankAccount> getLinkedBankAccounts() {
        return linkedBankAccounts;
    }

    public void setLinkedBankAccounts(@Nullable List<BankAccount> linkedBankAccounts) {
        this.linkedBankAccounts = linkedBankAccounts;
    }

    @Nullable
    public List<BankAccount> getUnlinkedBankAccounts() {
        return unlinkedBankAccounts;
    }

    public void setUnlinkedBankAccounts(@Nullable List<BankAccount> unlinkedBankAccounts) {
        this.unlinkedBankAccounts = unlinkedBankAccounts;
    }

}
