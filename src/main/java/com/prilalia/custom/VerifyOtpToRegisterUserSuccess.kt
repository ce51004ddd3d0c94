/*
 * Posts a non-null registration ResponseBody to the listener's onSuccess on scopeMainThread; a
 * null result triggers no callback.
 */
package com.prilalia.custom

import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.models.input.ResponseBody

import kotlinx.coroutines.launch

internal suspend fun Onemoney.verifyOtpToRegisterUserSuccess(
    listener: UserDetailsListener, result: ResponseBody?
) {
    scopeMainThread.launch {
        if (result != null) {
            listener.onSuccess(result);
        }
    }
}
