/*
 * A plain holder with getters only and no parcelling. When a call leaves a field out, status reads
 * false because it is a primitive boolean, while the three strings stay null.
 */
package com.prilalia.custom.models.input;

/**
 * Answer of the onboarding and login calls; each call fills only the fields it has.
 */
public class ResponseBody {

    private boolean status;
    private String otp_reference;
    private String sessionId;
    private String name;

    public boolean isStatus() {
        return status;
    }

    public String getOtp_reference() {
        return otp_reference;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ResponseBody{" +
                "status=" + status +
                ", otp_reference='" + otp_reference + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
