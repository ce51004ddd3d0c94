/*
 * Requests the accounts discovered for the current session and passes only their accounts list to
 * an AccountDetailsListener. fetchDiscoveredAccounts makes the call inside a try block and posts a
 * non-null result through scopeMainThread. A throwable from the call goes to the file-private
 * reportFailure instead. reportFailure turns the throwable's type into an OnemoneyError, reading
 * the JSON error body for HTTP failures. It calls onFailure in the caller's coroutine context, not
 * through scopeMainThread.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.AccountDetailsListener
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Discovered accounts fetch. Body of the coroutine launched by
 * [Onemoney.getDiscoveredAccounts]; the result is delivered on the main thread scope.
 */
internal suspend fun Onemoney.fetchDiscoveredAccounts(
    listener: AccountDetailsListener
) {
    try {
        // With no onemoneyApi the safe call sends no request and yields null.
        val result = onemoneyApi?.getDiscoveredAccounts(sessionId)
        scopeMainThread.launch {
            // Only the accounts property reaches onSuccess; a null response leads to neither
            // onSuccess nor onFailure.
            result?.let { listener.onSuccess(it.accounts) }
        }
    } catch (t: Throwable) {
        // Catching Throwable turns every failure of the call into a listener callback instead of
        // letting it leave this function.
        reportFailure(t, listener)
    }
}

private fun reportFailure(
    t: Throwable,
    listener: AccountDetailsListener
) {
    // Branches are tried from the top, and UnknownHostException is a subclass of IOException, so
    // it must stay above the IOException branch to keep its fixed text.
    when (t) {

        is NetworkErrorException -> {
            val oneMoneyError = OnemoneyError()
            oneMoneyError.message = "No Network Connection"
            listener.onFailure(oneMoneyError)
        }
        is ClassCastException -> {
            // A ClassCastException is reported with the same fixed network text as the two
            // connection failures beside it.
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
            // Other IOExceptions pass on their own message, which may be null.
            error.message = t.message
            listener.onFailure(error)
        }
        is HttpException -> {
            // The status is turned into text to match the string cases below, e.g. 500 becomes
            // "500".
            val code = t.code().toString()
            val message = t.message()
            // When errorJson yields null, the final branch reports the status code and reason
            // text.
            val resp = t.response()!!.errorJson()
            if (resp != null) {
                when (code) {

                    "400", "401", "403" -> {
                        // For example, a 500 with body {"message":"Internal error"} gives
                        // OnemoneyError("500", "Internal error", "Internal error"); a "message"
                        // value that is not a string gives null in both places.
                        if(resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    resp.opt("message") as? String,
                                    resp.opt("message") as? String
                                )
                            )
                        }else {
                            // Without a "message" key the body's errorCode and errorMessage are
                            // used, and the HTTP status is not passed on.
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
                        // Server errors apply the same two rules as the client-error branch above.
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
                        // The second field carries the full JSON text, e.g.
                        // {"errorCode":"E1","errorMessage":"x"}. Either key, when missing or not a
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
                // Without a readable body, the status code and the exception's HTTP reason text go
                // in the first and third positions.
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
            // A throwable that none of the branches above match gets this generic text.
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
