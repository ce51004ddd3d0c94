/*
 * Callback reporting a Boolean outcome or an OnemoneyError; OnemoneyVerifyVua reports through it.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError

interface ResultListener {
    fun onSuccess(result: Boolean)
    fun onFailure(onemoneyError: OnemoneyError)
}
