package com.prilalia.custom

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
