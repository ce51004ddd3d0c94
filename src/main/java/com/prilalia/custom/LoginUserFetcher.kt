/*
 * Sends a login request and reports the outcome to a SessionListener. fetch builds credential
 * headers from the Onemoney instance and calls loginUser on onemoneyApi with the request body. On
 * success it posts only the response's otp_reference to onSuccess through scopeMainThread. Any
 * throwable from the call goes to handleError, which maps the exception type and HTTP status to
 * one OnemoneyError and calls onFailure directly on fetch's own context, not through
 * scopeMainThread.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import android.util.Log

import com.prilalia.custom.interfaces.SessionListener
import com.prilalia.custom.models.input.RequestBody
import com.prilalia.custom.models.input.ResponseBody

import java.io.IOException
import java.net.UnknownHostException

import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * Helper class that fetches Login Response to [listener] using coroutines.
 * Results are delivered through the main thread scope of [Onemoney].
 */
internal class LoginUserFetcher(
    private val onemoney: Onemoney,
    private val body: RequestBody,
    private val listener: SessionListener
) {
    suspend fun fetch() {

        // The headers are built outside the try, so an exception while preparing them reaches
        // fetch's caller rather than handleError.
        val headers =   onemoney.requestBuilder.prepareHeaders(
                onemoney.organisationId,
               onemoney.clientId,
               onemoney.clientSecret,
               onemoney.context
        )

        // Only the header names are logged; the values carry client credentials
        Log.v("Headers", "Headers : " + headers.keys)

        try {
            // A null onemoneyApi makes result null, and then neither callback fires.
            val result: ResponseBody? = onemoney.onemoneyApi?.loginUser(
                headers                             ,
                body
            )

            onemoney.scopeMainThread.launch {

                if (result != null) {
                    listener.onSuccess(result.otp_reference)
                }
            }
        }
        catch (e: Throwable) {
            handleError(e)
        }
    }

    private fun handleError(e: Throwable) {

        // UnknownHostException is an IOException, so it must be tested before the IOException
        // branch, or it would report the raw exception text instead.
        if (e is NetworkErrorException) {

            listener.onFailure(OnemoneyError().apply {
                message = "No Network Connection"
            })
        }

        else if (e is ClassCastException) {

            listener.onFailure(OnemoneyError().apply {
                message = "No Network Connection"
            })
        }

        else if (e is UnknownHostException) {

            listener.onFailure(OnemoneyError().apply {
                message = "No Network Connection"
            })
        }

        else if (e is IOException) {

            listener.onFailure(OnemoneyError().apply {
                message = e.message
            })
        }

        else if (e is HttpException) {

            val code = e.code().toString()
            val reason = e.message()

            val resp = e.response()!!.errorJson()

            if (resp != null) {

                Log.e("IoException","Exception Error " + resp)

                // This branch and the 5xx branch map the same way: with a "message" key the status
                // comes first and the message fills both text slots, so a 401 with
                // {"message":"Invalid"} gives OnemoneyError("401", "Invalid", "Invalid"); without
                // that key the body's errorCode and errorMessage are used.
                if (code.equals("400") || code.equals("401") || code.equals("403")) {

                    if (resp.has("message")) {

                        listener.onFailure(OnemoneyError(code, resp.opt("message") as? String, resp.opt("message") as? String))
                    }
                    else {

                        listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.opt("errorMessage") as? String, resp.opt("errorMessage") as? String))
                    }
                }

                else if (code.equals("500") || code.equals("502") || code.equals("504")) {

                    if (resp.has("message")) {

                        listener.onFailure(OnemoneyError(code, resp.opt("message") as? String, resp.opt("message") as? String))
                    }
                    else {

                        listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.opt("errorMessage") as? String, resp.opt("errorMessage") as? String))
                    }
                }

                else {

                    // Any other status, such as 404, pairs errorCode and errorMessage with the
                    // whole body text; a missing or non-string value, like a numeric errorCode 42,
                    // becomes null through as? String.
                    listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.toString(), resp.opt("errorMessage") as? String))
                }

            }

            else {

                // With no error body, only the status code and the HTTP reason phrase remain.
                listener.onFailure(
                    OnemoneyError(code, null, reason))
            }

        }

        else {

            listener.onFailure(OnemoneyError().apply {
                message = "Something went wrong"
            })
        }
    }
}
