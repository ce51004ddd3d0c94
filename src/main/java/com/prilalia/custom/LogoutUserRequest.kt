/*
 * Logs the current session out through onemoneyApi and turns the outcome into one ResultListener
 * callback. On success, the returned status flag goes to onSuccess inside a coroutine launched on
 * scopeMainThread. Every caught failure is mapped by exception type into an OnemoneyError and
 * passed to onFailure directly in the calling coroutine. HTTP errors are further split by status
 * code and by whether the body from errorJson() has a "message" key.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.ResultListener
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal suspend fun Onemoney.logoutUserRequest(listener: ResultListener) {
    try {
        // If onemoneyApi is null, the result is null and neither callback runs, so the listener
        // hears nothing.
        val result = onemoneyApi?.userLogOut(sessionId)
        // Only the success path is posted through scopeMainThread; the suspending network call has
        // already finished in the caller's coroutine.
        scopeMainThread.launch {
            result?.let { res ->
                listener.onSuccess(res.isStatus)
            }
        }
    } catch (e: Throwable) {
        // Branch order matters: UnknownHostException is an IOException, so it must be tested
        // before the IOException branch to get the fixed text instead of its own message. Anything
        // unmatched, including a coroutine cancellation thrown by the call, reaches the else
        // branch.
        when (e) {
            is NetworkErrorException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.apply {
                    message = "No Network Connection"
                }
                listener.onFailure(onemoneyError)
            }
            is ClassCastException -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    message = "No Network Connection"
                }
                listener.onFailure(onemoneyError)
            }
            is UnknownHostException -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    message = "No Network Connection"
                }
                listener.onFailure(onemoneyError)
            }
            is IOException -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    // The exception message may be null, and then the error's message is null too.
                    message = e.message
                }
                listener.onFailure(onemoneyError)
            }
            is HttpException -> {
                val code = e.code().toString()
                val reason = e.message()
                // Assumes the HttpException carries a response; a null one would throw here,
                // outside this try block.
                val errorResponse = e.response()!!.errorJson()
                if (errorResponse != null) {

                    // For 400/401/403 a body with "message" keeps the HTTP code; otherwise the
                    // body's own errorCode is used, null if the key is absent or not a string.
                    if (code == "400" || code == "401" || code == "403") {
                        // For example, HTTP 401 with body {"message":"expired"} gives
                        // OnemoneyError("401", "expired", "expired"), while a body of
                        // {"errorCode":"E1"} with no errorMessage gives ("E1", null, null).
                        if (errorResponse.has("message")) {
                            val onemoneyError = OnemoneyError(
                                code,
                                errorResponse.opt("message") as? String,
                                errorResponse.opt("message") as? String
                            )
                            listener.onFailure(onemoneyError)
                            // Each return ends the handler so the fallback constructions below do
                            // not fire a second onFailure.
                            return
                        } else {
                            val onemoneyError = OnemoneyError(
                                errorResponse.opt("errorCode") as? String,
                                errorResponse.opt("errorMessage") as? String,
                                errorResponse.opt("errorMessage") as? String
                            )
                            listener.onFailure(onemoneyError)
                            return
                        }
                    }

                    // 500, 502 and 504 follow exactly the same rules as the 400 group.
                    if (code == "500" || code == "502" || code == "504") {
                        if (errorResponse.has("message")) {
                            val onemoneyError = OnemoneyError(
                                code,
                                errorResponse.opt("message") as? String,
                                errorResponse.opt("message") as? String
                            )
                            listener.onFailure(onemoneyError)
                            return
                        } else {
                            val onemoneyError = OnemoneyError(
                                errorResponse.opt("errorCode") as? String,
                                errorResponse.opt("errorMessage") as? String,
                                errorResponse.opt("errorMessage") as? String
                            )
                            listener.onFailure(onemoneyError)
                            return
                        }
                    }
                    // Any other status with a body, e.g. 404 with
                    // {"errorCode":"E9","errorMessage":"gone"}, yields ("E9", the whole JSON text,
                    // "gone").
                    val onemoneyError = OnemoneyError(
                        errorResponse.opt("errorCode") as? String, errorResponse.toString(),
                        errorResponse.opt("errorMessage") as? String
                    )
                    listener.onFailure(onemoneyError)
                    return
                }
                // Reached only when errorJson() yields null: the HTTP code plus the response's
                // reason phrase, e.g. ("503", null, reason).
                val onemoneyError = OnemoneyError(
                    code,
                    null,
                    reason
                )
                listener.onFailure(onemoneyError)
            }
            else -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    message = "Something went wrong"
                }
                listener.onFailure(onemoneyError)
            }
        }
    }
}
