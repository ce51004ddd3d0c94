/*
 * Calls setUserVua with the request body and reports the outcome to a UserDetailsListener. On
 * success, the listener and result are handed to SetVuaSuccess inside scopeMainThread.launch, and
 * the value it returns is invoked there. The failure branches call listener.onFailure directly on
 * the calling coroutine. Caught throwables become an OnemoneyError by type: three types share a
 * fixed no-network text, other I/O errors keep their own message, HTTP errors use the status code
 * and JSON error body, and the rest get a generic text.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException

import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.models.input.RequestBody

import java.io.IOException
import java.net.UnknownHostException

import kotlinx.coroutines.launch

import retrofit2.HttpException

suspend fun Onemoney.setVUA(
    requestBody: RequestBody,
    listener: UserDetailsListener
){
    try {
        val result = onemoneyApi?.setUserVua(requestBody)
        // Only the success path goes through scopeMainThread. If onemoneyApi is null, result is
        // null and is still passed on. Exceptions thrown inside this launched block are not caught
        // by the catch below.
        scopeMainThread.launch {
            SetVuaSuccess(listener, result)()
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
            // The status is compared as text below, so status 401 becomes "401".
            val code = throwable.code().toString()
            val reason = throwable.message()
            val resp = throwable.response()!!.errorJson()

            if (resp != null) {
                // For 400, 401, 403 and 500, 502, 504, a "message" field takes priority and is
                // paired with the HTTP code. Otherwise the server's errorCode and errorMessage
                // fields are used. A missing field, or one that isn't a string, gives null.
                if (code.equals("400") || code.equals("401") || code.equals("403")) {
                    // Example: a 401 whose body is {"message":"Token expired"} gives
                    // OnemoneyError("401", "Token expired", "Token expired").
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
                    // Any other status, such as 404 or 503, ignores "message" and passes the whole
                    // body as JSON text in the second argument, so
                    // {"errorCode":"E1","errorMessage":"Bad VUA"} gives ("E1", that JSON text,
                    // "Bad VUA").
                    listener.onFailure(
                        OnemoneyError(
                            resp.opt("errorCode") as? String,
                            resp.toString(),
                            resp.opt("errorMessage") as? String
                        )
                    )
                }

            } else {
                // Without a parsed body, the status code and the exception's status message are
                // reported, with null between them.
                listener.onFailure(OnemoneyError(code, null, reason))
            }
        }else{
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }

    }
}
