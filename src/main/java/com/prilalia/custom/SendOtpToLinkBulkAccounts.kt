/*
 * Sends the request body to the API's bulk-account OTP call under the current session and reports
 * the outcome to an AuthSessionListener. invoke runs the suspend call. A returned result is passed
 * on as its authSessionParameters inside a coroutine launched on onemoney.scopeMainThread. Any
 * throwable goes to handleError, which turns it into a single OnemoneyError for onFailure. Each
 * invoke call leads to at most one listener callback.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.AuthSessionListener
import com.prilalia.custom.models.input.RequestBody
import java.io.IOException
import kotlinx.coroutines.launch

internal class SendOtpToLinkBulkAccounts(
    private var onemoney: Onemoney,
    private var body: RequestBody,
    private var listener: AuthSessionListener
) {
    /**
     * This must be called from a coroutine, because the API call suspends there. Only the success
     * callback is moved onto scopeMainThread. If onemoneyApi is null, the safe call gives null and
     * no callback runs at all.
     */
    suspend operator fun invoke(){
        try{
            val result = onemoney.onemoneyApi?.sendOtpToLinkBulkAccounts(onemoney.sessionId,body)
            onemoney.scopeMainThread.launch {
                if (result != null) {
                    listener.onSuccess(result.authSessionParameters)
                }
            }
        }catch (e: Throwable){
            // Failures are reported directly on the thread that ran invoke, not through
            // scopeMainThread.
            handleError(e)
        }

    }
    /**
     * Checks run in order and the first match wins. UnknownHostException is an IOException, so its
     * test must stay above the IOException branch. Otherwise it would report the exception's own
     * message instead of "No Network Connection".
     */
    private fun handleError(e:Throwable){
        if (e is NetworkErrorException) {
            listener.onFailure(
                OnemoneyError(
                    message = "No Network Connection"
                )
            )
        } else if (e is ClassCastException) {
            listener.onFailure(
                OnemoneyError(
                    message = "No Network Connection"
                )
            )
        } else if (e is java.net.UnknownHostException) {
            listener.onFailure(
                OnemoneyError(
                    message = "No Network Connection"
                )
            )
        } else if (e is IOException) {
            // Any other I/O failure passes on the exception's message, which may be null.
            listener.onFailure(
                OnemoneyError(
                    message = e.message,
                )
            )
        } else if (e is retrofit2.HttpException) {
            // The status is compared as text, so 401 becomes "401" for the when branches below.
            val code = e.code().toString()
            val reason = e.message()
            val resp = e.response()!!.errorJson()
            if (resp != null) {
                // Statuses other than the six listed, such as 404 or 503, fall to the else branch.
                when (code) {
                    "400", "401", "403" -> {
                        // Bodies without "message" are read as errorCode/errorMessage; either is
                        // null if absent.
                        if (!resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    errorCode = resp.opt("errorCode") as? String,
                                    message = resp.opt("errorMessage") as? String,
                                    displayMessage = resp.opt("errorMessage") as? String
                                )
                            )
                        } else {
                            // Example: a 403 with body {"message":"Denied"} gives errorCode "403"
                            // and message "Denied". The as? String cast turns a non-string value
                            // into null.
                            listener.onFailure(
                                OnemoneyError(
                                    errorCode = code,
                                    message = resp.opt("message") as? String,
                                    displayMessage = resp.opt("message") as? String
                                )
                            )
                        }
                    }
                    "500", "502", "504" -> {
                        // Example: a 502 with body {"errorCode":"E1","errorMessage":"Down"} has no
                        // "message" key. So errorCode "E1" and message "Down" come from the body,
                        // not from the status.
                        if (resp.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    errorCode = code,
                                    message = resp.opt("message") as? String,
                                    displayMessage = resp.opt("message") as? String
                                )
                            )
                        } else {
                            listener.onFailure(
                                OnemoneyError(
                                    errorCode = resp.opt("errorCode") as? String,
                                    message = resp.opt("errorMessage") as? String,
                                    displayMessage = resp.opt("errorMessage") as? String
                                )
                            )
                        }
                    }
                    else -> {
                        // Here message holds the whole body as text, while displayMessage is only
                        // the errorMessage field, or null when that is not a string.
                        listener.onFailure(
                            OnemoneyError(
                                errorCode = resp.opt("errorCode") as? String,
                                message = resp.toString(),
                                displayMessage = resp.opt("errorMessage") as? String
                            )
                        )
                    }
                }
            }
            else{
                // no error body: report the HTTP status and its reason phrase
                listener.onFailure(
                    OnemoneyError(
                        errorCode = code,
                        message = null,
                        displayMessage = reason
                    )
                )
            }
        } else {
            // Any throwable not matched above gets this generic message with no error code.
            listener.onFailure(
                OnemoneyError(
                    message = "Something went wrong"
                )
            )

        }
    }
}
