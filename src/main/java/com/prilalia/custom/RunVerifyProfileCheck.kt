/*
 * Sends a caller-built RequestBody to onemoneyApi.verifyUserProfile and reports the VerifyProfile
 * result to a VerifyProfileListener. Headers come from requestBuilder with the instance's
 * organisation and client credentials. A non-null result goes to onSuccess on scopeMainThread. A
 * null result, including the case where onemoneyApi is null, calls no listener method at all.
 * Thrown errors become an OnemoneyError using the same status groups and error-body fields as the
 * login OTP check, and onFailure is called from the current coroutine.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import android.util.Log
import com.prilalia.custom.interfaces.VerifyProfileListener
import com.prilalia.custom.models.input.RequestBody
import com.prilalia.custom.models.output.VerifyProfile
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/**
 * Verifies the user profile described by [body] and reports the outcome to [listener].
 */
suspend fun Onemoney.runVerifyProfileCheck(
    body: RequestBody,
    listener: VerifyProfileListener
) {
    // Built outside the try block, so a failure here propagates to the caller without any listener
    // call.
    val headers =
        requestBuilder.prepareHeaders(organisationId, clientId, clientSecret, context)
    // only the header names are logged, the values carry client credentials
    Log.v("Headers", "Headers : " + headers.keys)
    // do a network call and notify the user
    try {
        val result: VerifyProfile? = onemoneyApi?.verifyUserProfile(headers, body)
        scopeMainThread.launch {
            // Without this check a null response would produce neither onSuccess nor onFailure, so
            // callers waiting on the listener get no signal.
            if (result != null) {
                Log.v("Onemoney", "Status:: " + result)
                listener.onSuccess(result)
            }
        }
    } catch (it: Throwable) {
        when (it) {
            is NetworkErrorException -> {
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is ClassCastException -> {
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is UnknownHostException -> {
                // This branch has to come before the IOException branch because
                // UnknownHostException extends IOException; reversing them would report the
                // exception's own text.
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is IOException -> {
                val onemoneyError: OnemoneyError = OnemoneyError()
                // The message is null when the exception carries none.
                onemoneyError.message = it.message
                listener.onFailure(onemoneyError)
            }
            is HttpException -> {
                // Codes are matched as strings, e.g. 502 becomes "502" and falls in the server
                // group.
                val code = it.code().toString()
                val message = it.message()
                // A null error body sends the flow to the last else, which builds the error from
                // the code and the HTTP reason text.
                val errorResponseJsonObject = it.response()!!.errorJson()
                // Codes in neither group, such as 404, put the full error body's JSON text in the
                // second field.
                if (errorResponseJsonObject != null) {
                    // Example: a 400 with body {"errorCode":"E1","errorMessage":"Bad"} and no
                    // "message" gives OnemoneyError("E1", "Bad", "Bad").
                    if(code.equals("400") || code.equals("401") || code.equals("403")){
                        // The fallback takes "errorCode" and "errorMessage", null when absent.
                        if (errorResponseJsonObject.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    errorResponseJsonObject.opt("message") as? String,
                                    errorResponseJsonObject.opt("message") as? String
                                )
                            )
                        } else listener.onFailure(
                            OnemoneyError(
                                errorResponseJsonObject.opt("errorCode") as? String,
                                errorResponseJsonObject.opt("errorMessage") as? String,
                                errorResponseJsonObject.opt("errorMessage") as? String
                            )
                        )
                    }else if (code.equals("500") || code.equals("502") || code.equals("504")) {
                        if (errorResponseJsonObject.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    errorResponseJsonObject.opt("message") as? String,
                                    errorResponseJsonObject.opt("message") as? String
                                )
                            )
                        } else listener.onFailure(
                            OnemoneyError(
                                errorResponseJsonObject.opt("errorCode") as? String,
                                errorResponseJsonObject.opt("errorMessage") as? String,
                                errorResponseJsonObject.opt("errorMessage") as? String
                            )
                        )
                    } else listener.onFailure(
                        OnemoneyError(
                            errorResponseJsonObject.opt("errorCode") as? String,
                            errorResponseJsonObject.toString() as String?,
                            errorResponseJsonObject.opt("errorMessage") as? String
                        )
                    )
                } else listener.onFailure(OnemoneyError(code, null, message))
            }
            else -> {
                // Every Throwable not matched above gets this fixed text.
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = "Something went wrong"
                listener.onFailure(onemoneyError)
            }
        }
    }
}
