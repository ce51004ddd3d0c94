/*
 * Submits a consent update through consentUpdate, using the receiver's sessionId together with the
 * request, and reports the outcome to an UpdateConsentListener. The result is logged first, then a
 * non-null one is passed to listener.onSuccess inside scopeMainThread.launch. Failure branches
 * call listener.onFailure directly. HTTP errors are built from the status and the JSON error body,
 * which is also logged before mapping. Other throwables get fixed or pass-through texts according
 * to their type.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import android.util.Log

import com.prilalia.custom.interfaces.UpdateConsentListener
import com.prilalia.custom.models.input.ConsentUpdateRequest

import java.io.IOException
import java.net.UnknownHostException

import kotlinx.coroutines.launch

import retrofit2.HttpException

suspend fun Onemoney.updateConsent(
    requestBody: ConsentUpdateRequest,
    listener: UpdateConsentListener
){
    try {
        // sessionId is read from the Onemoney receiver at the moment of the call and sent as the
        // first argument.
        val result = onemoneyApi?.consentUpdate(sessionId,requestBody)
        // This is logged at verbose level before the null check, so a null result also prints
        // "null" in the log.
        Log.v("OneMoney"," Result :: "+ result)
        scopeMainThread.launch {
            // A null result, as when onemoneyApi is null, triggers neither callback.
            if (result != null) {
                listener.onSuccess(result)
            }
        }

    }catch (throwable: Throwable){
        if(throwable is NetworkErrorException){
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        }else if (throwable is ClassCastException){
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        }else if (throwable is UnknownHostException){
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        } else if (throwable is IOException) {
            val error = OnemoneyError()
            error.message = throwable.message
            listener.onFailure(error)
        } else if (throwable is HttpException) {
            val code = throwable.code().toString()
            val reason = throwable.message()
            val resp = throwable.response()!!.errorJson()

            if (resp != null) {
                // The parsed error body is written to the error log under the "IoException" tag
                // before it is mapped, so each HTTP error that has a body is logged.
                Log.e("IoException","Exception Error "+resp)
                // A "message" field wins and is paired with the HTTP code. Without it, errorCode
                // and errorMessage are used, and a missing or non-string one gives null.
                if (code.equals("400") || code.equals("401") || code.equals("403")) {
                    if (resp.has("message")) {
                        listener.onFailure(
                            OnemoneyError(
                                code,
                                resp.opt("message") as? String,
                                resp.opt("message") as? String
                            )
                        )
                    } else {
                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.opt("errorMessage") as? String,
                                resp.opt("errorMessage") as? String
                            )
                        )
                    }
                } else if (code.equals("500") || code.equals("502") || code.equals("504")) {
                    // Example: a 502 with {"message":"Upstream down"} gives ("502", "Upstream
                    // down", "Upstream down").
                    if (resp.has("message")) {
                        listener.onFailure(
                            OnemoneyError(
                                code,
                                resp.opt("message") as? String,
                                resp.opt("message") as? String
                            )
                        )
                    } else {
                        listener.onFailure(
                            OnemoneyError(
                                resp.opt("errorCode") as? String,
                                resp.opt("errorMessage") as? String,
                                resp.opt("errorMessage") as? String
                            )
                        )
                    }
                } else {
                    // Codes such as 404 or 503 reach this branch, where the whole body as JSON
                    // text fills the second argument, so
                    // {"errorCode":"C9","errorMessage":"Expired"} gives ("C9", that text,
                    // "Expired").
                    listener.onFailure(
                        OnemoneyError(
                            resp.opt("errorCode") as? String,
                            resp.toString(),
                            resp.opt("errorMessage") as? String
                        )
                    )
                }

            } else {
                // With no parsed body, nothing is logged above, and the error holds the status
                // code, null and the exception's status message.
                listener.onFailure(OnemoneyError(code, null, reason))
            }
        }else{
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }

    }
}
