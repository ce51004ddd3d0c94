/*
 * Callback for profile verification: success gets a non-null VerifyProfile, failure an
 * OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.VerifyProfile

interface VerifyProfileListener {
    fun onSuccess(response: VerifyProfile)
    fun onFailure(onemoneyError: OnemoneyError)
}
