/*
 * Same shape as SessionListener: a nullable String on success, an OnemoneyError on failure.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError

interface SessionResultListener {
    fun onSuccess(result: String?)
    fun onFailure(onemoneyError: OnemoneyError)
}
