/*
 * Calls the identifier-and-OTP validation endpoint with the current sessionId and reports the
 * outcome to a ValidateIdentifierListener. A non-null response goes to onSuccess through
 * scopeMainThread. Any thrown error is mapped to an OnemoneyError and passed to onFailure directly
 * in the calling coroutine. HTTP errors are split by status code and by which keys the error JSON
 * carries.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException

import com.prilalia.custom.interfaces.ValidateIdentifierListener
import com.prilalia.custom.models.input.RequestOTPIdentifierValidate
import com.prilalia.custom.models.output.ValidateIdentifierResponse

import java.io.IOException
import java.net.UnknownHostException

import kotlinx.coroutines.launch

import retrofit2.HttpException

internal suspend fun Onemoney.validateIdentifierWithOTP(
        body: RequestOTPIdentifierValidate,
        listener: ValidateIdentifierListener
) {
    try {

        // If onemoneyApi is null or the call returns null, response_object is null and neither
        // callback runs.
        val response_object: ValidateIdentifierResponse? = onemoneyApi?.validateIdentifierwithOTP(sessionId,body)
        // RESPONSE SUCCESS
        scopeMainThread.launch {
            if (response_object != null) {
                listener.onSuccess(response_object)
            }

        }


    }
    catch (e: Throwable) {
        // The branches are tested in order. UnknownHostException must come before IOException, its
        // superclass, or it would report e.message instead of the fixed text.
        if (e is NetworkErrorException) {
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        } else if (e is ClassCastException) {
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        } else if (e is UnknownHostException) {
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        } else if (e is IOException) {
            val error = OnemoneyError()
            error.message = e.message
            listener.onFailure(error)
        } else if (e is HttpException) {
            val code: String = e.code().toString()
            val reason: String? = e.message()
            val resp = e.response()!!.errorJson()
            if (resp != null) {
                // For 400, 401 and 403, and likewise 500, 502 and 504, a top-level message key
                // takes priority. A 401 body {"message":"Invalid OTP"} yields OnemoneyError("401",
                // "Invalid OTP", "Invalid OTP"). Without that key, errorCode and errorMessage are
                // read instead.
                if (code == "400" || code == "401" || code == "403") {
                    if (resp.has("message")) {
                        listener.onFailure(OnemoneyError(code, resp.opt("message") as? String, resp.opt("message") as? String))
                    } else {
                        listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.opt("errorMessage") as? String, resp.opt("errorMessage") as? String))
                    }
                } else if (code == "500" || code == "502" || code == "504") {
                    if (resp.has("message")) {
                        listener.onFailure(OnemoneyError(code, resp.opt("message") as? String, resp.opt("message") as? String))
                    } else {
                        listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.opt("errorMessage") as? String, resp.opt("errorMessage") as? String))
                    }
                } else {
                    // Other codes put the whole error JSON text in the second position. A 404 with
                    // errorCode E1 gives E1, that JSON text, and the errorMessage value.
                    listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.toString(), resp.opt("errorMessage") as? String))
                }
            } else {
                // With a null error body, only the status code and the HTTP reason phrase are
                // passed on.
                listener.onFailure(OnemoneyError(code, null, reason))

            }
        } else {
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
