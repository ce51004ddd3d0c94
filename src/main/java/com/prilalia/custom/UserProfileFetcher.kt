/*
 * Fetches the user's profile for the current session and delivers it to a ProfileDetailsListener.
 * fetch calls getUserProfile with onemoney.sessionId and true. It then launches on scopeMainThread
 * to pass non-null data to onSuccess. Any throwable from the call is routed to handleError, which
 * picks one OnemoneyError by exception type and HTTP status and calls onFailure without switching
 * to scopeMainThread.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException

import com.prilalia.custom.interfaces.ProfileDetailsListener
import com.prilalia.custom.models.output.ProfileData

import java.io.IOException
import java.net.UnknownHostException

import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * Helper class that fetches User Profile to [listener] using coroutines.
 * Results are delivered through the main thread scope of [Onemoney].
 */
internal class UserProfileFetcher(
    private val onemoney: Onemoney,
    private val listener: ProfileDetailsListener
) {
    suspend fun fetch() {

        try {
            val data: ProfileData? = onemoney.onemoneyApi?.getUserProfile(
                onemoney.sessionId,
                true
            )

            onemoney.scopeMainThread.launch {

                // A null result, as when onemoneyApi is null, ends with no callback at all.
                if (data != null) {
                    listener.onSuccess(data)
                }
            }
        }
        catch (e: Throwable) {
            handleError(e)
        }
    }

    private fun handleError(e: Throwable) {

        // The first matching type wins, so UnknownHostException, an IOException subclass, is
        // caught before the generic IOException branch that forwards e.message.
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

            // code holds the status as text, such as "502", so the string comparisons below can
            // match it; reason is the HTTP reason phrase, used only when there is no error body.
            val code = e.code().toString()
            val reason = e.message()

            val resp = e.response()!!.errorJson()

            if (resp != null) {

                if (code.equals("400") || code.equals("401") || code.equals("403")) {

                    if (resp.has("message")) {

                        listener.onFailure(OnemoneyError(code, resp.opt("message") as? String, resp.opt("message") as? String))
                    }
                    else {

                        listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.opt("errorMessage") as? String, resp.opt("errorMessage") as? String))
                    }
                }

                else if (code.equals("500") || code.equals("502") || code.equals("504")) {

                    // A 502 with {"message":"Bad gateway"} yields OnemoneyError("502", "Bad
                    // gateway", "Bad gateway"); a body without "message" uses its errorCode and
                    // errorMessage, each null when absent or not a string.
                    if (resp.has("message")) {

                        listener.onFailure(OnemoneyError(code, resp.opt("message") as? String, resp.opt("message") as? String))
                    }
                    else {

                        listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.opt("errorMessage") as? String, resp.opt("errorMessage") as? String))
                    }
                }

                else {

                    // Statuses outside the six listed carry the whole body text as the second
                    // argument.
                    listener.onFailure(OnemoneyError(resp.opt("errorCode") as? String, resp.toString(), resp.opt("errorMessage") as? String))
                }

            }

            else {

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
