/*
 * Callback for a consent-details request: success gets a non-null ConsentDetailsResponse, failure
 * an OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.ConsentDetailsResponse

interface ConsentDetailsListener {
    fun onSuccess(result: ConsentDetailsResponse)
    fun onFailure(onemoneyError: OnemoneyError)
}
