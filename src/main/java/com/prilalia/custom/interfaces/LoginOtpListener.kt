/*
 * Callback for OTP login: success gets a non-null LoginOtpResponse, failure an OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.LoginOtpResponse

interface LoginOtpListener {
    fun onSuccess(result: LoginOtpResponse)
    fun onFailure(onemoneyError: OnemoneyError)
}
