package com.prilalia.custom

import com.prilalia.custom.models.input.ResponseBody
import com.prilalia.custom.models.output.LoginOtpResponse
import com.prilalia.custom.models.output.ProfileData
import com.prilalia.custom.models.output.VerifyProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class OnboardingTest : StandInTest() {

    private fun register(): ResponseBody {
        val sent = ask<ResponseBody> { onemoney.registerUser("Ravi", MOBILE, true, it) }
        assertNotNull(sent.otp_reference)
        return ask { onemoney.verifyOtpToRegisterUser(MOBILE, backEnd.lastOtp(MOBILE)!!, it) }
    }

    @Test
    fun registerThenVerifyCreatesTheUser() {
        assertFalse(ask<VerifyProfile> { onemoney.verifyProfileCheck(MOBILE, it) }.isProfileExists)
        assertNotNull(register().sessionId)
        assertTrue(ask<VerifyProfile> { onemoney.verifyProfileCheck(MOBILE, it) }.isProfileExists)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheBackEndsError() {
        ask<ResponseBody> { onemoney.registerUser("Ravi", MOBILE, true, it) }
        // Takes whichever fixed code differs from the one sent, so the verification always fails.
        val wrong = if (backEnd.lastOtp(MOBILE) == "000000") "111111" else "000000"
        val error = ask<OnemoneyError> { onemoney.verifyOtpToRegisterUser(MOBILE, wrong, it) }
        assertEquals(OnemoneyError("INVALID_OTP", "The code is wrong or used", "The code is wrong or used"), error)
    }

    @Test
    fun signUpKeepsTheSessionForTheProfile() {
        val verified = signUp()
        assertEquals("Asha", verified.name)
        // The instance keeps the session from sign-up, so the profile can be read without logging
        // in.
        assertEquals(verified.sessionId, onemoney.sessionId)
        val profile = ask<ProfileData> { onemoney.getUserProfile(it) }.parcelled(ProfileData.CREATOR)
        assertEquals(listOf("Asha", MOBILE, VUA), profile.userData!!.run { listOf(name, mobileNumber, vua) })
        assertEquals(MOBILE, profile.userIdentifiers!!.single().user_identifier_value)
    }

    @Test
    fun verifyVuaTellsWhetherAUserHoldsIt() {
        signUp()
        assertTrue(ask { onemoney.verifyVUA(VUA, it) })
        assertFalse(ask { onemoney.verifyVUA("nobody@standin", it) })
    }

    @Test
    fun setVuaGivesARegisteredUserTheVua() {
        register()
        assertTrue(ask<ResponseBody> { onemoney.setVUA("ravi@standin", MOBILE, it) }.isStatus)
        assertTrue(ask { onemoney.verifyVUA("ravi@standin", it) })
    }

    @Test
    fun loginGivesTheInstanceANewSession() {
        signUp()
        // A second instance starts without a session, so its sessionId can only come from the
        // login verification.
        val app = Onemoney.init(RuntimeEnvironment.getApplication(), "org-1", "client-1", "secret-1", backEnd.baseUrl)
        val reference = ask<String> { app.loginUser(MOBILE, it) }
        val login = ask<LoginOtpResponse> { app.verifyOtpTologinUser(MOBILE, reference, backEnd.lastOtp(MOBILE)!!, it) }
        assertEquals(login.sessionId, app.sessionId)
        assertEquals("Asha", ask<ProfileData> { app.getUserProfile(it) }.userData!!.name)
    }

    @Test
    fun aCallAfterLogoutIsRefused() {
        signUp()
        assertTrue(ask { onemoney.logoutUser(it) })
        assertEquals("UNAUTHORIZED", ask<OnemoneyError> { onemoney.getUserProfile(it) }.errorCode)
    }
}
