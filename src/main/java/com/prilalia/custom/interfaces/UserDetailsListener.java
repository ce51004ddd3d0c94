/*
 * Callback pair for user details: onSuccess gets the response body, onFailure an error.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.OnemoneyError;
import com.prilalia.custom.models.input.ResponseBody;

public interface UserDetailsListener {
    void onSuccess(ResponseBody responseBody);
    void onFailure(OnemoneyError error);
}
