/*
 * Callback for an auth-session request: success may carry null AuthSessionParams, failure gets an
 * OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.AuthSessionParams

interface AuthSessionListener {
    fun onSuccess(result: AuthSessionParams?)
    fun onFailure(onemoneyError: OnemoneyError)
}
