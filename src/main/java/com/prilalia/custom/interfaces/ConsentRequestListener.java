/*
 * Callback pair for a consent request: onSuccess gets the parsed response, onFailure an error.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.OnemoneyError;
import com.prilalia.custom.models.output.ConsentRequestResponse;

public interface ConsentRequestListener {
    void onSuccess(ConsentRequestResponse consentRequestResponse);
    void onFailure(OnemoneyError error);
}
