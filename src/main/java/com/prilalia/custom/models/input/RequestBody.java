package com.prilalia.custom.models.input;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Request payload holder with setters only. Every field is nullable and starts null, so a field
 * stays unset unless it is set.
 */
public final class RequestBody {
    @Nullable
    private String vua;

    @Nullable
    private String name;
    @Nullable
    private String phone_number;
    /**
     * Kept as a Boolean so that an unset value stays null, separate from false.
     */
    @Nullable
    private Boolean terms_and_conditions;
    @Nullable
    private String username;
    @Nullable
    private String code;
    @Nullable
    private String mobileNumber;
    @Nullable
    private String timestamp;

    @Nullable
    private String pan;
    @Nullable
    private String otp_reference;
    @Nullable
    private List<InputIdentifier> identifiers;
    @Nullable
    private String fipId;
    @Nullable
    private Account account;
    @Nullable
    private String refNumber;
    @Nullable
    private String authToken;
    @Nullable
    private List<String> consentHandles;
    @Nullable
    private String actionType;
    @Nullable
    private String identifierValue;
    @Nullable
    private String identifierType;
    @Nullable
    private String consentHandle;
    @Nullable
    private String otp;
    @Nullable
    private List<Account> accounts;

    public void setVua(@Nullable String vua) {
        this.vua = vua;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPhone_number(@Nullable String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * The parameter is a primitive boolean, so this setter can never store null. Once called, the
     * field is always true or false.
     */
    public void setTerms_and_conditions(@Nullable boolean terms_and_conditions) {
        this.terms_and_conditions = terms_and_conditions;
    }

    public void setUsername(@Nullable String username) {
        this.username = username;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setMobileNumber(@Nullable String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setTimestamp(@Nullable String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPan(@Nullable String pan) {
        this.pan = pan;
    }

    public void setOtp_reference(@Nullable String otp_reference) {
        this.otp_reference = otp_reference;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through here.
     */
    public void setIdentifiers(@Nullable List<InputIdentifier> identifiers) {
        this.identifiers = identifiers;
    }

    public void setFipId(@Nullable String fipId) {
        this.fipId = fipId;
    }

    public void setAccount(@Nullable Account account) {
        this.account = account;
    }

    public void setRefNumber(@Nullable String refNumber) {
        this.refNumber = refNumber;
    }

    public void setAuthToken(@Nullable String authToken) {
        this.authToken = authToken;
    }

    public void setConsentHandles(@Nullable List<String> consentHandles) {
        this.consentHandles = consentHandles;
    }

    public void setActionType(@Nullable String actionType) {
        this.actionType = actionType;
    }

    public void setIdentifierValue(@Nullable String identifierValue) {
        this.identifierValue = identifierValue;
    }

    public void setIdentifierType(@Nullable String identifierType) {
        this.identifierType = identifierType;
    }

    public void setConsentHandle(@Nullable String consentHandle) {
        this.consentHandle = consentHandle;
    }

    public void setOtp(@Nullable String otp) {
        this.otp = otp;
    }

    /**
     * The list is stored by reference, like identifiers and consentHandles.
     */
    public void setAccounts(@Nullable List<Account> accounts) {
        this.accounts = accounts;
    }

}
