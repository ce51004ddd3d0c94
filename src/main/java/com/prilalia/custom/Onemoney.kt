package com.prilalia.custom

import android.content.Context

import com.prilalia.custom.interfaces.AccountDetailsListener
import com.prilalia.custom.interfaces.AuthSessionListener
import com.prilalia.custom.interfaces.ConsentDetailsListener
import com.prilalia.custom.interfaces.DashboardDetailsListener
import com.prilalia.custom.interfaces.FipListListener
import com.prilalia.custom.interfaces.LoginOtpListener
import com.prilalia.custom.interfaces.MultipleAccountsListener
import com.prilalia.custom.interfaces.ProfileDetailsListener
import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.interfaces.SessionListener
import com.prilalia.custom.interfaces.UpdateConsentListener
import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.interfaces.ValidateIdentifierListener
import com.prilalia.custom.interfaces.VerifyProfileListener
import com.prilalia.custom.models.input.Account
import com.prilalia.custom.models.input.ConsentUpdateRequest
import com.prilalia.custom.models.input.Identifier
import com.prilalia.custom.models.input.InputIdentifier
import com.prilalia.custom.models.input.MultipleFIPRequest
import com.prilalia.custom.models.input.RequestBody
import com.prilalia.custom.models.input.RequestOTPIdentifierValidate
import com.prilalia.custom.remote.OnemoneyApi
import com.prilalia.custom.remote.RequestBuilder

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.accounts.NetworkErrorException
import com.prilalia.custom.models.output.FipList
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/**
 * This class encapsulates the methods to call on the library.
 */
class Onemoney {
    internal var requestBuilder = RequestBuilder()
    /**
     * Stays empty unless the six-argument init supplies an existing session.
     */
    var sessionId: String = ""
    /**
     * Set only by init, never by the constructor. Calling any method on a bare Onemoney() throws
     * UninitializedPropertyAccessException the first time context is read.
     */
    lateinit var context: Context
    /**
     * Set only by init, like context. The action functions reach the network through it, so it
     * must be set before any request is launched.
     */
    internal lateinit var onemoneyApi: OnemoneyApi
    var clientId: String = ""
    var clientSecret: String = ""
    private var baseUrl: String = ""
    var organisationId: String = ""
    /**
     * Both scopes share this one Job, so cancelling it stops every pending call from either scope.
     * A plain Job (not a SupervisorJob) is also cancelled when any child fails with an uncaught
     * exception, and after that no later launch on this instance runs.
     */
    private val job = Job()
    /**
     * Public so the action functions can switch back to the main thread for listener callbacks.
     * Dispatchers.Main needs the Android main looper, so it is not available in plain JVM tests.
     */
    val scopeMainThread = CoroutineScope(job + Dispatchers.Main)
    /**
     * All network work starts here, so the public methods return at once and results arrive only
     * through the listeners.
     */
    private val scopeIO = CoroutineScope(job + Dispatchers.IO)
    /**
     * Verify if the input VUA input is valid or not.
     * @param  vua input VUA string for OneMoney user.
     * @param  listener A listener on success and failure result
     */
    fun verifyVUA(vua: String, listener: ResultListener) {
        // Headers are built on the caller's thread before the launch, from the credentials and
        // context as they are at call time. A later change to clientId or clientSecret does not
        // affect a request already started.
        val headers = requestBuilder.prepareHeaders(organisationId, clientId, clientSecret, context)
        // The body is filled in before launching, so the coroutine sees the arguments as they were
        // when this method was called.
        var requestBody = RequestBody().apply {
            this.vua = vua
        }
        // Passing Dispatchers.IO here only repeats the scope's own dispatcher and changes nothing.
        // The Job from the scope is still inherited.
        scopeIO.launch (Dispatchers.IO) {
            OnemoneyVerifyVua(this@Onemoney, headers, requestBody, listener)()
        }
    }

    /**
     * Get the user details(name, number, vua) from the session
     * @param  listener A lister on success and failure result
     */
    fun getUserProfile(listener: ProfileDetailsListener) {
        scopeIO.launch (Dispatchers.IO) {
            UserProfileFetcher(this@Onemoney, listener).fetch()
        }
    }

