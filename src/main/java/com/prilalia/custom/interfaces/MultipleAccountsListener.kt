/*
 * Callback for an accounts request; unlike the other listeners here, onFailure accepts a null
 * OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.AccountsResponse

interface MultipleAccountsListener {
    fun onSuccess(response: AccountsResponse)
    fun onFailure(onemoneyError: OnemoneyError?)
}
