package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.AccountDetailsListener
import com.prilalia.custom.models.input.RequestBody
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/**
 * Runs the discover call in the caller's coroutine and reports back through listener; success is
 * posted on scopeMainThread, while failures call listener directly on the calling thread.
 */
internal suspend fun Onemoney.discoverAccountsRequest(
    body: RequestBody,
    listener: AccountDetailsListener
) {
    try {
        val result = onemoneyApi?.discoverAccounts(sessionId, body)
        // The result is handed to the main-thread scope, so DiscoverAccountsResultHandler runs
        // there; if onemoneyApi is null, result is null and the listener hears nothing at all.
        scopeMainThread.launch {
            if (result != null) {
                DiscoverAccountsResultHandler(listener, result).handle()
            }
        }
    } catch (e: Throwable) {
        // Order matters: UnknownHostException is an IOException, so it must be tested before the
        // IOException branch to get the fixed message.
        if(e is NetworkErrorException){
            listener.onFailure(OnemoneyError().apply { message = "No Network Connection" })
        }else if(e is ClassCastException){
            listener.onFailure(OnemoneyError().apply { message = "No Network Connection" })
        }else if(e is UnknownHostException){
            listener.onFailure(OnemoneyError().apply { message = "No Network Connection" })
        }else if(e is IOException){
            listener.onFailure(OnemoneyError().apply { message = e.message })
        }else if(e is HttpException){
            val code = e.code().toString()
            val reason = e.message()
            // Throws if the HttpException carries no response; that throw escapes the catch block
            // to the caller.
            val obj = e.response()!!.errorJson()
            if (obj != null) {
                // Map the server's JSON error body to an OnemoneyError depending on the HTTP status
                // 4xx and 5xx bodies may use either "message" or "errorCode"/"errorMessage"; with
                // "message", the HTTP status becomes the error code.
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
                        // Any other status expects "errorCode" and "errorMessage" and keeps the
                        // whole body as the second field; a missing key or non-string value gives
                        // null.
                        OnemoneyError(obj.opt("errorCode") as? String, obj.toString(), obj.opt("errorMessage") as? String).let {  listener.onFailure(it) }
                    }
                }

            } else {
                // With no body, only the status and the HTTP reason phrase are reported.
                OnemoneyError(code, null, reason).let { listener.onFailure(it) }
            }
        }else{
            listener.onFailure(OnemoneyError().apply { message = "Something went wrong" })
        }
    }
}
