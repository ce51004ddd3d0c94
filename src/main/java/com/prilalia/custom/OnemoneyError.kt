package com.prilalia.custom

/**
 * What a listener's onFailure receives: a code, the message (for some statuses the whole error
 * body) and the text to show in the UI. Every field may be null.
 */
data class OnemoneyError(
    var errorCode: String? = null,
    var message: String? = null,
    var displayMessage: String? = null
)
