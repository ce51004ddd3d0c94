/*
 * Passes a response's isStatus flag to the listener's onSuccess and does nothing for a null
 * response.
 */
package com.prilalia.custom

import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.input.ResponseBody

fun verifyVuaResult(
    listener: ResultListener,
    result: ResponseBody?
) {
    if (result != null) {
        listener.onSuccess(result.isStatus)
    }
}