    /**
     * Get the Onemoney user details and linked accounts details over the network.
     * @param  listener A lister on success and failure result dashboard details with linked accounts.
     */
    fun getUserDashboard(listener: DashboardDetailsListener) {
        scopeIO.launch (Dispatchers.IO) {
            UserDashboardFetcher(this@Onemoney, listener).fetch()
        }
    }

    /**
     * Get the Onemoney user details and linked accounts details over the network.
     * @param  listener A lister on success and failure curently linked accounts.
     */
    fun getLinkedAccounts(listener: AccountDetailsListener) {
        scopeIO.launch (Dispatchers.IO) {
            getLinkedAccountsAction(listener)
        }
    }

    /**
     * Get the Onemoney onboarded accounts details over the network.
     * @param  listener This returns a listener that on success will have a list of accounts linked
     */
    fun getAccountsLinked(listener: AccountDetailsListener) {
        scopeIO.launch (Dispatchers.IO) {
            fetchAccountsLinked(listener)
        }
    }

    /**
     * Get the Onemoney onboarded accounts details over the network.
     * @param  listener A lister on success and failure result
     */
    fun getDiscoveredAccounts(listener: AccountDetailsListener) {
        scopeIO.launch (Dispatchers.IO) {
            fetchDiscoveredAccounts(listener)
        }
    }

    /**
     * Logout the Onemoney user on this device over the network.
     * @param  listener A lister on success and failure result
     */
    fun logoutUser(listener: ResultListener) {
        scopeIO.launch (Dispatchers.IO) {
            logoutUserRequest(listener)
        }
    }

    /**
     * Creates a new user with name,phone number and sends OTP to validate
     * @param name
     * @param mobileNo
     * @param termsAndConditions
     * @param listener A lister with OTP reference
     */
    fun registerUser(name: String, mobileNo: String, termsAndConditions: Boolean, listener: UserDetailsListener) {
        // Only the verify, register and sign-up calls send these prepared headers. The other calls
        // pass just the instance and body to their action.
        val headers = requestBuilder.prepareHeaders(organisationId, clientId, clientSecret, context)
        val requestBody = RequestBody().apply {
            this.name = name
            this.phone_number = mobileNo
            this.terms_and_conditions = termsAndConditions
        }
        scopeIO.launch (Dispatchers.IO) {
            registerUserRequest(headers, requestBody, listener)
        }
    }

    /**
     * Creates a new user through VUA and phone number that requires consent
     * @param name
     * @param mobileNo
     * @param termsAndConditions
     * @param vua
     * @param listener A lister with OTP reference
     */
    fun signUpUser(name: String, mobileNo: String, termsAndConditions: Boolean, vua: String, listener: UserDetailsListener) {
        val headers = requestBuilder.prepareHeaders(organisationId, clientId, clientSecret, context)
        val requestBody = RequestBody().apply {
            this.name = name
            this.phone_number = mobileNo
            this.terms_and_conditions = termsAndConditions
            this.vua = vua
        }
        scopeIO.launch (Dispatchers.IO) {
            signUpUser(headers, requestBody, listener)
        }
    }

    /**
     * Verify OTP that is send to register the user
     * @param mobileNo
     * @param otp The OTP that was send
     * @param listener A lister with session ID of the user on success
     */
    fun verifyOtpToRegisterUser(mobileNo: String, otp: String, listener: UserDetailsListener) {
        // The mobile number goes in username here, but in phone_number for the sign-up check. Each
        // endpoint reads a different field, so the two should not be swapped.
        val requestBody = RequestBody().apply {
            this.username = mobileNo
            this.code = otp
        }
        scopeIO.launch (Dispatchers.IO) {
            verifyOtpToRegisterUser(requestBody, listener)
        }
    }

    /**
     * Verify OTP that is send to sign up the user through VUA
     * @param mobileNo The mobile number of the user that is verified through VUA
     * @param otpReference The OTP reference that was send to verify the user
     * @param otp The OTP that was received by the user
     * @param listener A lister with session ID and name of the user on success
     */
    fun verifyOtpToSignUpUser(mobileNo: String, otpReference: String, otp: String, listener: UserDetailsListener) {
        val requestBody = RequestBody().apply {
            this.phone_number = mobileNo
            this.code = otp
            this.otp_reference = otpReference
        }
        scopeIO.launch (Dispatchers.IO) {
            verifyOtpToSignUpUser(requestBody, listener)
        }
    }

