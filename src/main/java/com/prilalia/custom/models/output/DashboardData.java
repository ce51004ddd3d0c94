package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.ErrorBody;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Dashboard payload built on ErrorBody. Any of its three fields may be null.
 */
public class DashboardData extends ErrorBody implements Parcelable {
    @Nullable
    private UserConsents consents;
    @Nullable
    private List<BankAccount> linkedBankAccounts;

    @Nullable
    private List<BankAccount> unlinkedBankAccounts;

    /**
     * Only the ErrorBody state is restored from the Parcel. consents and both account lists are
     * not read here, so after unparcelling they are null. Nothing in this class writes them
     * either.
     */
    protected DashboardData(Parcel in) {
        super(in);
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
