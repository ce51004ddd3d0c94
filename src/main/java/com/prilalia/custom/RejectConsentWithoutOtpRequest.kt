/*
 * Rejects a consent by calling rejectConsentWithoutOTP with the stored sessionId and reports to a
 * ResultListener. It follows the same flow as rejectConsentRequest and differs only in the
 * endpoint called. A completed call hands its Result to rejectConsentResult on a coroutine
 * launched on scopeMainThread. A thrown error is mapped at once in the catch by
 * handleRejectConsentWithoutOtpError. That mapper tests exception types in a fixed order and, for
 * HTTP failures, chooses error-body fields by status group.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.input.RequestBody
import com.prilalia.custom.models.output.Result
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal suspend fun Onemoney.rejectConsentWithoutOtpRequest(body: RequestBody, listener: ResultListener) {
    try {
        // A null onemoneyApi makes no request and throws nothing, so control goes straight to the
        // launch with null data.
        val data: Result? = this.onemoneyApi?.rejectConsentWithoutOTP(this.sessionId, body)

        // A status other than exactly "SUCCESS" is reported as onSuccess(false); a null data
        // gets no callback.
        this.scopeMainThread.launch {
            rejectConsentResult(data, listener)
        }

    } catch (th: Throwable) {
        // This call is made directly from the catch rather than through scopeMainThread, so
        // onFailure runs on the caller's current thread.
        handleRejectConsentWithoutOtpError(th, listener)
    }
}

// Maps a failed request to an OnemoneyError, reading the error body for HTTP failures
private fun handleRejectConsentWithoutOtpError(th: Throwable, listener: ResultListener) {
    // UnknownHostException must stay above the IOException branch, because it is an IOException
    // and would otherwise get the raw message instead of the fixed network text.
    when (th) {
        is NetworkErrorException -> {
            val error: OnemoneyError = OnemoneyError();
            error.message = "No Network Connection"
            listener.onFailure(error)
        }
        is ClassCastException -> {
            val error: OnemoneyError = OnemoneyError();
            error.message = "No Network Connection"
            listener.onFailure(error)
        }
        is UnknownHostException -> {
            val error: OnemoneyError = OnemoneyError();
            error.message = "No Network Connection"
            listener.onFailure(error)
        }
        is IOException -> {
            // For the remaining IOExceptions, such as timeouts or reset connections, the
            // exception's message is used as is and can be null.
            val error: OnemoneyError = OnemoneyError();
            error.message = th.message
            listener.onFailure(error)
        }
        is HttpException -> {
            // The numeric status is turned into a string for the when below, so 403 becomes "403".
            val code: String = th.code().toString()
            val message: String? = th.message()
            val resp = th.response()!!.errorJson()
            if (resp != null) {
                when (code) {
                    "400", "401", "403" -> {

                        // When "message" exists the numeric HTTP code, e.g. "401", becomes the
                        // error code. Without it, "errorCode" and "errorMessage" are used, null
                        // where they are not strings.
                        if (resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    resp.opt("message") as? String,
                                    resp.opt("message") as? String
                                )
                            )
                            // Without this return, the errorCode-based onFailure below would also
                            // run and the listener would be called twice.
                            return
                        }
                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.opt("errorMessage") as? String,
                                resp.opt("errorMessage") as? String
                            )
                        )
                        return
                    }
                    "500", "502", "504" -> {
                        // This gateway and server group applies the same field rules, so a 500
                        // body {"message":"Server down"} gives code "500" and "Server down" twice.
                        if (resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    resp.opt("message") as? String,
                                    resp.opt("message") as? String
                                )
                            )
                            return
                        }

                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.opt("errorMessage") as? String,
                                resp.opt("errorMessage") as? String
                            )
                        )
                        return
                    }
                    else -> {
                        // Unlisted statuses such as 404 put the whole JSON text in the second
                        // position. A body with only "message" therefore yields null errorCode and
                        // null errorMessage.
                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.toString(),
                                resp.opt("errorMessage") as? String
                            )
                        )
                        return
                    }
                }
            } else {
                // With no error JSON, the status code and the exception's message() are the only
                // details passed on.
                listener.onFailure(OnemoneyError(code, null, message))
            }
        }
        else -> {
            // Any unclassified throwable, including runtime exceptions other than
            // ClassCastException, gets the generic message.
            val error: OnemoneyError = OnemoneyError();
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