    /**
     * Link Onemoney user with a VUA to improve user experience.
     * @param vua USer's VUA for on boarding
     * @param mobileNo User's phone number for on boarding with complete country code ex: +91XXXXXXXXXX
     * @param listener A lister on success and failure result
     *
     */
    fun setVUA(vua: String, mobileNo: String, listener: UserDetailsListener) {
        // Per the doc above, mobileNo needs the full country code, for example +91 followed by ten
        // digits.
        val requestBody = RequestBody().apply {
            this.phone_number = mobileNo
            this.vua = vua
        }
        scopeIO.launch (Dispatchers.IO) {
            setVUA(requestBody, listener)
        }
    }

    /**
     * Registers an already registered user and sends OTP when login is required
     * @param mobileNo
     * @param listener A lister with OTP reference and name on success
     */
    fun loginUser(mobileNo: String, listener: SessionListener) {
        val requestBody = RequestBody().apply {
            this.phone_number = mobileNo
        }
        scopeIO.launch (Dispatchers.IO) {
            LoginUserFetcher(this@Onemoney, requestBody, listener).fetch()
        }
    }

    /**
     *Verify if user is onboard on high frequency
     * */
    fun verifyProfileCheck(mobileNo:String,listener:VerifyProfileListener){
        val requestBody = RequestBody().apply {
            this.username = mobileNo
        }
        scopeIO.launch (Dispatchers.IO) {
            runVerifyProfileCheck(requestBody, listener)
        }
    }

    /**
     * verify that is send to login the user
     * @param mobileNo
     * @param otpReference The OTP reference that was received after calling login API
     * @param code The OTP that was received by the user
     * @param listener A listener on failure and success
     */
    fun verifyOtpTologinUser(mobileNo: String, otpReference: String, code: String, listener: LoginOtpListener) {
        // No body is built here. The raw values go straight to the action, which assembles its own
        // request.
        scopeIO.launch (Dispatchers.IO) {
            runVerifyOtpTologinUser(mobileNo, otpReference, code, listener)
        }
    }

    /**
     * Get list of FIP available over network.
     * @param listener This returns a listener that on success will have
     *  a list of names and IDs of the FIP and on error will have INVALID_PARAMETER
     *  or invalid_state or INTERNAL_SERVER_ERROR or NO_INTERNET error code.
     */
    fun getFipList(listener: FipListListener) {

        scopeIO.launch (Dispatchers.IO) {
            getFipListAction(listener)
        }
    }

    /*
     * Get the list of discovered accounts from the identifiers
     * @param identifiers This a list of identifiers that will be used to discover
             the account details available over the network.
     * @param fipId This is the FIP id that will be obtained using a function.
     * @param listener This returns a listener that on success will have
            a list of discovered accounts on error will have INVALID_PARAMETER
     */
    fun discoverAccounts(identifiers: List<InputIdentifier>, fipId: String, listener: AccountDetailsListener) {

        // The fipId should come from the list returned by getFipList. Each identifier is sent as
        // given, with no filtering of an empty list.
        val requestBody = RequestBody().apply {
            this.identifiers = identifiers
            this.fipId = fipId
        }
        scopeIO.launch (Dispatchers.IO) {
            discoverAccountsRequest(requestBody, listener)
        }
    }

    /**
     * Get the list of discovered accounts from multiple FIPs. pass corresponding fipList with valid identifiers   *
     */
    fun discoverMultipleAccounts(identifiers: ArrayList<Identifier>, fipList: ArrayList<String>, listener: MultipleAccountsListener) {

        // This uses MultipleFIPRequest instead of RequestBody. Per the doc above, each fipList
        // entry should have matching valid identifiers.
        val requestBody = MultipleFIPRequest().apply {
            this.identifiers = identifiers
            this.fipList = fipList
        }
        scopeIO.launch (Dispatchers.IO) {
            discoverMultipleAccountsRequest(requestBody, listener)
        }
    }

