package com.prilalia.custom.models.output;

/**
 * Answer of the identifier OTP check: its status.
 */
public class ValidateIdentifierResponse {

    /**
     * Kept as the raw word. Nothing here checks it.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ValidateIdentifierResponse{" +
                "status='" + status + '\'' +
                '}';
    }
}
