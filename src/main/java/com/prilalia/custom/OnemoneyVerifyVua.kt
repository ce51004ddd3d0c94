/*
 * Runs one verify-VUA call through the api held by onemoney and reports the outcome to a
 * ResultListener. invoke suspends on the request. A returned body is passed, along with the
 * listener, to verifyVuaResult inside a coroutine launched on onemoney.scopeMainThread. Any
 * throwable is instead mapped by handleError to an OnemoneyError and given to listener.onFailure
 * directly, on the coroutine that called invoke rather than the main scope.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.input.RequestBody
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

internal class OnemoneyVerifyVua(
    private val onemoney: Onemoney, private val headers: Map<String, String>,
    private val requestBody: RequestBody, private val listener: ResultListener
) {
    /**
     * The operator form lets callers write OnemoneyVerifyVua(...)() from a coroutine. It returns
     * once the request finishes or fails, without waiting for the launched success callback.
     */
    suspend operator fun invoke() {
        try {
            // When onemoneyApi is null, no request is sent and null is forwarded as the result.
            val result = onemoney.onemoneyApi?.verifyVua(headers, requestBody)
            onemoney.scopeMainThread.launch {
                verifyVuaResult(listener, result)
            }
        } catch (t: Throwable) {
            handleError(t)
        }
    }

    /**
     * Branches are tested top to bottom. UnknownHostException extends IOException, so it must stay
     * above the IOException branch to get the fixed text instead of the exception's own message.
     */
    private fun handleError(t: Throwable) {
        when (t) {
            is NetworkErrorException -> {
                val error = OnemoneyError()
                error.message = "No Network Connection"
                listener.onFailure(error)
            }
            is ClassCastException -> {
                val error = OnemoneyError()
                error.message = "No Network Connection"
                listener.onFailure(error)
            }
            is UnknownHostException -> {
                val error = OnemoneyError()
                error.message = "No Network Connection"
                listener.onFailure(error)
            }
            is IOException -> {
                val error = OnemoneyError()
                error.message = t.message
                listener.onFailure(error)
            }
            is HttpException -> {
                // The HTTP status becomes a string, e.g. 401 gives "401", so it can be matched
                // below and reused as the error code.
                val errorCode = t.code().toString()
                val errorMessage = t.message()
                val error = t.response()!!.errorJson()
                // A null parse result skips to the run block, which reports the status code and
                // Retrofit's message.
                error?.let { jsonObject ->
                    when (errorCode) {
                        "400", "401", "403" -> {
                            // With a message key, the status is the code: 401 with
                            // {"message":"Denied"} gives OnemoneyError("401", "Denied", "Denied").
                            // Otherwise the body's own errorCode and errorMessage are used, and
                            // non-string values become null.
                            if (jsonObject.has("message"))
                                listener.onFailure(
                                    OnemoneyError(
                                        errorCode,
                                        jsonObject.opt("message") as? String,
                                        jsonObject.opt("message") as? String
                                    )
                                )
                            else
                                listener.onFailure(
                                    OnemoneyError(
                                        jsonObject.opt("errorCode") as? String,
                                        jsonObject.opt("errorMessage") as? String,
                                        jsonObject.opt("errorMessage") as? String
                                    )
                                )
                        }
                        "500", "502", "504" -> {
                            // Same mapping as the 400/401/403 group, applied to 500, 502 and 504.
                            if (jsonObject.has("message"))
                                listener.onFailure(
                                    OnemoneyError(
                                        errorCode,
                                        jsonObject.opt("message") as? String,
                                        jsonObject.opt("message") as? String
                                    )
                                )
                            else
                                listener.onFailure(
                                    OnemoneyError(
                                        jsonObject.opt("errorCode") as? String,
                                        jsonObject.opt("errorMessage") as? String,
                                        jsonObject.opt("errorMessage") as? String
                                    )
                                )
                        }
                        else -> {
                            // Any other status, e.g. 404, puts the whole JSON text in the second
                            // field.
                            listener.onFailure(
                                OnemoneyError(
                                    jsonObject.opt("errorCode") as? String,
                                    jsonObject.toString(),
                                    jsonObject.opt("errorMessage") as? String
                                )
                            )
                        }
                    }
                } ?: kotlin.run {
                    listener.onFailure(OnemoneyError(errorCode, null ,errorMessage))
                }
            }
            else -> {
                // Every throwable not matched above gets the generic text.
                val error = OnemoneyError()
                error.message = "Something went wrong"
                listener.onFailure(error)
            }
        }
    }
}