    /**
     * @param  account This is the account for which the OTP will be sent.
     * @param  listener This returns a listener that on
     *                                  success will have
     *                                  a OTP session id and FIP reference number.
     */
    fun sendOtpToLinkAccount(account: Account, listener: AuthSessionListener) {
        val requestBody = RequestBody().apply {
            this.account = account
        }
        scopeIO.launch (Dispatchers.IO) {
            sendOtpToLinkAccountRequest(requestBody, listener)
        }
    }

    /**
     * @param  accounts This is the list of account for which the OTP will be sent.
     * @param listener This returns a listener that on success will have
     *                                  an OTP authentication reference number and the fip reference number.
     *                                  On if any error it will have INVALID_PARAMETER
     *                                  or invalid_state or INTERNAL_SERVER_ERROR or NO_INTERNET error code.
     */
    fun sendOtpToLinkBulkAccounts(accounts: List<Account>, listener: AuthSessionListener) {
        // This fills the plural accounts field. sendOtpToLinkAccount fills the singular account
        // field, and each action reads its own one.
        val requestBody = RequestBody().apply {
            this.accounts = accounts
        }
        scopeIO.launch (Dispatchers.IO) {
            SendOtpToLinkBulkAccounts(this@Onemoney, requestBody, listener)()
        }
    }

    /**
     * @param  referenceNumber  This is the reference number of the session that will be obtained from the
     *                   function to send OTP to link accounts.
     * @param authToken This is the six digit OTP that will be provided by the user at runtime.
     * @param listener This returns a listener that on
     *                                  success will have a Boolean true.
     *                                  Otherwise, on error a specific with error cause.
     */
    fun verifyOtpToLinkAccount(referenceNumber: String, authToken: String, listener: ResultListener) {
        // referenceNumber is the reference returned by a send-OTP-to-link call, and authToken is
        // the OTP the user typed in.
        val requestBody = RequestBody().apply {
            this.refNumber = referenceNumber
            this.authToken = authToken
        }
        scopeIO.launch (Dispatchers.IO) {
            verifyOtpToLinkAccount(requestBody, listener)
        }
    }

    /**
     * @param consentHandles This is the consent handle of the user that will be obtained from the payload
     * @param listener This returns a listener that on
     *                                  success will have
     *                                  a list of Consent Details
     */
    fun getConsentDetails(consentHandles: List<String>, listener: ConsentDetailsListener) {
        val requestBody = RequestBody().apply {
            this.consentHandles = consentHandles
        }
        scopeIO.launch (Dispatchers.IO) {
            fetchConsentDetails(requestBody, listener)
        }
    }

    /**
     * @param actionType This is the action type to be performed on consent(REJECT,APPROVE,CREATE)
     * @param OTP OTP for action performed
     * @param identifierType This is the identifier type(Phone,PAN)
     * @param identifierValue This is the identifier value(Phone number,PAN Value)
     * @param listener This returns a listener that on
     *                                  success will have
     *                                  a BOOL True
     */
    fun validateIdentifierWithOTP(actionType: String,
                                  OTP: String,
                                  identifierType: String,
                                  identifierValue: String,
                                  listener: ValidateIdentifierListener) {
        // Identifier validation uses its own RequestOTPIdentifierValidate model, with an
        // upper-case OTP field.
        val requestBody = RequestOTPIdentifierValidate().apply {
            this.actionType = actionType
            this.OTP = OTP
            this.identifierType = identifierType
            this.identifierValue = identifierValue
        }
        scopeIO.launch (Dispatchers.IO) {
            validateIdentifierWithOTP(requestBody, listener)
        }
    }

    /**
     * @param actionType This is the action type to be performed on consent(REJECT,APPROVE,CREATE)
     * @param identifierType This is the identifier type(Phone,PAN)
     * @param identifierValue This is the identifier value(Phone number,PAN Value)
     * @param listener This returns a listener that on
     *                                  success will have
     *                                  a BOOL True
     */
    fun sendOtpToUpdateConsent(actionType: String,
                               identifierType: String,
                               identifierValue: String,
                               listener: ResultListener) {
        val requestBody = RequestBody().apply {
            this.actionType = actionType
            this.identifierType = identifierType
            this.identifierValue = identifierValue
        }
        scopeIO.launch (Dispatchers.IO) {
            SendOtpToUpdateConsent(this@Onemoney, requestBody, listener)()
        }
    }

