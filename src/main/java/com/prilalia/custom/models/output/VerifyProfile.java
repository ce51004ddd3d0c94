package com.prilalia.custom.models.output;

/**
 * Answer of the profile check: whether a profile exists for the mobile number.
 */
public class VerifyProfile {

    /**
     * A primitive, so it reads false unless the answer sets it.
     */
    private boolean profileExists;

    public boolean isProfileExists() {
        return profileExists;
    }

    @Override
    public String toString() {
        return "VerifyProfile{" +
                "profileExists=" + profileExists +
                '}';
    }
}
