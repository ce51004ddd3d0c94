package com.prilalia.custom.models.output;

import com.prilalia.custom.models.input.Account;

import java.util.List;

/**
 * The details of each asked consent, and the user's accounts that an approval can take.
 */
public class ConsentDetailsResponse {

    private List<ConsentDetails> consentDetails;
    /**
     * The example passes this list unchanged to approveConsent.
     */
    private List<Account> accounts;

    public List<ConsentDetails> getConsentDetails() {
        return consentDetails;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    @Override
    public String toString() {
        return "ConsentDetailsResponse{" +
                "consentDetails=" + consentDetails +
                ", accounts=" + accounts +
                '}';
    }
}
