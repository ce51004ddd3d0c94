/*
 * Callback for the FIP list: success may receive null, failure gets an OnemoneyError.
 */
package com.prilalia.custom.interfaces

import com.prilalia.custom.OnemoneyError
import com.prilalia.custom.models.output.FipList

interface FipListListener {
    fun onSuccess(result: FipList?)
    fun onFailure(onemoneyError: OnemoneyError)
}
