/*
 * Requests bulk account discovery for the current session and reports the outcome to a
 * MultipleAccountsListener. A returned body is inspected on the main-thread scope: status SUCCESS
 * goes to onSuccess, FAILURE becomes an OnemoneyError for onFailure, and any other status gets no
 * callback. Exceptions from the request are mapped to an OnemoneyError and sent to onFailure from
 * the calling coroutine, not the main-thread scope.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.MultipleAccountsListener
import com.prilalia.custom.models.input.MultipleFIPRequest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

internal suspend fun Onemoney.discoverMultipleAccountsRequest(
    multipleFIPRequest: MultipleFIPRequest,
    listener: MultipleAccountsListener
) {
    try {
        // If onemoneyApi is null, result is null and the listener hears nothing at all.
        val result = onemoneyApi?.bulkAccountsDiscovery(
            sessionId,multipleFIPRequest
        )
        // launch returns at once, so this function can finish before the listener is called.
        scopeMainThread.launch {
            if (result != null) {
                if(result.status=="SUCCESS"){
                    listener.onSuccess(result)
                }else if(result.status=="FAILURE"){
                    // The code and description come from result.error, and the status string fills
                    // the second field.
                    listener.onFailure(
                        OnemoneyError(
                            result.error.code,
                            result.status,
                            result.error.description
                        )
                    )
                }
            }
        }
    } catch (e: Throwable) {
        if(e is NetworkErrorException){
            listener.onFailure(OnemoneyError().apply { message = "No Network Connection" })
        }else if(e is ClassCastException){
            listener.onFailure(OnemoneyError().apply { message = "No Network Connection" })
        }else if(e is UnknownHostException){
            listener.onFailure(OnemoneyError().apply { message = "No Network Connection" })
        }else if(e is IOException){
            // Other I/O failures pass the exception's own message through, which may be null.
            listener.onFailure(OnemoneyError().apply { message = e.message })
        }else if(e is HttpException){
            // The status is compared as text, so a 404 becomes "404" and falls to the else branch
            // below.
            val code = e.code().toString()
            val reason = e.message()
            val obj = e.response()!!.errorJson()
            if (obj != null) {
                // Map the server's JSON error body to an OnemoneyError depending on the HTTP status
                // Bodies with "message" report the HTTP status as code; otherwise errorCode and
                // errorMessage are used, null where missing or not strings.
                when (code) {
                    "400","401","403" -> {
                        (if (obj.has("message")) {
                            OnemoneyError(code, obj.opt("message") as? String, obj.opt("message") as? String)
                        }else{
                            OnemoneyError(obj.opt("errorCode") as? String, obj.opt("errorMessage") as? String, obj.opt("errorMessage") as? String)
                        }).let { listener.onFailure(it) }
                    }
                    "500","502","504" -> {
                        (if (obj.has("message")) {
                            OnemoneyError(code, obj.opt("message") as? String, obj.opt("message") as? String)
                        }else{
                            OnemoneyError(obj.opt("errorCode") as? String, obj.opt("errorMessage") as? String, obj.opt("errorMessage") as? String)
                        }).let { listener.onFailure(it) }
                    }
                    else -> {
                        // The whole JSON body goes in the second field, for example to keep keys
                        // other than errorCode and errorMessage.
                        OnemoneyError(obj.opt("errorCode") as? String, obj.toString(), obj.opt("errorMessage") as? String).let {  listener.onFailure(it) }
                    }
                }

            } else {
                // With no JSON body, the HTTP status and the exception's message are reported
                // instead.
                OnemoneyError(code, null, reason).let { listener.onFailure(it) }
            }
        }else{
            // Any other exception gets a generic message, and its details are not passed on.
            listener.onFailure(OnemoneyError().apply { message = "Something went wrong" })
        }
    }
}
