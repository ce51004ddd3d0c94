/*
 * Callback for user registration: success may receive null UserRegistrationDetails, failure gets
 * an OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.UserRegistrationDetails

public interface RegisterUserListener {
    fun onSuccess(result: UserRegistrationDetails?)
    fun onFailure(onemoneyError: OnemoneyError)
}
