/*
 * Sends the OTP registration request through onemoneyApi and reports the outcome to a
 * UserDetailsListener. A non-null result goes to verifyOtpToRegisterUserSuccess inside a coroutine
 * launched on scopeMainThread. Any throwable from the call is turned into an OnemoneyError for
 * listener.onFailure, chosen by exception type and, for HTTP errors, by status code and error
 * body.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.models.input.RequestBody
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/* 1. Verify OTP to Register User */
suspend fun Onemoney.verifyOtpToRegisterUser(requestBody: RequestBody,listener: UserDetailsListener) {
    try {
        // Errors raised by this call are the ones the catch block below sorts by type.
        val result = onemoneyApi?.verifyOtpToRegisterUser(requestBody)

        scopeMainThread.launch {

            if (result != null) {
                verifyOtpToRegisterUserSuccess(listener, result)
            }
        }
    } catch (e: Throwable) {
        // UnknownHostException is tested before IOException because it is a subclass of it; if the
        // order were reversed, a DNS failure would report its raw message instead of "No Network
        // Connection".
        if (e is NetworkErrorException)
        {
            val onemoneyError = OnemoneyError();
            onemoneyError.message = "No Network Connection";
            listener.onFailure(onemoneyError);
        } else if (e is ClassCastException)
        {
            val onemoneyError = OnemoneyError();
            onemoneyError.message = "No Network Connection";
            listener.onFailure(onemoneyError);
        } else if (e is UnknownHostException)
        {
            val onemoneyError = OnemoneyError();
            onemoneyError.message = "No Network Connection";
            listener.onFailure(onemoneyError);
        } else if (e is IOException)
        {
            val onemoneyError = OnemoneyError();
            onemoneyError.message = e.message;
            listener.onFailure(onemoneyError)
        } else if (e is HttpException)
        {
            // The status is compared as a string, so 401 becomes "401" and matches the first
            // branch.
            val errorCode = e.code().toString();
            val failureReason = e.message();
            val resp = e.response()!!.errorJson();
            if (resp != null) {
               if (errorCode == "400" || errorCode == "401" || errorCode == "403")
                {
                    if (resp.has("message"))
                    {
                        // Example: a 401 with body {"message":"Invalid OTP"} gives
                        // OnemoneyError("401", "Invalid OTP", "Invalid OTP"); a message that is
                        // not a string gives null in both places.
                        listener.onFailure(OnemoneyError(errorCode,resp.opt("message") as? String,resp.opt("message") as? String));
                    } else
                    {
                        // Without "message", the body's string "errorCode" and "errorMessage"
                        // fields are used, or null.
                        listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String,resp.opt("errorMessage") as? String,resp.opt("errorMessage") as? String));
                    }

                } else if (errorCode == "500" || errorCode == "502" || errorCode == "504") {
                    if (resp.has("message")) {
                        listener.onFailure(OnemoneyError(errorCode,resp.opt("message") as? String,resp.opt("message") as? String));
                    } else {
                        listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String,resp.opt("errorMessage") as? String,resp.opt("errorMessage") as? String));
                    }

                } else {
                    // Any other status, such as 404, puts the whole error body as text in the
                    // second argument, with the body's own errorCode and errorMessage in the other
                    // two.
                    listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String,resp.toString(),resp.opt("errorMessage") as? String));
                }
            } else {
                // With no error body, the status code and the exception's HTTP status message are
                // the only details passed.
                listener.onFailure(OnemoneyError(errorCode,null,failureReason));
            }
        } else {
            val onemoneyError = OnemoneyError();
            onemoneyError.message = "Something went wrong";
            listener.onFailure(onemoneyError);
        }

    }
}
