package com.prilalia.custom

import com.prilalia.custom.models.input.ResponseBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StandInBackEnd

/** Starts a fresh stand-in back end and inits Onemoney against it, as an app would. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    lateinit var backEnd: StandInBackEnd
    lateinit var onemoney: Onemoney

    @Before
    fun start() {
        // A fresh server per test, so no user, code or consent carries over between tests.
        backEnd = StandInBackEnd.start()
        // Inited without a session id; signUp() gives the instance one.
        onemoney = Onemoney.init(RuntimeEnvironment.getApplication(), "org-1", "client-1", "secret-1", backEnd.baseUrl)
    }

    @After
    fun stop() = backEnd.stop()

    /** Signs a user up with the code the stand-in sent; the instance keeps the new session. */
    fun signUp(mobile: String = MOBILE, vua: String = VUA): ResponseBody {
        val sent = ask<ResponseBody> { onemoney.signUpUser("Asha", mobile, true, vua, it) }
        // The verification needs the reference from the send and the code last sent to that
        // mobile.
        return ask { onemoney.verifyOtpToSignUpUser(mobile, sent.otp_reference, backEnd.lastOtp(mobile)!!, it) }
    }

    companion object {
        const val MOBILE = "9000000001"
        const val VUA = "asha@standin"
    }
}
