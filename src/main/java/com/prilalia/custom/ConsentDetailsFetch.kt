/*
 * Requests consent details for the current session with a RequestBody and reports the outcome to a
 * ConsentDetailsListener. fetchConsentDetails makes the call inside a try block and logs the
 * result in debug builds. It then posts a non-null result to onSuccess through scopeMainThread. A
 * throwable from the call goes to the file-private reportFailure, which turns its type into an
 * OnemoneyError, reading the JSON error body for HTTP failures. reportFailure calls onFailure in
 * the caller's coroutine context rather than through scopeMainThread.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import android.util.Log
import com.prilalia.custom.interfaces.ConsentDetailsListener
import com.prilalia.custom.models.input.RequestBody
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Consent details fetch. Body of the coroutine launched by
 * [Onemoney.getConsentDetails]; the result is delivered on the main thread scope.
 */
internal suspend fun Onemoney.fetchConsentDetails(
    body: RequestBody,
    listener: ConsentDetailsListener
) {
    try {
        // The body is sent as given; with no onemoneyApi the safe call sends no request and
        // returns null.
        val result = onemoneyApi?.getConsentDetails(sessionId, body)
        // The full response holds the user's financial data, so it is logged only in debug builds,
        // as the HTTP bodies are.
        if (BuildConfig.DEBUG) Log.v("OneMoney", " Result :: $result")
        scopeMainThread.launch {
            // A null result calls neither onSuccess nor onFailure, so in that case the listener is
            // never told anything.
            if (result != null) {
                listener.onSuccess(result)
            }
        }
    } catch (t: Throwable) {
        // Catching Throwable routes every failure of the request or the debug logging to the
        // listener instead of out of this function.
        reportFailure(t, listener)
    }
}

private fun reportFailure(
    t: Throwable,
    listener: ConsentDetailsListener
) {
    // Branches are checked from the top, and UnknownHostException is a subclass of IOException, so
    // it must come before the IOException branch to keep its fixed text.
    when (t) {

        is NetworkErrorException -> {
            val oneMoneyError = OnemoneyError()
            oneMoneyError.message = "No Network Connection"
            listener.onFailure(oneMoneyError)
        }
        is ClassCastException -> {
            // A ClassCastException is given the same fixed network text as the two connection
            // failures beside it.
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        }
        is UnknownHostException -> {
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        }
        is IOException -> {
            val error = OnemoneyError()
            // Remaining IOExceptions forward their own message, which may be null.
            error.message = t.message
            listener.onFailure(error)
        }
        is HttpException -> {
            // The numeric status becomes text so it can match the string cases below, e.g. 403
            // becomes "403".
            val code = t.code().toString()
            val message = t.message()
            // If errorJson returns null, the last branch falls back to the status code and reason
            // text.
            val resp = t.response()!!.errorJson()
            if (resp != null) {
                when (code) {

                    "400", "401", "403" -> {
                        // For example, a 403 with body {"message":"Forbidden"} gives
                        // OnemoneyError("403", "Forbidden", "Forbidden"); a "message" value that
                        // is not a string gives null in both places.
                        if(resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    resp.opt("message") as? String,
                                    resp.opt("message") as? String
                                )
                            )
                        }else {
                            // With no "message" key, errorCode and errorMessage come from the
                            // body, and the HTTP status itself is dropped.
                            listener.onFailure(
                                OnemoneyError(
                                    resp.opt("errorCode") as? String,
                                    resp.opt("errorMessage") as? String,
                                    resp.opt("errorMessage") as? String
                                )
                            )
                        }
                    }

                    "500", "502", "504" -> {
                        // Server errors use exactly the two rules of the client-error branch
                        // above.
                        if(resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    resp.opt("message") as? String,
                                    resp.opt("message") as? String
                                )
                            )
                        }else{
                            listener.onFailure(
                                OnemoneyError(
                                    resp.opt("errorCode") as? String,
                                    resp.opt("errorMessage") as? String,
                                    resp.opt("errorMessage") as? String
                                )
                            )
                        }
                    }

                    else -> {
                        // The second field holds the whole body as text, e.g.
                        // {"errorCode":"E1","errorMessage":"x"}. Either key, when absent or not a
                        // string, gives null.
                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.toString(),
                                resp.opt("errorMessage") as? String
                            )
                        )
                    }
                }
            } else {
                // Without a readable body, the status code and the exception's HTTP reason text
                // fill the first and third positions.
                listener.onFailure(
                    OnemoneyError(
                        code,
                        null,
                        message
                    )
                )
            }

        }
        else -> {
            // Any throwable not matched above is reported with this generic text.
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
