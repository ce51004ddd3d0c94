/*
 * Sends the request body to the API's consent-update OTP call under the current session and tells
 * a ResultListener whether it went through. invoke awaits the suspend call and, when a result
 * comes back, launches onSuccess(true) on onemoney.scopeMainThread. The content of the result is
 * never read. Every throwable from the call is routed to handleError. That method builds one
 * OnemoneyError from the exception type or the HTTP error body and passes it to onFailure.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.input.RequestBody
import java.io.IOException
import kotlinx.coroutines.launch

internal class SendOtpToUpdateConsent(
    private var onemoney: Onemoney,
    private var body: RequestBody,
    private var listener: ResultListener
) {
    /**
     * Only a non-null result counts as success. A null onemoneyApi yields null, and then neither
     * callback fires.
     */
    suspend operator fun invoke(){
        try {
            val result = onemoney.onemoneyApi?.sendOtpToUpdateConsent(onemoney.sessionId, body)
            onemoney.scopeMainThread.launch {
                if (result != null) {
                    listener.onSuccess(true)
                }
            }
        } catch (e: Throwable) {
            // This runs on the caller's thread; only success is dispatched through
            // scopeMainThread.
            handleError(e)
        }
    }
    /**
     * Branch order matters. UnknownHostException extends IOException and is checked first so that
     * it gets the fixed network message. NetworkErrorException and retrofit2.HttpException are not
     * IOExceptions, so they are reached independently.
     */
    private fun handleError(e:Throwable) {

        if (e is NetworkErrorException) {
            listener.onFailure(
                OnemoneyError(
                    message = "No Network Connection"
                )
            )
        } else if (e is ClassCastException) {
            listener.onFailure(
                OnemoneyError(
                    message = "No Network Connection"
                )
            )
        } else if (e is java.net.UnknownHostException) {
            listener.onFailure(
                OnemoneyError(
                    message = "No Network Connection"
                )
            )
        } else if (e is IOException) {
            // Remaining I/O errors forward the exception's own message, which can be null.
            listener.onFailure(
                OnemoneyError(
                    message = e.message,
                )
            )
        } else if (e is retrofit2.HttpException) {
            // This is the text form of the status, e.g. 500 becomes "500", which is matched
            // against the string literals below.
            val code = e.code().toString()
            val reason = e.message()
            val resp = e.response()!!.errorJson()
            if (resp != null) {
                // Any status not listed, e.g. 404 or 503, falls through to else.
                when (code) {
                    "400", "401", "403" -> {
                        // errorCode or errorMessage is null if missing when "message" is absent.
                        if (!resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    errorCode = resp.opt("errorCode") as? String,
                                    message = resp.opt("errorMessage") as? String,
                                    displayMessage = resp.opt("errorMessage") as? String
                                )
                            )
                        } else {
                            // Example: a 401 with {"message":"Session expired"} gives errorCode
                            // "401" and sets both messages to "Session expired".
                            listener.onFailure(
                                OnemoneyError(
                                    errorCode = code,
                                    message = resp.opt("message") as? String,
                                    displayMessage = resp.opt("message") as? String
                                )
                            )
                        }
                    }
                    "500", "502", "504" -> {
                        // For 5xx a "message" key takes priority; otherwise the
                        // errorCode/errorMessage shape is read.
                        if (resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    errorCode = code,
                                    message = resp.opt("message") as? String,
                                    displayMessage = resp.opt("message") as? String
                                )
                            )
                        } else {
                            // Example: a 504 with {"errorCode":"GW","errorMessage":"Timeout"}
                            // yields errorCode "GW" rather than "504".
                            listener.onFailure(
                                OnemoneyError(
                                    errorCode = resp.opt("errorCode") as? String,
                                    message = resp.opt("errorMessage") as? String,
                                    displayMessage = resp.opt("errorMessage") as? String
                                )
                            )
                        }
                    }
                    else -> {
                        // The full body text becomes message, so an unexpected body shape still
                        // reaches the caller. displayMessage stays the errorMessage field, or
                        // null.
                        listener.onFailure(
                            OnemoneyError(
                                errorCode = resp.opt("errorCode") as? String,
                                message = resp.toString(),
                                displayMessage = resp.opt("errorMessage") as? String
                            )
                        )
                    }
                }
            }
            else{
                // no error body: report the HTTP status and its reason phrase
                listener.onFailure(
                    OnemoneyError(
                        errorCode = code,
                        message = null,
                        displayMessage = reason
                    )
                )
            }
        } else {
            // This is the fallback for throwables of any other type; no error code is set.
            listener.onFailure(
                OnemoneyError(
                    message = "Something went wrong"
                )
            )

        }
    }
}
