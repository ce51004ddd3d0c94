package com.prilalia.custom

import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.output.Result

/**
 * Status "SUCCESS" calls onSuccess(true) and any other status onSuccess(false); a null result
 * calls nothing.
 */
internal fun rejectConsentResult(result: Result?, listener: ResultListener) {
    result?.let { res ->
        if (res.status == "SUCCESS") {
            listener.onSuccess(true)
        } else {
            listener.onSuccess(false)
        }
    }
}
