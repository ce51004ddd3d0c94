package com.prilalia.custom

import android.accounts.NetworkErrorException

import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.input.RequestBody
import com.prilalia.custom.models.output.Result

import java.io.IOException
import java.net.UnknownHostException

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Sends the OTP to link an account and reports through listener whether the returned status is
 * SUCCESS.
 */
internal suspend fun Onemoney.verifyOtpToLinkAccount(
    body: RequestBody,
    listener: ResultListener
) {
    try {

        // Null when onemoneyApi is null or the call yields no body; then no callback fires at all.
        val result: Result? = onemoneyApi?.verifyOtpToLinkAccount(sessionId, body)


        scopeMainThread.launch {
            if (result != null) {
                // Any status other than exactly "SUCCESS", including different case, is reported
                // as onSuccess(false) rather than as a failure.
                if (result.status == "SUCCESS")
                    listener.onSuccess(true);
                else
                    listener.onSuccess(false);
            }
        }
    } catch (e: Throwable) {
        // Branches run in order; the specific network types come before IOException, which would
        // otherwise catch UnknownHostException.
        if (e is NetworkErrorException) {
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        } else if (e is ClassCastException) {
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        } else if (e is UnknownHostException) {
            val error = OnemoneyError()
            error.message = "No Network Connection"
            listener.onFailure(error)
        } else if (e is IOException) {
            val error = OnemoneyError()
            error.message = e.message
            listener.onFailure(error)
        } else if (e is HttpException) {
            val code: String = e.code().toString()
            val reason: String? = e.message()
            val error_body: ResponseBody? = e.response()!!.errorBody()?.takeIf { it.contentLength() != 0L }
            if (error_body != null) {
                // A non-JSON error body makes the JSONObject constructor throw, and that exception
                // leaves this handler uncaught.
                val resp = JSONObject(error_body.string())
                // For 4xx and listed 5xx codes, a "message" field takes priority and the HTTP code
                // is used as the error code.
                if (code == "400" || code == "401" || code == "403") {
                    if (resp.has("message")) {
                        listener.onFailure(
                            OnemoneyError(
                                code,
                                resp.get("message") as String,
                                resp.get("message") as String
                            )
                        )
                    } else {
                        listener.onFailure(
                            OnemoneyError(
                                resp.get("errorCode") as String,
                                resp.get("errorMessage") as String,
                                resp.get("errorMessage") as String
                            )
                        )
                    }
                } else if (code == "500" || code == "502" || code == "504") {
                    if (resp.has("message")) {
                        listener.onFailure(
                            OnemoneyError(
                                code,
                                resp.get("message") as String,
                                resp.get("message") as String
                            )
                        )
                    } else {
                        listener.onFailure(
                            OnemoneyError(
                                resp.get("errorCode") as String,
                                resp.get("errorMessage") as String,
                                resp.get("errorMessage") as String
                            )
                        )
                    }
                } else {
                    // Unlisted status codes always read errorCode and errorMessage; if either is
                    // missing, get throws instead of reporting.
                    listener.onFailure(
                        OnemoneyError(
                            resp.get("errorCode") as String,
                            resp.toString(),
                            resp.get("errorMessage") as String
                        )
                    )
                }
            } else {
                listener.onFailure(OnemoneyError(code, null, reason))

            }
        } else {
            val error = OnemoneyError()
            error.message = "Something went wrong"
            listener.onFailure(error)
        }
    }
}
