/*
 * Sends a login OTP check for a mobile number to onemoneyApi and reports the outcome to a
 * LoginOtpListener. Headers come from requestBuilder with the instance's organisation and client
 * credentials, and the phone number, OTP reference and code go into a RequestBody. A returned
 * response goes to verifyOtpTologinUserResult on scopeMainThread. Any thrown Throwable becomes an
 * OnemoneyError passed to listener.onFailure in the calling coroutine, with HTTP errors split by
 * status code into groups that read different error-body fields.
 */
package com.prilalia.custom

import android.accounts.NetworkErrorException
import android.util.Log
import com.prilalia.custom.interfaces.LoginOtpListener
import com.prilalia.custom.models.input.RequestBody
import com.prilalia.custom.models.output.LoginOtpResponse
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/**
 * Verifies the login OTP for the given mobile number and reports the outcome to [listener].
 */
suspend fun Onemoney.runVerifyOtpTologinUser(
    mobileNo: String,
    otpReference: String,
    otpCode: String,
    listener: LoginOtpListener
) {
    // This runs before the try block, so an exception thrown while building headers is not turned
    // into an OnemoneyError and reaches the caller instead.
    val headers =
        requestBuilder.prepareHeaders(organisationId, clientId, clientSecret, context)
    val body = RequestBody().apply {
        setPhone_number(mobileNo)
        setOtp_reference(otpReference)
        setCode(otpCode)

    }
    // do a network call and notify the user
    try {
        // If onemoneyApi is null the result is null, and that null is still handed on to
        // verifyOtpTologinUserResult.
        val result: LoginOtpResponse? = onemoneyApi?.verifyOtpToLoginUser(headers, body)
        // Only the success path moves to scopeMainThread; every catch branch below calls the
        // listener from the current coroutine.
        scopeMainThread.launch {
            verifyOtpTologinUserResult(result, listener)
        }
    } catch (it: Throwable) {
        when (it) {
            is NetworkErrorException -> {
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is ClassCastException -> {
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is UnknownHostException -> {
                // UnknownHostException is a subclass of IOException, so this branch must stay
                // above the IOException one to report the fixed text rather than the exception's
                // own message.
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is IOException -> {
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = it.message
                listener.onFailure(onemoneyError)
            }
            is HttpException -> {
                // The status is compared as text, so 401 becomes "401" and falls in the first
                // group.
                val code = it.code().toString()
                val message = it.message()
                // A null from errorJson() skips all the field rules and builds the error from the
                // status code and the HTTP reason text.
                val errorResponseJsonObject = it.response()!!.errorJson()
                // For codes outside both groups, such as 404, the second field holds the whole
                // error body as JSON text, while the first and third come from "errorCode" and
                // "errorMessage".
                if (errorResponseJsonObject != null) {
                    Log.e("IoException", "Exception Error $errorResponseJsonObject")
                    // Example: a 403 with body {"message":"Denied"} gives OnemoneyError("403",
                    // "Denied", "Denied"); the status code itself is used only when "message" is
                    // present.
                    if(code.equals("400") || code.equals("401") || code.equals("403")){
                        // A body without "message" gives "errorCode" and "errorMessage", each null
                        // when missing.
                        if (errorResponseJsonObject.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    errorResponseJsonObject.opt("message") as? String,
                                    errorResponseJsonObject.opt("message") as? String
                                )
                            )
                        } else listener.onFailure(
                            OnemoneyError(
                                errorResponseJsonObject.opt("errorCode") as? String,
                                errorResponseJsonObject.opt("errorMessage") as? String,
                                errorResponseJsonObject.opt("errorMessage") as? String
                            )
                        )
                    }else if (code.equals("500") || code.equals("502") || code.equals("504")) {
                        if (errorResponseJsonObject.has("message")) {
                            listener.onFailure(
                                OnemoneyError(
                                    code,
                                    errorResponseJsonObject.opt("message") as? String,
                                    errorResponseJsonObject.opt("message") as? String
                                )
                            )
                        } else listener.onFailure(
                            OnemoneyError(
                                errorResponseJsonObject.opt("errorCode") as? String,
                                errorResponseJsonObject.opt("errorMessage") as? String,
                                errorResponseJsonObject.opt("errorMessage") as? String
                            )
                        )
                    } else listener.onFailure(
                        OnemoneyError(
                            errorResponseJsonObject.opt("errorCode") as? String,
                            errorResponseJsonObject.toString() as String?,
                            errorResponseJsonObject.opt("errorMessage") as? String
                        )
                    )
                } else listener.onFailure(OnemoneyError(code, null, message))
            }
            else -> {
                // Any Throwable not matched above ends here with a fixed text.
                val onemoneyError: OnemoneyError = OnemoneyError()
                onemoneyError.message = "Something went wrong"
                listener.onFailure(onemoneyError)
            }
        }
    }
}
