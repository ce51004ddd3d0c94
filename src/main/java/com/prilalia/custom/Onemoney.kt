package com.prilalia.custom

import android.accounts.NetworkErrorException
import com.prilalia.custom.interfaces.AccountDetailsListener
import com.prilalia.custom.interfaces.FipListListener
import com.prilalia.custom.models.output.FipList
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/**
 * This class encapsulates the methods to call on the library.
 */
class Onemoney {

    /**
     * Get list of financial institutions.
     * On success, the library will return [FipList] object
     * Otherwise, the library will return [OnemoneyError] object
     * [OnemoneyError.getErrorCode] will have code and [OnemoneyError.getMessage] will have the message.
     * Better to show the message in the UI.
     *
     * @param listener Provide class implementing FipListListener interface
     */
    suspend fun getFipList(listener: FipListListener) {
        try {
            // A null onemoneyApi makes fipList null, so neither onSuccess nor onFailure is ever
            // called.
            val fipList = onemoneyApi?.getFipList(sessionId)
            // The result is handed over on scopeMainThread, but failures reach the listener on the
            // calling coroutine's thread.
            scopeMainThread.launch {
                // A null result is dropped without any callback.
                fipList?.let { listener.onSuccess(it) }
            }
        } catch (throwable: Throwable) {
            // Anything thrown by the request, including cancellation, is turned into an
            // OnemoneyError here.
            handleFipListError(throwable, listener)
        }
    }

    /**
     * Get all linked accounts of the user with 1Money.
     *
     * On success, the library will return list of accounts in the callback
     * On failure, the library will return [OnemoneyError] object
     * [OnemoneyError.getErrorCode] will have code and [OnemoneyError.getMessage] will have the message to be shown in the UI.
     *
     * @param listener Provide class implementing AccountDetailsListener interface
     */
    suspend fun getLinkedAccounts(listener: AccountDetailsListener) {
        try {
            // A null onemoneyApi or null body gives the listener no callback at all.
            val accountsResponseBody = onemoneyApi?.getLinkedAccounts(sessionId)
            scopeMainThread.launch {
                // Only the accounts list of the body reaches the listener.
                accountsResponseBody?.let { listener.onSuccess(it.accounts) }
            }
        } catch (throwable: Throwable) {
            handleLinkedAccountsError(throwable, listener)
        }
    }

