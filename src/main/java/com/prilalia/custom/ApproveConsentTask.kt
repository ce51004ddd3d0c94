/*
 * Sends a consent approval through the session's API client and reports the outcome to a
 * ResultListener. execute must run inside a coroutine: it awaits approveConsent with the current
 * session id, then posts a boolean onto onemoney.scopeMainThread. Anything thrown is passed to
 * handleFailure, which builds an OnemoneyError for onFailure from the exception type and, for HTTP
 * errors, the status code and parsed error body.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.input.RequestBody
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class ApproveConsentTask(private val onemoney: Onemoney, private val body: RequestBody, private val listener: ResultListener) {

    suspend fun execute() {
        try {
            // If onemoneyApi is null, no request is made and response stays null, so the listener
            // gets onSuccess(false).
            val response = onemoney.onemoneyApi?.approveConsent(onemoney.sessionId, body)
            // Only the success path is posted to the main-thread scope; handleFailure calls the
            // listener directly on the thread running execute.
            onemoney.scopeMainThread.launch {
                // Any status other than "SUCCESS" is reported as onSuccess(false).
                if (response?.status == "SUCCESS")
                    listener.onSuccess(true)
                else
                    listener.onSuccess(false)
            }
        } catch (e: Throwable) {
            handleFailure(e)
        }
    }

    private fun handleFailure(throwable: Throwable) {
        // Order matters here. UnknownHostException is an IOException, so it must be tested first,
        // or it would report its own message instead of the fixed text. Retrofit's HttpException
        // is not an IOException and reaches its own branch.
        when (throwable) {
            is NetworkErrorException -> {
                listener.onFailure(OnemoneyError().apply {
                    message = "No Network Connection"
                })
            }
            is ClassCastException -> {
                listener.onFailure(OnemoneyError().apply {
                    message = "No Network Connection"
                })
            }
            is UnknownHostException -> {
                listener.onFailure(OnemoneyError().apply {
                    message = "No Network Connection"
                })
            }
            is IOException -> {
                listener.onFailure(OnemoneyError().apply {
                    message = throwable.message
                })
            }
            is HttpException -> {
                // The status is matched as text, so 401 becomes "401" and falls in the first group
                // below.
                val code = throwable.code().toString()
                val errorReason = throwable.message
                val jObjError = throwable.response()!!.errorJson()
                // If errorJson gives null, the else branch reports the code, a null second
                // argument and the exception's own message.
                if (jObjError != null) {
                    when (code) {
                        "400", "401", "403" -> {
                            if (jObjError.has("message")) {
                                // For example, a 401 whose body is {"message":"Session expired"}
                                // gives OnemoneyError("401", "Session expired", "Session
                                // expired").
                                listener.onFailure(OnemoneyError(code, jObjError.opt("message") as? String, jObjError.opt("message") as? String))
                            } else {
                                // Without "message", "errorCode" and "errorMessage" are used; a
                                // missing or non-string one gives null.
                                listener.onFailure(OnemoneyError(
                                        jObjError.opt("errorCode") as? String, jObjError.opt("errorMessage") as? String, jObjError.opt("errorMessage") as? String))
                            }
                        }
                        "500", "502", "504" -> {
                            if (jObjError.has("message")) {
                                listener.onFailure(OnemoneyError(code, jObjError.opt("message") as? String, jObjError.opt("message") as? String))
                            } else {
                                listener.onFailure(OnemoneyError(jObjError.opt("errorCode") as? String, jObjError.opt("errorMessage") as? String, jObjError.opt("errorMessage") as? String))
                            }
                        }
                        else -> {
                            // Any other status, for example 404, passes "errorCode", the whole
                            // body as text and "errorMessage", and ignores "message".
                            listener.onFailure(OnemoneyError(jObjError.opt("errorCode") as? String, jObjError.toString(), jObjError.opt("errorMessage") as? String))
                        }
                    }
                } else {
                    listener.onFailure(OnemoneyError(code, null, errorReason))
                }
            }
            else -> {
                // Every other throwable gets this generic text.
                listener.onFailure(OnemoneyError().apply {
                    message = "Something went wrong"
                })
            }
        }

    }
}
