/*
 * Approves a consent without an OTP step and reports the outcome to a ResultListener. execute is a
 * suspend function that calls approveConsentWithoutOTP with the session id. It then launches the
 * boolean result on onemoney.scopeMainThread. Thrown errors go to handleFailure, which turns the
 * exception type, HTTP status and error body into an OnemoneyError for onFailure.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.input.RequestBody
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class ApproveConsentWithoutOtpTask(private val onemoney: Onemoney, private val body: RequestBody, private val listener: ResultListener) {

    suspend fun execute() {
        try {
            // A null onemoneyApi skips the call and leaves response null, which ends in
            // onSuccess(false).
            val response = onemoney.onemoneyApi?.approveConsentWithoutOTP(onemoney.sessionId, body)
            // Failure callbacks from handleFailure are not posted through this scope. They run on
            // whatever thread executes the coroutine.
            onemoney.scopeMainThread.launch {
                // A non-"SUCCESS" status is reported as onSuccess(false).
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
        // UnknownHostException extends IOException, so its branch must come before the IOException
        // one to keep the fixed message. HttpException from Retrofit is not an IOException.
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
                // The numeric status is turned into a string before it is matched below, so 503
                // becomes "503".
                val code = throwable.code().toString()
                val errorReason = throwable.message
                val jObjError = throwable.response()!!.errorJson()
                // A null parsed body leads to the else branch, which falls back to the code and
                // the exception's message.
                if (jObjError != null) {
                    when (code) {
                        "400", "401", "403" -> {
                            if (jObjError.has("message")) {
                                listener.onFailure(OnemoneyError(code, jObjError.opt("message") as? String, jObjError.opt("message") as? String))
                            } else {
                                // Takes string "errorCode" and "errorMessage" fields; a missing
                                // or non-string value gives null.
                                listener.onFailure(OnemoneyError(
                                        jObjError.opt("errorCode") as? String, jObjError.opt("errorMessage") as? String, jObjError.opt("errorMessage") as? String))
                            }
                        }
                        "500", "502", "504" -> {
                            if (jObjError.has("message")) {
                                // For example, a 502 with {"message":"Upstream down"} gives
                                // OnemoneyError("502", "Upstream down", "Upstream down").
                                listener.onFailure(OnemoneyError(code, jObjError.opt("message") as? String, jObjError.opt("message") as? String))
                            } else {
                                listener.onFailure(OnemoneyError(jObjError.opt("errorCode") as? String, jObjError.opt("errorMessage") as? String, jObjError.opt("errorMessage") as? String))
                            }
                        }
                        else -> {
                            // Unlisted codes such as 503 get "errorCode", the full body text and
                            // "errorMessage". A "message" field is not read here.
                            listener.onFailure(OnemoneyError(jObjError.opt("errorCode") as? String, jObjError.toString(), jObjError.opt("errorMessage") as? String))
                        }
                    }
                } else {
                    listener.onFailure(OnemoneyError(code, null, errorReason))
                }
            }
            else -> {
                // Any throwable not matched above ends here with generic text.
                listener.onFailure(OnemoneyError().apply {
                    message = "Something went wrong"
                })
            }
        }

    }
}
