/*
 * Declares the service's HTTP endpoints as Retrofit suspend functions. Retrofit builds the
 * implementation, resolves each path against its base URL, and converts bodies and replies with
 * its configured converter. Every call sends a fixed content-Type JSON header. Credentials travel
 * either as a header map like those RequestBuilder produces or as a single sessionId header, while
 * verifyOtpToRegisterUser and setUserVua send neither. A non-2xx reply makes the call throw
 * HttpException, which OnemoneyVerifyVua.handleError turns into an OnemoneyError.
 */
package com.prilalia.custom.remote

import com.prilalia.custom.models.input.ConsentUpdateRequest
import com.prilalia.custom.models.input.MultipleFIPRequest
import com.prilalia.custom.models.input.RequestBody
import com.prilalia.custom.models.input.RequestOTPIdentifierValidate
import com.prilalia.custom.models.input.ResponseBody
import com.prilalia.custom.models.output.AccountVerficationData
import com.prilalia.custom.models.output.AccountsResponse
import com.prilalia.custom.models.output.AccountsResponseBody
import com.prilalia.custom.models.output.ConsentDetailsResponse
import com.prilalia.custom.models.output.ConsentResponse
import com.prilalia.custom.models.output.ConsentUpdateResponse
import com.prilalia.custom.models.output.DashboardData
import com.prilalia.custom.models.output.FipList
import com.prilalia.custom.models.output.LinkAccountResponse
import com.prilalia.custom.models.output.LoginOtpResponse
import com.prilalia.custom.models.output.ProfileData
import com.prilalia.custom.models.output.ValidateIdentifierResponse
import com.prilalia.custom.models.output.VerifyProfile
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface OnemoneyApi {

    /**
     * Used by OnemoneyVerifyVua. Each header map entry is sent as its own header, and an empty map
     * adds none.
     */
    @Headers("content-Type: application/json")
    @POST("user/verifyvua")
    suspend fun verifyVua(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): ResponseBody

    @Headers("content-Type: application/json")
    @POST("user/registration/resend-otp")
    suspend fun resendOtp(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): ResponseBody

    /**
     * Unlike verifyVua, this reply is parsed into VerifyProfile rather than the generic
     * ResponseBody.
     */
    @Headers("content-Type: application/json")
    @POST("user/verifyprofile")
    suspend fun verifyUserProfile(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): VerifyProfile

    /**
     * identifierRequired goes in the query string, e.g. true gives
     * user/user-profile?identifierRequired=true.
     */
    @Headers("content-Type: application/json")
    @GET("user/user-profile")
    suspend fun getUserProfile(
        @Header("sessionId") sessionId: String,
        @Query("identifierRequired") identifierRequired: Boolean
    ): ProfileData

    @Headers("content-Type: application/json")
    @GET("app/dashboard")
    suspend fun getUserDashboard(
        @Header("sessionId") sessionId: String
    ): DashboardData

    /**
     * This GET and the next two differ only by path and share the AccountsResponseBody reply type.
     */
    @Headers("content-Type: application/json")
    @GET("sdk/api/v1/linkedaccount/list")
    suspend fun getLinkedAccounts(
        @Header("sessionId") sessionId: String
    ): AccountsResponseBody

    @Headers("content-Type: application/json")
    @GET("sdk/api/v1/accountlinked/list")
    suspend fun getAccountsLinked(
        @Header("sessionId") sessionId: String
    ): AccountsResponseBody

    @Headers("content-Type: application/json")
    @GET("sdk/api/v1/discoveredaccount/list")
    suspend fun getDiscoveredAccounts(
        @Header("sessionId") sessionId: String
    ): AccountsResponseBody

    /**
     * Logout posts no body; the sessionId header is the only input.
     */
    @Headers("content-Type: application/json")
    @POST("user/logout")
    suspend fun userLogOut(
        @Header("sessionId") sessionId: String
    ): ResponseBody

    /**
     * Both signup endpoints take the header map and a RequestBody; only the path differs.
     */
    @Headers("content-Type: application/json")
    @POST("user/signup")
    suspend fun registerUserPassword(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ResponseBody

    @Headers("content-Type: application/json")
    @POST("user/signupwithsdk")
    suspend fun registerUser(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): ResponseBody

    /**
     * No header map or sessionId here: only the fixed content type and the body are sent.
     */
    @Headers("content-Type: application/json")
    @POST("user/otp")
    suspend fun verifyOtpToRegisterUser(
       @Body body: RequestBody
    ): ResponseBody

    @Headers("content-Type: application/json")
    @POST("user/setvua")
    suspend fun setUserVua(
        @Body body: RequestBody
    ): ResponseBody

    /**
     * The send and verify halves of OTP signup; both carry the header map.
     */
    @Headers("content-Type: application/json")
    @POST("user/sdksignupwithotp/send")
    suspend fun signUpUserWithOtp(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): ResponseBody

    @Headers("content-Type: application/json")
    @POST("user/sdksignupwithotp/verify")
    suspend fun verifyOtpToSignUpUser(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): ResponseBody

    /**
     * OTP login takes two calls: loginUser sends, and verifyOtpToLoginUser verifies and is the
     * only one of the pair parsed into LoginOtpResponse.
     */
    @Headers("content-Type: application/json")
    @POST("app/loginwithotp/send")
    suspend fun loginUser(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): ResponseBody

    @Headers("content-Type: application/json")
    @POST("app/loginwithotp/verify")
    suspend fun verifyOtpToLoginUser(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): LoginOtpResponse

    @Headers("content-Type: application/json")
    @GET("app/fip")
    suspend fun getFipList(
        @Header("sessionId") sessionId: String
    ): FipList

    /**
     * From here on, endpoints authenticate with the sessionId header instead of a header map.
     */
    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/accounts/discover")
    suspend fun discoverAccounts(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): AccountsResponseBody

    /**
     * The single-account and bulk triggers take the same inputs and both return
     * AccountVerficationData.
     */
    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/account/auth/trigger")
    suspend fun sendOtpToLinkAccount(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): AccountVerficationData

    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/bulkaccount/auth/trigger")
    suspend fun sendOtpToLinkBulkAccounts(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): AccountVerficationData

    /**
     * This call and the consent allow/deny calls reply with the fully qualified Result type from
     * the output models.
     */
    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/account/auth/verify")
    suspend fun verifyOtpToLinkAccount(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): com.prilalia.custom.models.output.Result

    /**
     * The only endpoint with a MultipleFIPRequest body, and it returns AccountsResponse rather
     * than AccountsResponseBody.
     */
    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/accounts/discover/multiplefips")
    suspend fun bulkAccountsDiscovery(
        @Header("sessionId") sessionId: String,
        @Body body: MultipleFIPRequest
    ): AccountsResponse

    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/bulkconsent/info")
    suspend fun getConsentDetails(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): ConsentDetailsResponse

    @Headers("content-Type: application/json")
    @POST("app/otp/send")
    suspend fun sendOtpToUpdateConsent(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): ResponseBody

    /**
     * Takes the dedicated RequestOTPIdentifierValidate body instead of RequestBody.
     */
    @Headers("content-Type: application/json")
    @POST("app/otp/validate")
    suspend fun validateIdentifierwithOTP(
        @Header("sessionId") sessionId: String,
        @Body body: RequestOTPIdentifierValidate
    ): ValidateIdentifierResponse

    /**
     * Allow and deny each come as a consentwithauth path and a plain consent path, all with the
     * same inputs and Result reply.
     */
    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/consentwithauth/allow")
    suspend fun approveConsent(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): com.prilalia.custom.models.output.Result

    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/consent/allow")
    suspend fun approveConsentWithoutOTP(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): com.prilalia.custom.models.output.Result

    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/consentwithauth/deny")
    suspend fun rejectConsent(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): com.prilalia.custom.models.output.Result

    @Headers("content-Type: application/json")
    @POST("sdk/api/v1/consent/deny")
    suspend fun rejectConsentWithoutOTP(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody
    ): com.prilalia.custom.models.output.Result

    /**
     * Takes a ConsentUpdateRequest body and returns ConsentUpdateResponse.
     */
    @Headers("content-Type: application/json")
    @POST("app/consent/update")
    suspend fun consentUpdate(
        @Header("sessionId") sessionId: String,
        @Body body: ConsentUpdateRequest
    ): ConsentUpdateResponse

    /**
     * The handle replaces {consentHandle} in the path, e.g. "h1" gives GET app/consent/h1.
     * Retrofit URL-encodes it, so a slash does not add a path segment.
     */
    @Headers("content-Type: application/json")
    @GET("app/consent/{consentHandle}")
    suspend fun getConsentIdDetails(
        @Header("sessionId") sessionId: String,
        @Path("consentHandle") input: String
    ): ConsentResponse

    /**
     * The link and link-OTP calls share body and reply types and differ only by path.
     */
    @Headers("content-Type: application/json")
    @POST("app/accounts/link")
    suspend fun getAccountLink(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody,
    ): LinkAccountResponse

    @Headers("content-Type: application/json")
    @POST("app/accounts/otp")
    suspend fun getAccountLinkOTPVerify(
        @Header("sessionId") sessionId: String,
        @Body body: RequestBody,
    ): LinkAccountResponse

}
