/*
 * Submits the OTP that links an account, using the current sessionId, and turns the returned
 * status into a Boolean for a ResultListener. The success path runs on scopeMainThread, whereas
 * failures are reported from the catch block on the caller's coroutine. Thrown errors follow the
 * same mapping as the identifier validation call: fixed network text, the IOException message,
 * status-specific parsing of the HTTP error JSON, or a generic fallback.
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

internal suspend fun Onemoney.verifyOtpToLinkAccount(
    body: RequestBody,
    listener: ResultListener
) {
    try {

        // A null onemoneyApi or a null return leaves result null, so no callback fires at all.
        val result: Result? = onemoneyApi?.verifyOtpToLinkAccount(sessionId, body)


        scopeMainThread.launch {
            if (result != null) {
                // Only the exact string SUCCESS counts. Any other status, including null, reports
                // onSuccess(false) rather than onFailure.
                if (result.status == "SUCCESS")
                    listener.onSuccess(true);
                else
                    listener.onSuccess(false);
            }
        }
    } catch (e: Throwable) {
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
            // Reached only by IOExceptions other than UnknownHostException, whose message,
            // possibly null, is passed through.
            val error = OnemoneyError()
            error.message = e.message
            listener.onFailure(error)
        } else if (e is HttpException) {
            val code: String = e.code().toString()
            val reason: String? = e.message()
            val resp = e.response()!!.errorJson()
            if (resp != null) {
                // Here and in the server-code branch, a body {"message":"Expired"} on a 403 gives
                // OnemoneyError("403", "Expired", "Expired"). A body lacking message takes both
                // code and text from errorCode and errorMessage, and as? String turns a non-string
                // value into null.
                if (code == "400" || code == "401" || code == "403") {
                    if (resp.has("message")) {
                        listener.onFailure(
                            OnemoneyError(
                                code,
                                resp.opt("message") as? String,
                                resp.opt("message") as? String
                            )
                        )
                    } else {
                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.opt("errorMessage") as? String,
                                resp.opt("errorMessage") as? String
                            )
                        )
                    }
                } else if (code == "500" || code == "502" || code == "504") {
                    if (resp.has("message")) {
                        listener.onFailure(
                            OnemoneyError(
                                code,
                                resp.opt("message") as? String,
                                resp.opt("message") as? String
                            )
                        )
                    } else {
                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.opt("errorMessage") as? String,
                                resp.opt("errorMessage") as? String
                            )
                        )
                    }
                } else {
                    // Unlisted status codes always read errorCode and errorMessage; either is
                    // null if missing.
                    listener.onFailure(
                        OnemoneyError(
                            resp.opt("errorCode") as? String,
                            resp.toString(),
                            resp.opt("errorMessage") as? String
                        )
                    )
                }
            } else {
                // The code string comes from the Int status, so 502 becomes "502", and it is
                // paired with the reason phrase from HttpException.message().
                listener.onFailure(OnemoneyError(code, null, reason))

            }
        } else {
            // Any other Throwable, including a CancellationException, ends here with a generic
            // message.
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
