package com.prilalia.custom.models.input

/**
 * Request to check the OTP sent to an identifier; the code goes on the wire as OTP.
 */
class RequestOTPIdentifierValidate {
    /**
     * All four start null and none is checked here.
     */
    var actionType: String? = null
    var OTP: String? = null
    var identifierType: String? = null
    var identifierValue: String? = null
}
