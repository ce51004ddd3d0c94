/*
 * Requests the accounts linked to the current session and passes the outcome to an
 * AccountDetailsListener. fetchAccountsLinked makes the call inside a try block and hands the
 * result, null included, to deliverAccountsLinked through scopeMainThread. A throwable from the
 * call goes to the file-private reportFailure instead. reportFailure turns the throwable's type
 * into an OnemoneyError, reading the JSON error body for HTTP failures. It calls onFailure in the
 * caller's coroutine context, not through scopeMainThread.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.AccountDetailsListener
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Accounts linked fetch. Body of the coroutine launched by
 * [Onemoney.getAccountsLinked]; the result is delivered on the main thread scope.
 */
internal suspend fun Onemoney.fetchAccountsLinked(
    listener: AccountDetailsListener
) {
    try {
        // With no onemoneyApi the safe call sends no request and yields null, and that null is
        // still handed to deliverAccountsLinked.
        val result = onemoneyApi?.getAccountsLinked(sessionId)
        scopeMainThread.launch {
            listener.deliverAccountsLinked(result)
        }
    } catch (t: Throwable) {
        // Catching Throwable means every failure of the call reaches the listener as an
        // OnemoneyError rather than leaving this function.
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
            // The status is turned into text so it can match the string cases below, e.g. 401
            // becomes "401".
            val code = t.code().toString()
            val message = t.message()
            // When errorJson yields null, the last branch reports the status code and reason text
            // instead.
            val resp = t.response()!!.errorJson()
            if (resp != null) {
                when (code) {

                    "400", "401", "403" -> {
                        // For example, a 401 with body {"message":"Session expired"} gives
                        // OnemoneyError("401", "Session expired", "Session expired"); a "message"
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
                            // Without a "message" key the body's own errorCode and errorMessage
                            // are used, and the HTTP status is not passed on.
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
                        // Server errors follow the same two rules as the client-error branch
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
                        // Here the second field carries the whole JSON body text, e.g.
                        // {"errorCode":"E1","errorMessage":"x"}. A missing or non-string errorCode or
                        // errorMessage gives null.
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
            // A throwable matched by none of the branches above ends with this generic text.
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
