/*
 * Verifies a sign-up OTP by building request headers from organisationId, clientId, clientSecret
 * and context, then sending them with the request body through onemoneyApi. On a non-null result
 * it updates the shared sessionId and then calls listener.onSuccess, both inside a coroutine on
 * scopeMainThread. Failures follow the same path as the registration call: the thrown type picks a
 * fixed or raw message, and an HttpException is mapped by status code and error body into an
 * OnemoneyError for listener.onFailure.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.models.input.RequestBody
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/* 1. Verify OTP to Signup User */
suspend fun Onemoney.verifyOtpToSignUpUser(
    requestBody: RequestBody,
    listener: UserDetailsListener
) {

    try {
        // Headers are built inside the try, so a failure while preparing them is also reported
        // through listener.onFailure.
        val headers = requestBuilder.prepareHeaders(organisationId, clientId, clientSecret, context)
        val result = onemoneyApi?.verifyOtpToSignUpUser(headers, requestBody)
        scopeMainThread.launch {
            if (result != null) {
                // keep the current session when the response carries none
                sessionId = result.sessionId ?: sessionId
                // sessionId is assigned before onSuccess, so code run from the listener already
                // sees the new session.
                listener.onSuccess(result)
            }

        }

    } catch (e: Throwable) {
        if (e is NetworkErrorException) {
            val onemoneyError = OnemoneyError()
            onemoneyError.message = "No Network Connection"
            listener.onFailure(onemoneyError)
        } else if (e is ClassCastException) {
            val onemoneyError = OnemoneyError()
            onemoneyError.message = "No Network Connection"
            listener.onFailure(onemoneyError)
        } else if (e is UnknownHostException) {
            val onemoneyError = OnemoneyError()
            onemoneyError.message = "No Network Connection"
            listener.onFailure(onemoneyError)
        } else if (e is IOException) {
            val onemoneyError = OnemoneyError()
            onemoneyError.message = e.message
            listener.onFailure(onemoneyError)
        } else if (e is HttpException) {
            val errorCode = e.code().toString()
            val failureReason = e.message()
            // The error body drives the mapping below; when it is null, the final else uses only
            // the status code and reason.
            val resp = e.response()!!.errorJson()
            if (resp != null) {
                if (errorCode == "400" || errorCode == "401" || errorCode == "403") {
                    if (resp.has("message"))
                    {
                        listener.onFailure(
                            OnemoneyError(
                                errorCode,
                                resp.opt("message") as? String,
                                resp.opt("message") as? String
                            )
                        )
                    } else
                    {
                        // Fallback takes string "errorCode" and "errorMessage" fields; if one
                        // is missing or not a string, it is null.
                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.opt("errorMessage") as? String,
                                resp.opt("errorMessage") as? String
                            )
                        )
                    }

                } else if (errorCode == "500" || errorCode == "502" || errorCode == "504") {
                    // Statuses 500, 502 and 504 are mapped exactly like 400, 401 and 403; for
                    // example, a 502 with {"message":"Gateway"} gives ("502", "Gateway",
                    // "Gateway").
                    if (resp.has("message")) {
                        listener.onFailure(
                            OnemoneyError(
                                errorCode,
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
                    // Statuses outside both lists, such as 409, carry the full body text as the
                    // second argument.
                    listener.onFailure(
                        OnemoneyError(
                            resp.opt("errorCode") as? String,
                            resp.toString(),
                            resp.opt("errorMessage") as? String
                        )
                    )
                }
            } else {
                listener.onFailure(OnemoneyError(errorCode, null, failureReason))
            }
        } else {
            // Any other throwable, including one not related to networking, ends here with a
            // generic message.
            val onemoneyError = OnemoneyError()
            onemoneyError.message = "Something went wrong"
            listener.onFailure(onemoneyError)
        }
    }
}
