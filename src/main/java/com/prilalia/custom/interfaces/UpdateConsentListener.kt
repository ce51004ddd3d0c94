/*
 * Callback for a consent update: success gets a non-null ConsentUpdateResponse, failure an
 * OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.ConsentUpdateResponse

interface UpdateConsentListener {
    fun onSuccess(result: ConsentUpdateResponse)
    fun onFailure(onemoneyError: OnemoneyError)
}
