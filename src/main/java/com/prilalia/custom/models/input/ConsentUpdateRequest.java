/*
 * A plain holder with getters and setters and no parcelling; both fields stay null until the
 * caller sets them.
 */
package com.prilalia.custom.models.input;

/**
 * Request to move a consent to a new status.
 */
public class ConsentUpdateRequest {

    private String consentHandleID;
    private String status;

    public String getConsentHandleID() {
        return consentHandleID;
    }

    public void setConsentHandleID(String consentHandleID) {
        this.consentHandleID = consentHandleID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