    /**
     * Sends the consent handle together with the OTP from sendOtpToUpdateConsent. The reject is
     * sent through rejectConsentRequest.
     */
    fun rejectConsent(consentHandle: String,
                      otp: String,
                      listener: ResultListener) {
        val requestBody = RequestBody().apply {
            this.consentHandle = consentHandle
            this.otp = otp
        }
        scopeIO.launch (Dispatchers.IO) {
            rejectConsentRequest(requestBody, listener)
        }
    }

    /**
     * Same as rejectConsent but without an otp field. The request is handled by its own action.
     */
    fun rejectConsentWithoutOTP(consentHandle: String, listener: ResultListener) {
        val requestBody = RequestBody().apply {
            this.consentHandle = consentHandle
        }
        scopeIO.launch (Dispatchers.IO) {
            rejectConsentWithoutOtpRequest(requestBody, listener)
        }
    }

    /**
     * @param consentHandle This is the handle of user for which account will be linked
     * @param otp OTP for action performed
     * @param accounts This is the full account object obtained from consent details
     * @param listener This returns a listener that on
     *                                  success will have
     *                                  a BOOL True
     */
    fun approveConsent(consentHandle: String,
                       otp: String,
                       accounts: List<Account>,
                       listener: ResultListener) {
        // accounts should be the full account objects taken from getConsentDetails, not ones built
        // by hand.
        val requestBody = RequestBody().apply {
            this.consentHandle = consentHandle
            this.otp = otp
            this.accounts = accounts
        }
        scopeIO.launch (Dispatchers.IO) {
            ApproveConsentTask(this@Onemoney, requestBody, listener).execute()
        }
    }

    /**
     * @param consentHandle This is the handle of user for which account will be linked
     * @param accounts This is the full account object obtained from consent details
     * @param listener This returns a listener that on
     *                                  success will have
     *                                  a BOOL True
     */

    fun approveConsentWithoutOTP(consentHandle: String, accounts: List<Account>, listener: ResultListener) {
        val requestBody = RequestBody().apply {
            this.consentHandle = consentHandle
            this.accounts = accounts
        }
        scopeIO.launch (Dispatchers.IO) {
            ApproveConsentWithoutOtpTask(this@Onemoney, requestBody, listener).execute()
        }
    }

    /**
     * @param consentHandle This is the handle of user for which account will be linked
     * @param action_status This is the status of action that has to be performed for approve type(Approve & Reject)
     * @param listener This returns a listener that on
     *                                  success will have
     *                                  a BOOL True
     */

    fun updateConsent(consentHandle: String, action_status: String, listener: UpdateConsentListener) {
        // Status updates use ConsentUpdateRequest, which names the handle consentHandleID. This is
        // unlike the consentHandle field in RequestBody.
        val requestBody = ConsentUpdateRequest().apply {
            this.consentHandleID = consentHandle
            this.status = action_status
        }
        scopeIO.launch (Dispatchers.IO) {
            updateConsent(requestBody, listener)
        }
    }


    /**
     * Get list of financial institutions.
     * On success, the library will return [FipList] object
     * Otherwise, the library will return [OnemoneyError] object
     * [OnemoneyError.errorCode] will have code and [OnemoneyError.message] will have the message.
     * Better to show the message in the UI.
     *
     * @param listener Provide class implementing FipListListener interface
     */
    private suspend fun getFipListAction(listener: FipListListener) {
        try {
            // A null onemoneyApi makes fipList null, so neither onSuccess nor onFailure is ever
            // called.
            val fipList = onemoneyApi?.getFipList(sessionId)
            // The result is handed over on scopeMainThread, but failures reach the listener on the
            // calling coroutine's thread.
            scopeMainThread.launch {
                // A null result is dropped without any callback.
                fipList?.let { listener.onSuccess(it) }
            }
        } catch (throwable: Throwable) {
            // Anything thrown by the request, including cancellation, is turned into an
            // OnemoneyError here.
            handleFipListError(throwable, listener)
        }
    }

