/*
 * Extends AccountsErrorBody with a list of accounts and a list of DiscoveryFailedFips, each stored
 * and returned as the same reference through its getter and setter. The Parcel constructor passes
 * the Parcel straight to the superclass constructor and reads nothing itself.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.AccountsErrorBody;

import java.util.List;

public class AccountsResponse extends AccountsErrorBody implements Parcelable {

    private List<com.prilalia.custom.models.input.Account> accounts;
    private List<DiscoveryFailedFips> discoveryFailedFips;

    protected AccountsResponse(Parcel in) {
        super(in);
    }

    public List<com.prilalia.custom.models.input.Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<com.prilalia.custom.models.input.Account> accounts) {
        this.accounts = accounts;
    }

    @Override
    public String toString() {
        // Prints both lists through their own toString, so a list that was never set appears as
        // null.
        return "AccountsResponse{" +
                "accounts=" + accounts +
                ", discoveryFailedFips=" + discoveryFailedFips +
                '}';
    }

    public List<DiscoveryFailedFips> getDiscoveryFailedFips() {
        return discoveryFailedFips;
    }

    public void setDiscoveryFailedFips(List<DiscoveryFailedFips> discoveryFailedFips) {
        this.discoveryFailedFips = discoveryFailedFips;
    }
}
