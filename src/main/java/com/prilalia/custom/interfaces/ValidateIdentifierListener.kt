/*
 * Callback for identifier validation: success gets a non-null ValidateIdentifierResponse, failure
 * an OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.ValidateIdentifierResponse

interface ValidateIdentifierListener {
    fun onSuccess(response: ValidateIdentifierResponse)
    fun onFailure(onemoneyError: OnemoneyError)
}
