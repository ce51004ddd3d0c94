/*
 * Callback pair for profile data: onSuccess gets the parsed model, onFailure an error.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.OnemoneyError;
import com.prilalia.custom.models.output.ProfileData;

public interface ProfileDetailsListener {
    void onSuccess(ProfileData profileData);
    void onFailure(OnemoneyError error);
}
