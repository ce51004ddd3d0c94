package com.prilalia.custom

import android.util.Log
import com.prilalia.custom.interfaces.LoginOtpListener
import com.prilalia.custom.models.output.LoginOtpResponse

/**
 * Null result is ignored silently, with no listener call.
 */
fun Onemoney.verifyOtpTologinUserResult(
    result: LoginOtpResponse?,
    listener: LoginOtpListener
) {
    if (result != null) {
        // toString() on a null sessionId stores the text "null" and does not keep the previous
        // session.
        sessionId = result.sessionId.toString()
        Log.v("Onemoney", "Session ID updated")
        listener.onSuccess(result)
    }
}
