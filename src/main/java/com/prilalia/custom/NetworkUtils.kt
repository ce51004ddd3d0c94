package com.prilalia.custom

import org.json.JSONObject
import retrofit2.Response

class NetworkUtils {
    companion object {
        /**
         * Read timeout is four times the connect timeout; same unit assumed.
         */
        val conectionTimeout = 10L
        val readTimeout = 40L

        /**
         * Keep the trailing slash; paths are appended to this.
         */
        val baseUrl = "https://api-sandbox.example/"
    }
}

/**
 * The error body read as JSON, or null when there is none or it is not a JSON object (a gateway's
 * page, say): the failure handlers then report the status and its reason as for no body.
 */
internal fun Response<*>.errorJson(): JSONObject? =
    errorBody()?.string()?.let { runCatching { JSONObject(it) }.getOrNull() }
