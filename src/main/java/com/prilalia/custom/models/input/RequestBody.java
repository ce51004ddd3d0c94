/*
 * Mutable bag of optional request values covering user details, identifiers, OTP fields, account
 * data and consent handles; callers set only what one request needs. Nothing here validates or
 * cross-checks values, and no field depends on another. Setters store the argument as given and
 * getters hand back the stored reference, so lists and the Account passed in stay shared with the
 * caller.
 */
package com.prilalia.custom.models.input;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Request payload holder. Every field is nullable and starts null, so a field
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
     * Boxed so it can start null, even though the setter only ever stores true or false.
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
    /**
     * Structured identifier list, held apart from the single identifierType/identifierValue pair
     * below; both can be set at once.
     */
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
    /**
     * List held apart from the single consentHandle field; setting one leaves the other untouched.
     */
    @Nullable
    private List<String> consentHandles;
    @Nullable
    private String actionType;
    /**
     * Paired with identifierType, but each is set and read on its own, so a request can carry one
     * without the other.
     */
    @Nullable
    private String identifierValue;
    @Nullable
    private String identifierType;
    @Nullable
    private String consentHandle;
    @Nullable
    private String otp;
    /**
     * Separate from the single account field; the list is stored by reference, so later edits by
     * the caller show through.
     */
    @Nullable
    private List<Account> accounts;

    public void setVua(@Nullable String vua) {
        this.vua = vua;
    }

    @Nullable
    public String getVua() {
        return vua;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setPhone_number(@Nullable String phone_number) {
        this.phone_number = phone_number;
    }

    @Nullable
    public String getPhone_number() {
        return phone_number;
    }

    /**
     * Takes a primitive, so every call stores true or false, and the field can hold null only
     * before the first call.
     */
    public void setTerms_and_conditions(@Nullable boolean terms_and_conditions) {
        this.terms_and_conditions = terms_and_conditions;
    }

    /**
     * Matches the setter's primitive type; an unset value reads as false.
     */
    public boolean getTerms_and_conditions() {
        // Comparing with Boolean.TRUE avoids unboxing a null field: null and false both give
        // false, and only a stored true gives true.
        return Boolean.TRUE.equals(terms_and_conditions);
    }

    public void setUsername(@Nullable String username) {
        this.username = username;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    @Nullable
    public String getCode() {
        return code;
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

    @Nullable
    public String getOtp_reference() {
        return otp_reference;
    }

    public void setIdentifiers(@Nullable List<InputIdentifier> identifiers) {
        this.identifiers = identifiers;
    }

    @Nullable
    public List<InputIdentifier> getIdentifiers() {
        return identifiers;
    }

    public void setFipId(@Nullable String fipId) {
        this.fipId = fipId;
    }

    @Nullable
    public String getFipId() {
        return fipId;
    }

    /**
     * Stores the caller's Account object itself, so later changes made through its setters show in
     * this body.
     */
    public void setAccount(@Nullable Account account) {
        this.account = account;
    }

    @Nullable
    public Account getAccount() {
        return account;
    }

    public void setRefNumber(@Nullable String refNumber) {
        this.refNumber = refNumber;
    }

    @Nullable
    public String getRefNumber() {
        return refNumber;
    }

    public void setAuthToken(@Nullable String authToken) {
        this.authToken = authToken;
    }

    @Nullable
    public String getAuthToken() {
        return authToken;
    }

    public void setConsentHandles(@Nullable List<String> consentHandles) {
        this.consentHandles = consentHandles;
    }

    @Nullable
    public List<String> getConsentHandles() {
        return consentHandles;
    }

    public void setActionType(@Nullable String actionType) {
        this.actionType = actionType;
    }

    @Nullable
    public String getActionType() {
        return actionType;
    }

    public void setIdentifierValue(@Nullable String identifierValue) {
        this.identifierValue = identifierValue;
    }

    @Nullable
    public String getIdentifierValue() {
        return identifierValue;
    }

    public void setIdentifierType(@Nullable String identifierType) {
        this.identifierType = identifierType;
    }

    @Nullable
    public String getIdentifierType() {
        return identifierType;
    }

    public void setConsentHandle(@Nullable String consentHandle) {
        this.consentHandle = consentHandle;
    }

    @Nullable
    public String getConsentHandle() {
        return consentHandle;
    }

    public void setOtp(@Nullable String otp) {
        this.otp = otp;
    }

    @Nullable
    public String getOtp() {
        return otp;
    }

    public void setAccounts(@Nullable List<Account> accounts) {
        this.accounts = accounts;
    }

    @Nullable
    public List<Account> getAccounts() {
        return accounts;
    }

}
