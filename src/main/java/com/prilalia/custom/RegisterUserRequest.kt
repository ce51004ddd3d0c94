/*
 * Registers a user by sending the given headers and RequestBody through onemoneyApi, reporting to
 * a UserDetailsListener. The response object is passed whole to onSuccess from a coroutine
 * launched on scopeMainThread. Failures are converted into OnemoneyError values and given to
 * onFailure without switching threads. Exceptions are sorted by type, and HTTP errors also by
 * status code and by the keys found in the error body returned by errorJson().
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.models.input.RequestBody
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Both headers and body go to registerUser unchanged; nothing here validates or adds to them.
 */
internal suspend fun Onemoney.registerUserRequest(
    headers: Map<String, String>, body: RequestBody,
    listener: UserDetailsListener
) {
    try {
        // With a null onemoneyApi, result stays null, the launched block does nothing, and no
        // callback is invoked.
        val result = onemoneyApi?.registerUser(headers, body)
        scopeMainThread.launch {
            result?.let { res ->
                listener.onSuccess(res)
            }
        }
    } catch (e: Throwable) {
        // UnknownHostException subclasses IOException, so its branch has to come before the
        // IOException one. A ClassCastException is reported with the same no-network text, and any
        // unlisted Throwable, a cancellation included, falls to the generic else text.
        when (e) {
            is NetworkErrorException -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    message = "No Network Connection"
                }
                listener.onFailure(onemoneyError)
            }
            is ClassCastException -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    message = "No Network Connection"
                }
                listener.onFailure(onemoneyError)
            }
            is UnknownHostException -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    message = "No Network Connection"
                }
                listener.onFailure(onemoneyError)
            }
            is IOException -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    // Carries the IOException's own text, which can be null.
                    message = e.message
                }
                listener.onFailure(onemoneyError)
            }
            is HttpException -> {
                // The status is compared as text, so only the exact strings listed below select
                // the special groups.
                val code = e.code().toString()
                val reason = e.message()
                // A null response would throw NullPointerException outside this handler.
                val errorResponse = e.response()!!.errorJson()
                if (errorResponse != null) {

                    // For 400/401/403, "message" present means the HTTP code is reported;
                    // otherwise errorCode and errorMessage from the body, null where missing.
                    if (code == "400" || code == "401" || code == "403") {
                        // For instance, 403 with {"message":"denied"} produces ("403", "denied",
                        // "denied"). A 403 body lacking "message" but holding
                        // {"errorCode":"R2","errorMessage":"bad"} produces ("R2", "bad", "bad").
                        if (errorResponse.has("message")) {
                            val onemoneyError = OnemoneyError(
                                code,
                                errorResponse.opt("message") as? String,
                                errorResponse.opt("message") as? String
                            )
                            listener.onFailure(onemoneyError)
                            // Returning here stops the generic construction after the status
                            // checks from sending a second failure.
                            return
                        } else {
                            val onemoneyError = OnemoneyError(
                                errorResponse.opt("errorCode") as? String,
                                errorResponse.opt("errorMessage") as? String,
                                errorResponse.opt("errorMessage") as? String
                            )
                            listener.onFailure(onemoneyError)
                            return
                        }
                    }

                    // The server-error group repeats the 400 group's mapping unchanged.
                    if (code == "500" || code == "502" || code == "504") {
                        if (errorResponse.has("message")) {
                            val onemoneyError = OnemoneyError(
                                code,
                                errorResponse.opt("message") as? String,
                                errorResponse.opt("message") as? String
                            )
                            listener.onFailure(onemoneyError)
                            return
                        } else {
                            val onemoneyError = OnemoneyError(
                                errorResponse.opt("errorCode") as? String,
                                errorResponse.opt("errorMessage") as? String,
                                errorResponse.opt("errorMessage") as? String
                            )
                            listener.onFailure(onemoneyError)
                            return
                        }
                    }
                    // For every other status with a body, the middle argument is the full JSON
                    // text, e.g. 409 with {"errorCode":"D1","errorMessage":"exists"} gives ("D1",
                    // that JSON text, "exists").
                    val onemoneyError = OnemoneyError(
                        errorResponse.opt("errorCode") as? String, errorResponse.toString(),
                        errorResponse.opt("errorMessage") as? String
                    )
                    listener.onFailure(onemoneyError)
                    return
                }
                // Used only when no error body could be read: the HTTP code, null, and Retrofit's
                // reason phrase.
                val onemoneyError = OnemoneyError(
                    code,
                    null,
                    reason
                )
                listener.onFailure(onemoneyError)
            }
            else -> {
                val onemoneyError = OnemoneyError()

                onemoneyError.apply {
                    message = "Something went wrong"
                }
                listener.onFailure(onemoneyError)
            }
        }
    }

}
