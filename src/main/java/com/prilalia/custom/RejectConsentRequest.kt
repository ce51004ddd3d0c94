/*
 * Sends a consent rejection through onemoneyApi with the instance's sessionId and reports the
 * outcome to a ResultListener. The suspend extension waits for the call to finish. A returned
 * Result is then passed to rejectConsentResult inside a coroutine launched on scopeMainThread. Any
 * throwable goes instead to handleRejectConsentError, which sorts it first by exception type and
 * then, for HTTP failures, by status group and error-body fields. That handler is called straight
 * from the catch, not through scopeMainThread, so failure callbacks run on whatever thread the
 * caller resumed on.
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

internal suspend fun Onemoney.rejectConsentRequest(body: RequestBody, listener: ResultListener) {
    try {
        // Retrofit suspend calls throw HttpException for non-2xx statuses, so HTTP errors as well
        // as I/O failures arrive in the catch below.
        val data: Result? = this.onemoneyApi?.rejectConsent(this.sessionId, body)

        // Any status other than "SUCCESS" is reported as onSuccess(false); a null result, such as
        // when onemoneyApi is null, gets no callback.
        this.scopeMainThread.launch {
            rejectConsentResult(data, listener)
        }

    } catch (th: Throwable) {
        handleRejectConsentError(th, listener)
    }
}

// Maps a failed request to an OnemoneyError, reading the error body for HTTP failures
private fun handleRejectConsentError(th: Throwable, listener: ResultListener) {
    // Order matters here: UnknownHostException is a subclass of IOException, so it must be checked
    // first, or it would report the raw exception text instead of "No Network Connection".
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
            // Other I/O failures, such as socket timeouts, pass on the exception's own message,
            // which may be null.
            val error: OnemoneyError = OnemoneyError();
            error.message = th.message
            listener.onFailure(error)
        }
        is HttpException -> {
            // The status is compared as text, so 401 becomes "401" and falls into the first group
            // below.
            val code: String = th.code().toString()
            val message: String? = th.message()
            val resp = th.response()!!.errorJson()
            if (resp != null) {
                when (code) {
                    "400", "401", "403" -> {

                        // Bodies with "message" use the HTTP code as the error code; otherwise
                        // "errorCode" and "errorMessage", each null unless a present string.
                        if (resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    resp.opt("message") as? String,
                                    resp.opt("message") as? String
                                )
                            )
                            // Returning here stops the errorCode-based call below from firing as
                            // well, so the listener gets a single failure.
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
                        // The handling matches the client-error group, so a 502 body
                        // {"message":"Bad gateway"} yields code "502" with that text in both
                        // message positions.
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
                        // Any other status, such as 404 or 503, skips the "message" check. The
                        // whole body text goes in the second position, so a body {"message":"x"}
                        // gives null for both errorCode and errorMessage.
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
                // When errorJson returns null, only the status code and the exception's message()
                // are passed, with null between them.
                listener.onFailure(OnemoneyError(code, null, message))
            }
        }
        else -> {
            // Every other throwable, including runtime errors other than ClassCastException, ends
            // here with a fixed generic message.
            val error: OnemoneyError = OnemoneyError();
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
