package com.prilalia.custom.models.output;

/**
 * Answer of the login OTP check: the new session.
 */
public class LoginOtpResponse {

    /**
     * Null unless the answer carried a session id.
     */
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return "LoginOtpResponse{" +
                "sessionId='" + sessionId + '\'' +
                '}';
    }
}
