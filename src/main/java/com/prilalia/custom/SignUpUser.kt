/*
 * Registers a user through signUpUserWithOtp, passing caller-supplied headers and a request body,
 * and reports back to a UserDetailsListener. A non-null result reaches listener.onSuccess inside
 * scopeMainThread.launch. Failures are turned into an OnemoneyError and given to
 * listener.onFailure without switching scope. The catch sorts throwables by type, so the order of
 * its branches decides which message a subclass gets.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException

import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.models.input.RequestBody

import java.io.IOException
import java.net.UnknownHostException

import kotlinx.coroutines.launch

import retrofit2.HttpException

suspend fun Onemoney.signUpUser(
    headers:Map<String, String>,
    requestBody: RequestBody,
    listener: UserDetailsListener
){
    try {
        // When onemoneyApi is null, the safe call gives null and the check below skips onSuccess,
        // so the listener gets no callback at all.
        val result = onemoneyApi?.signUpUserWithOtp(headers = headers,requestBody)
        scopeMainThread.launch {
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
                // When the body has a "message" field, the HTTP code is reported with it.
                // Otherwise errorCode and errorMessage are used, each null unless a string.
                if (code.equals("400") || code.equals("401") || code.equals("403")) {
                    // Example: a 403 with {"message":"Not allowed"} yields ("403", "Not allowed",
                    // "Not allowed"). The same body under a 404 would go to the final branch
                    // instead.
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
                    // Statuses outside the six listed always land here, even with a "message"
                    // field. The second argument is the whole body serialized as JSON text rather
                    // than a single field.
                    listener.onFailure(
                        OnemoneyError(
                            resp.opt("errorCode") as? String,
                            resp.toString(),
                            resp.opt("errorMessage") as? String
                        )
                    )
                }

            } else {
                // If errorJson gives null, the error carries the status code, null and the status
                // message from the exception, e.g. ("500", null, "Internal Server Error").
                listener.onFailure(OnemoneyError(code, null, reason))
            }
        }else{
            // Any other throwable, including an unchecked one from the API call, ends here with a
            // generic text and no code.
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }

    }
}
