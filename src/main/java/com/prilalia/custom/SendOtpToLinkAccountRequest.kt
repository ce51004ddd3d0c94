/*
 * Calls sendOtpToLinkAccount with the stored sessionId and request body and reports to an
 * AuthSessionListener. On success the returned AccountVerficationData's authSessionParameters go
 * to onSuccess, inside a coroutine launched on scopeMainThread. Errors are caught and passed to
 * handleSendOtpToLinkAccountError, which runs on the caller's thread rather than through
 * scopeMainThread. That function maps each exception type to an OnemoneyError. For HTTP errors it
 * reads the error body and picks fields according to the status code group.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.AuthSessionListener
import com.prilalia.custom.models.input.RequestBody
import com.prilalia.custom.models.output.AccountVerficationData
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal suspend fun Onemoney.sendOtpToLinkAccountRequest(body: RequestBody, listener: AuthSessionListener) {
    try {
        // Non-2xx responses surface here as HttpException and network problems as IOException
        // subclasses, and both are handled in the catch.
        val data: AccountVerficationData? = this.onemoneyApi?.sendOtpToLinkAccount(this.sessionId, body)

        this.scopeMainThread.launch {
            // When data is null, for example because onemoneyApi is null, the launched coroutine
            // does nothing and the listener is never called.
            data?.let {
                listener.onSuccess(data.authSessionParameters)
            }
        }

    } catch (th: Throwable) {
        handleSendOtpToLinkAccountError(th, listener)
    }
}


// Maps a failed request to an OnemoneyError, reading the error body for HTTP failures
private fun handleSendOtpToLinkAccountError(
    th: Throwable,
    listener: AuthSessionListener
) {
    // UnknownHostException extends IOException, so its branch has to come before the IOException
    // branch to keep the fixed "No Network Connection" text.
    when (th) {
        is NetworkErrorException -> {
            val error: OnemoneyError = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        }
        is ClassCastException -> {
            val error: OnemoneyError = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        }
        is UnknownHostException -> {
            val error: OnemoneyError = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        }
        is IOException -> {
            // Timeouts and other I/O errors pass the exception's message directly, which may be
            // null.
            val error: OnemoneyError = OnemoneyError()
            error.message = th.message
            listener.onFailure(error)
        }
        is HttpException -> {
            // A status of 400 becomes "400" here and is matched as text against the groups below.
            val code: String = th.code().toString()
            val message: String? = th.message()
            val resp = th.response()!!.errorJson()
            if (resp != null) {
                when (code) {
                    "400", "401", "403" -> {

                        // A "message" field pairs with the HTTP status code; otherwise "errorCode"
                        // and "errorMessage" are used, null unless they are strings.
                        if (resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    resp.opt("message") as? String,
                                    resp.opt("message") as? String
                                )
                            )
                            // The early return keeps the fallback errorCode call from also
                            // running, so only one failure reaches the listener.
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
                        // The same rules hold for this group: a 504 body {"message":"Timeout"}
                        // yields code "504" with "Timeout" in both message positions.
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
                        // For other statuses, such as 404 or 429, the full body text fills the
                        // second position. A body holding only "message" leaves errorCode and
                        // errorMessage null.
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
                // When errorJson returns null, the status code and the exception's message() are
                // passed with a null middle value.
                listener.onFailure(OnemoneyError(code, null, message))
            }
        }
        else -> {
            // Any other throwable, including runtime errors other than ClassCastException, gets
            // this fixed generic message.
            val error: OnemoneyError = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
