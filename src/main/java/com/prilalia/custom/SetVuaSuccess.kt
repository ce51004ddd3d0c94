/*
 * Hands a non-null ResponseBody to the UserDetailsListener's onSuccess, and does nothing when it
 * is null.
 */
package com.prilalia.custom

import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.models.input.ResponseBody

internal class SetVuaSuccess(
    private val  listener: UserDetailsListener,
    private val result : ResponseBody?
) {
    operator fun invoke(){
        if (result != null) {
            listener.onSuccess(result)
        }
    }

}
