/*
 * Delivers a login OTP result: a non-null response updates the shared sessionId, logs a fixed
 * verbose message, then calls listener.onSuccess, while a null response is ignored.
 */
package com.prilalia.custom

import android.util.Log
import com.prilalia.custom.interfaces.LoginOtpListener
import com.prilalia.custom.models.output.LoginOtpResponse

fun Onemoney.verifyOtpTologinUserResult(
    result: LoginOtpResponse?,
    listener: LoginOtpListener
) {
    if (result != null) {
        // A response without a sessionId keeps the previous session.
        sessionId = result.sessionId ?: sessionId
        Log.v("Onemoney", "Session ID updated")
        listener.onSuccess(result)
    }
}
