/*
 * Builds fresh header maps for the API's header-map parameters, adding each entry only when its
 * input is non-null.
 */
package com.prilalia.custom.remote

import android.content.Context

internal class RequestBuilder {
    /**
     * Keys are organisationId, client_id, client_secret and appIdentifier. Passing only a context
     * yields just appIdentifier set to the package name.
     */
    fun prepareHeaders(
        organisationId: String?,
        clientId: String?,
        clientSecret: String?,
        context: Context?,
    ): Map<String, String> {
        val headers = HashMap<String, String>()
        organisationId?.let {
            headers["organisationId"] = it
        }
        clientId?.let {
            headers["client_id"] = it
        }
        clientSecret?.let {
            headers["client_secret"] = it
        }
        context?.let {
            headers["appIdentifier"] = context.packageName
        }
        return headers
    }

    /**
     * Same pattern with authorisation; all-null inputs return an empty map, so no extra headers
     * are sent.
     */
    fun customAuthHeaders(
        authorisation: String?,
        context: Context?,
    ): Map<String, String> {
        val headers = HashMap<String, String>()
        authorisation?.let {
            headers["authorisation"] = it
        }
        context?.let {
            headers["appIdentifier"] = context.packageName
        }
        return headers
    }
}
