/*
 * Hands a fetched, possibly null dashboard result to its listener inside the coroutine scope the
 * caller supplies.
 */
package com.prilalia.custom

import com.prilalia.custom.interfaces.DashboardDetailsListener
import com.prilalia.custom.models.output.DashboardData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UserDashboardSuccess(
    private val listener: DashboardDetailsListener,

    private val result: DashboardData?
) {

    fun notify(scope: CoroutineScope) {
        scope.launch {
            // When result is null, the listener gets no callback at all, neither success nor
            // failure.
            result?.let { listener.onSuccess(it) }
        }
    }
}
