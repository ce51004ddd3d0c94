/*
 * Passes a non-null response's accounts to the listener's onSuccess; a null response triggers no
 * callback.
 */
package com.prilalia.custom

import com.prilalia.custom.interfaces.AccountDetailsListener
import com.prilalia.custom.models.output.AccountsResponseBody

fun AccountDetailsListener.deliverAccountsLinked(result: AccountsResponseBody?) {
    if (result != null) {
        onSuccess(result.accounts)
    }
}