    /**
     * Get all linked accounts of the user with 1Money.
     *
     * On success, the library will return list of accounts in the callback
     * On failure, the library will return [OnemoneyError] object
     * [OnemoneyError.errorCode] will have code and [OnemoneyError.message] will have the message to be shown in the UI.
     *
     * @param listener Provide class implementing AccountDetailsListener interface
     */
    private suspend fun getLinkedAccountsAction(listener: AccountDetailsListener) {
        try {
            // A null onemoneyApi or null body gives the listener no callback at all.
            val accountsResponseBody = onemoneyApi?.getLinkedAccounts(sessionId)
            scopeMainThread.launch {
                // Only the accounts list of the body reaches the listener.
                listener.deliverAccountsLinked(accountsResponseBody)
            }
        } catch (throwable: Throwable) {
            handleLinkedAccountsError(throwable, listener)
        }
    }

    /**
     * Branch order matters: UnknownHostException is an IOException, so it must be tested before
     * the IOException branch.
     */
    private fun handleFipListError(throwable: Throwable, listener: FipListListener) {
        when (throwable) {
            is NetworkErrorException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is ClassCastException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is UnknownHostException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is IOException -> {
                val onemoneyError = OnemoneyError()
                // This message comes from the exception and may be null.
                onemoneyError.message = throwable.message
                listener.onFailure(onemoneyError)
            }
            is HttpException -> handleHttpError(throwable, listener)
            else -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "Something went wrong"
                listener.onFailure(onemoneyError)
            }
        }
    }

    /**
     * Same mapping as handleFipListError; keep both in step when changing messages or order.
     */
    private fun handleLinkedAccountsError(throwable: Throwable, listener: AccountDetailsListener) {
        when (throwable) {
            is NetworkErrorException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is ClassCastException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is UnknownHostException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "No Network Connection"
                listener.onFailure(onemoneyError)
            }
            is IOException -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = throwable.message
                listener.onFailure(onemoneyError)
            }
            is HttpException -> handleHttpError(throwable, listener)
            else -> {
                val onemoneyError = OnemoneyError()
                onemoneyError.message = "Something went wrong"
                listener.onFailure(onemoneyError)
            }
        }
    }

    private fun handleHttpError(exception: HttpException, listener: FipListListener) {
        val errorCode = exception.code().toString()
        val errorMessage = exception.message()
        // The non-null assertion throws if the HttpException carries no response.
        val error = exception.response()!!.errorJson()

        if (error != null) {
            // The status is compared as text, so 404 is handled as "404" and falls to the else
            // branch.
            when (errorCode) {
                "400", "401", "403" -> {
                    // A body with "message" keeps the HTTP status as the code; otherwise the
                    // body's own errorCode is used.
                    if (error.has("message")) {
                        val onemoneyError = OnemoneyError(
                            errorCode,
                            error.opt("message") as? String,
                            error.opt("message") as? String
                        )
                        listener.onFailure(onemoneyError)
                    } else {
                        // If errorCode or errorMessage is missing or not a string, it is reported
                        // as null.
                        val onemoneyError = OnemoneyError(
                            error.opt("errorCode") as? String,
                            error.opt("errorMessage") as? String,
                            error.opt("errorMessage") as? String
                        )
                        listener.onFailure(onemoneyError)
                    }

                }
                "500", "502", "504" -> {
                    if (error.has("message")) {
                        val onemoneyError = OnemoneyError(
                            errorCode,
                            error.opt("message") as? String,
                            error.opt("message") as? String
                        )
                        listener.onFailure(onemoneyError)
                    } else {
                        val onemoneyError = OnemoneyError(
                            error.opt("errorCode") as? String,
                            error.opt("errorMessage") as? String,
                            error.opt("errorMessage") as? String
                        )
                        listener.onFailure(onemoneyError)
                    }
                }
                else -> {
                    // Here the whole JSON body becomes the second field, with errorMessage as the
                    // third.
                    val onemoneyError = OnemoneyError(
                        error.opt("errorCode") as? String,
                        error.toString(),
                        error.opt("errorMessage") as? String
                    )
                    listener.onFailure(onemoneyError)
                }
            }
        } else {
            // With no body, the HTTP status and reason phrase are used and the second field stays
            // null.
            val onemoneyError = OnemoneyError(
                errorCode,
                null,
                errorMessage
            )
            listener.onFailure(onemoneyError)
        }
    }

    /**
     * Overload for AccountDetailsListener with the same status-to-error mapping as the
     * FipListListener version.
     */
    private fun handleHttpError(exception: HttpException, listener: AccountDetailsListener) {
        val errorCode = exception.code().toString()
        val errorMessage = exception.message()
        // Throws if the exception has no response attached.
        val error = exception.response()!!.errorJson()

        if (error != null) {
            when (errorCode) {
                "400", "401", "403" -> {
                    if (error.has("message")) {
                        val onemoneyError = OnemoneyError(
                            errorCode,
                            error.opt("message") as? String,
                            error.opt("message") as? String
                        )
                        listener.onFailure(onemoneyError)
                    } else {
                        // Missing or non-string errorCode or errorMessage is reported as null.
                        val onemoneyError = OnemoneyError(
                            error.opt("errorCode") as? String,
                            error.opt("errorMessage") as? String,
                            error.opt("errorMessage") as? String
                        )
                        listener.onFailure(onemoneyError)
                    }

                }
                "500", "502", "504" -> {
                    if (error.has("message")) {
                        val onemoneyError = OnemoneyError(
                            errorCode,
                            error.opt("message") as? String,
                            error.opt("message") as? String
                        )
                        listener.onFailure(onemoneyError)
                    } else {
                        val onemoneyError = OnemoneyError(
                            error.opt("errorCode") as? String,
                            error.opt("errorMessage") as? String,
                            error.opt("errorMessage") as? String
                        )
                        listener.onFailure(onemoneyError)
                    }
                }
                else -> {
                    // Unlisted statuses take the code and message from the body and put the raw
                    // JSON in the second field.
                    val onemoneyError = OnemoneyError(
                        error.opt("errorCode") as? String,
                        error.toString(),
                        error.opt("errorMessage") as? String
                    )
                    listener.onFailure(onemoneyError)
                }
            }
        } else {
            val onemoneyError = OnemoneyError(
                errorCode,
                null,
                errorMessage
            )
            listener.onFailure(onemoneyError)
        }
    }

    companion object {
        @JvmStatic

        fun init(context: Context, organisationId: String, clientId: String, clientSecret: String, baseUrl: String): Onemoney {
            // Both timeouts are read from NetworkUtils and interpreted in seconds.
            var clientBuilder = OkHttpClient.Builder()
                    .connectTimeout(NetworkUtils.conectionTimeout, TimeUnit.SECONDS)
                    .readTimeout(NetworkUtils.readTimeout, TimeUnit.SECONDS)
            // Full request and response bodies and headers, including client credentials, are
            // logged only in debug builds. Release clients have no logging interceptor.
            if (BuildConfig.DEBUG) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                clientBuilder.addInterceptor(interceptor)

            }
            val client = clientBuilder
                    .build()

            // Every init call builds a new instance with its own Job, HTTP client and API proxy.
            // Cancelling or failing one instance's work does not touch another.
            val onemoney = Onemoney()
            onemoney.context = context
            onemoney.organisationId = organisationId
            onemoney.clientId = clientId
            onemoney.clientSecret = clientSecret
            onemoney.baseUrl = baseUrl
            // Retrofit's baseUrl throws IllegalArgumentException for a malformed URL, or for one
            // whose path does not end in "/". Such an error surfaces from init, not from a later
            // call.
            onemoney.onemoneyApi = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(OnemoneyApi::class.java)
            return onemoney
        }

        @JvmStatic
        fun init(context: Context, organisationId: String, clientId: String, clientSecret: String, baseUrl: String, sessionId: String): Onemoney {
            var clientBuilder = OkHttpClient.Builder()
                    .connectTimeout(NetworkUtils.conectionTimeout, TimeUnit.SECONDS)
                    .readTimeout(NetworkUtils.readTimeout, TimeUnit.SECONDS)

            // As above, body logging is added only in debug builds.
            if (BuildConfig.DEBUG) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                clientBuilder.addInterceptor(interceptor)
            }
            val client = clientBuilder
                    .build()

            val onemoney = Onemoney()
            onemoney.context = context
            onemoney.organisationId = organisationId
            onemoney.clientId = clientId
            onemoney.clientSecret = clientSecret
            onemoney.baseUrl = baseUrl
            onemoney.sessionId = sessionId
            onemoney.onemoneyApi = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(OnemoneyApi::class.java)
            return onemoney
        }
    }
}
