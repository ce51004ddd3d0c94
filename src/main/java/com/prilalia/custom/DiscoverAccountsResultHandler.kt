/*
 * Turns a discover-accounts response into AccountDetailsListener callbacks. A "SUCCESS" status
 * passes the accounts to onSuccess. A "FAILURE" status logs the error and passes its code, the
 * status and its description to onFailure.
 */
package com.prilalia.custom

import android.util.Log
import com.prilalia.custom.interfaces.AccountDetailsListener
import com.prilalia.custom.models.output.AccountsResponseBody

internal class DiscoverAccountsResultHandler(private val listener: AccountDetailsListener, private val result: AccountsResponseBody?) {
    fun handle() {
        when {
            result?.status == "SUCCESS" -> {
                listener.onSuccess(result.accounts)
            }
            // A null result or any other status value triggers no callback at all.
            result?.status == "FAILURE" -> {
                Log.d("Onemoney", "Error :: " + result.error.toString())
                listener.onFailure(OnemoneyError(
                        result.error.code,
                        result.status,
                        result.error.description
                ))
            }
        }
    }
}