    /**
     * Branch order matters: UnknownHostException is an IOException, so it must be tested before
     * the IOException branch.
     */
    private fun handleFipListError(throwable: Throwable, listener: FipListListener) {
        when (throwable) {
            is NetworkErrorException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is ClassCastException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is UnknownHostException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is IOException -> {
                val onemoneyError = OnemoneyError()
                // This message comes from the exception and may be null.
                onemoneyError.message = throwable.message
                listener.onFailure(onemoneyError)
            }
            is HttpException -> handleHttpError(throwable, listener)
            else -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "Something went wrong"
                listener.onFailure(onemoneyError)
            }
        }
    }

    /**
     * Same mapping as handleFipListError; keep both in step when changing messages or order.
     */
    private fun handleLinkedAccountsError(throwable: Throwable, listener: AccountDetailsListener) {
        when (throwable) {
            is NetworkErrorException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is ClassCastException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is UnknownHostException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is IOException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = throwable.message
                listener.onFailure(onemoneyError)
            }
            is HttpException -> handleHttpError(throwable, listener)
            else -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "Something went wrong"
                listener.onFailure(onemoneyError)
            }
        }
    }

    private fun handleHttpError(exception: HttpException, listener: FipListListener) {
        val errorCode = exception.code().toString()
        val errorMessage = exception.message()
        // The non-null assertion throws if the HttpException carries no response.
        val errorBody = exception.response()!!.errorBody()

        if (errorBody != null) {
            // The body is read once here; a body that is not JSON throws JSONException out of this
            // handler.
            val error = JSONObject(errorBody.string())
            // The status is compared as text, so 404 is handled as "404" and falls to the else
            // branch.
            when (errorCode) {
                "400", "401", "403" -> {
                    // A body with "message" keeps the HTTP status as the code; otherwise the
                    // body's own errorCode is used.
                    if (error.has("message")) {
                        val onemoneyError = OnemoneyError(
                            errorCode,
                            error["message"] as String,
                            error["message"] as String
                        )
                        listener.onFailure(onemoneyError)
                    } else {
                        // If errorCode or errorMessage is missing or not a string, the lookup or
                        // cast throws instead of reporting.
                        val onemoneyError = OnemoneyError(
                            error["errorCode"] as String,
                            error["errorMessage"] as String,
                            error["errorMessage"] as String
                        )
                        listener.onFailure(onemoneyError)
                    }

                }
                "500", "502", "504" -> {
                    if (error.has("message")) {
                        val onemoneyError = OnemoneyError(
                            errorCode,
                            error["message"] as String,
                            error["message"] as String
                        )
                        listener.onFailure(onemoneyError)
                    } else {
                        val onemoneyError = OnemoneyError(
                            error["errorCode"] as String,
                            error["errorMessage"] as String,
                            error["errorMessage"] as String
                        )
                        listener.onFailure(onemoneyError)
                    }
                }
                else -> {
                    // Here the whole JSON body becomes the second field, with errorMessage as the
                    // third.
                    val onemoneyError = OnemoneyError(
                        error["errorCode"] as String,
                        error.toString(),
                        error["errorMessage"] as String
                    )
                    listener.onFailure(onemoneyError)
                }
            }
        } else {
            // With no body, the HTTP status and reason phrase are used and the second field stays
            // null.
            val onemoneyError = OnemoneyError(
                errorCode,
                null,
                errorMessage
            )
            listener.onFailure(onemoneyError)
        }
    }

    /**
     * Overload for AccountDetailsListener with the same status-to-error mapping as the
     * FipListListener version.
     */
    private fun handleHttpError(exception: HttpException, listener: AccountDetailsListener) {
        val errorCode = exception.code().toString()
        val errorMessage = exception.message()
        // Throws if the exception has no response attached.
        val errorBody = exception.response()!!.errorBody()

        if (errorBody != null) {
            // Malformed JSON in the body throws rather than reaching the listener.
            val error = JSONObject(errorBody.string())
            when (errorCode) {
                "400", "401", "403" -> {
                    if (error.has("message")) {
                        val onemoneyError = OnemoneyError(
                            errorCode,
                            error["message"] as String,
                            error["message"] as String
                        )
                        listener.onFailure(onemoneyError)
                    } else {
                        // Missing or non-string errorCode or errorMessage makes this throw instead
                        // of calling onFailure.
                        val onemoneyError = OnemoneyError(
                            error["errorCode"] as String,
                            error["errorMessage"] as String,
                            error["errorMessage"] as String
                        )
                        listener.onFailure(onemoneyError)
                    }

                }
                "500", "502", "504" -> {
                    if (error.has("message")) {
                        val onemoneyError = OnemoneyError(
                            errorCode,
                            error["message"] as String,
                            error["message"] as String
                        )
                        listener.onFailure(onemoneyError)
                    } else {
                        val onemoneyError = OnemoneyError(
                            error["errorCode"] as String,
                            error["errorMessage"] as String,
                            error["errorMessage"] as String
                        )
                        listener.onFailure(onemoneyError)
                    }
                }
                else -> {
                    // Unlisted statuses take the code and message from the body and put the raw
                    // JSON in the second field.
                    val onemoneyError = OnemoneyError(
                        error["errorCode"] as String,
                        error.toString(),
                        error["errorMessage"] as String
                    )
                    listener.onFailure(onemoneyError)
                }
            }
        } else {
            val onemoneyError = OnemoneyError(
                errorCode,
                null,
                errorMessage
            )
            listener.onFailure(onemoneyError)
        }
    }

}
