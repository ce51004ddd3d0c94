/*
 * Callback pair for an FI request: onSuccess gets the parsed response, onFailure an error.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.OnemoneyError;
import com.prilalia.custom.models.output.FIResponse;

public interface FiRequestListener {
    void onSuccess(FIResponse fiResponse);
    void onFailure(OnemoneyError error);
}
