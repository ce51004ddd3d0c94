package com.prilalia.custom

import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.models.output.Result

/**
 * Only status "SUCCESS" calls onSuccess(true); a null result or any other status calls nothing,
 * not even onFailure.
 */
internal fun rejectConsentResult(result: Result?, listener: ResultListener) {
    result?.let { res ->
        if (res.status == "SUCCESS") {
            listener.onSuccess(true)
        }
    }
}
