package com.prilalia.custom

import com.prilalia.custom.models.input.Account
import com.prilalia.custom.models.input.InputIdentifier
import com.prilalia.custom.models.output.AuthSessionParams
import com.prilalia.custom.models.output.ConsentDetailsResponse
import com.prilalia.custom.models.output.ConsentUpdateResponse
import com.prilalia.custom.models.output.DashboardData
import com.prilalia.custom.models.output.ValidateIdentifierResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class ConsentsTest : StandInTest() {

    private lateinit var accounts: List<Account>

    /** A signed-up user whose accounts at the first FIP are discovered and linked. */
    @Before
    fun linkAccounts() {
        signUp()
        val mobile = InputIdentifier().apply { category = "STRONG"; type = "MOBILE"; value = MOBILE }
        val found = ask<List<Account>> { onemoney.discoverAccounts(listOf(mobile), "FIP-ALPHA", it) }
        val session = ask<AuthSessionParams> { onemoney.sendOtpToLinkBulkAccounts(found, it) }
        ask<Boolean> { onemoney.verifyOtpToLinkAccount(session.refNumber, backEnd.lastOtp(MOBILE)!!, it) }
        accounts = ask<ConsentDetailsResponse> { onemoney.getConsentDetails(listOf(LOAN), it) }.accounts
    }

    private fun code(): String {
        assertTrue(ask { onemoney.sendOtpToUpdateConsent("APPROVE", "MOBILE", MOBILE, it) })
        return backEnd.lastOtp(MOBILE)!!
    }

    private fun consents() = ask<DashboardData> { onemoney.getUserDashboard(it) }.parcelled(DashboardData.CREATOR).consents!!

    @Test
    fun detailsNameTheConsentAndTheAccountsItCanTake() {
        val details = ask<ConsentDetailsResponse> { onemoney.getConsentDetails(listOf(LOAN, WEALTH), it) }
        assertEquals(listOf(LOAN, WEALTH), details.consentDetails.map { it.consentHandle })
        assertEquals("Loan underwriting", details.consentDetails[0].purpose.text)
        assertEquals(listOf("ALPHA-0001", "ALPHA-0002"), details.accounts.map { it.accRefNumber })
        // Besides the details, expects that the library wrote no log lines under the tag
        // "OneMoney" during the call.
        assertEquals(emptyList<ShadowLog.LogItem>(), ShadowLog.getLogsForTag("OneMoney"))
    }

    @Test
    fun anUnknownHandleIsRefused() {
        val error = ask<OnemoneyError> { onemoney.getConsentDetails(listOf("CH-NONE"), it) }
        assertEquals("CONSENT_NOT_FOUND", error.errorCode)
    }

    @Test
    fun theCodeSentToAnIdentifierValidatesIt() {
        val code = code()
        assertEquals("SUCCESS", ask<ValidateIdentifierResponse> { onemoney.validateIdentifierWithOTP("APPROVE", code, "MOBILE", MOBILE, it) }.status)
    }

    @Test
    fun approvingWithTheCodeMakesTheConsentActive() {
        assertTrue(ask { onemoney.approveConsent(LOAN, code(), accounts, it) })
        val active = consents().activeConsentsList.single()
        assertEquals(listOf(LOAN, 2), listOf(active.consentId, active.linkedAccounts))
    }

    @Test
    fun approvingWithAWrongCodeIsRefused() {
        // Takes whichever of the two fixed codes differs from the one sent, so the wrong code can
        // never match by chance.
        val wrong = if (code() == "000000") "111111" else "000000"
        assertEquals("INVALID_OTP", ask<OnemoneyError> { onemoney.approveConsent(LOAN, wrong, accounts, it) }.errorCode)
        // A refused approval changes nothing, so both seeded handles are still pending, listed in
        // seed order.
        assertEquals(listOf(LOAN, WEALTH), consents().pendingConsentsList.map { it.consentId })
    }

    @Test
    fun approvingWithoutCodeMakesTheConsentActive() {
        assertTrue(ask { onemoney.approveConsentWithoutOTP(WEALTH, accounts, it) })
        assertEquals(WEALTH, consents().activeConsentsList.single().consentId)
    }

    @Test
    fun rejectingWithTheCodeMakesTheConsentRejected() {
        assertTrue(ask { onemoney.rejectConsent(LOAN, code(), it) })
        assertEquals(LOAN, consents().rejectedConsentsList.single().consentId)
    }

    @Test
    fun rejectingWithoutCodeMakesTheConsentRejected() {
        assertTrue(ask { onemoney.rejectConsentWithoutOTP(WEALTH, it) })
        assertEquals(WEALTH, consents().rejectedConsentsList.single().consentId)
    }

    @Test
    fun anActiveConsentCanBePaused() {
        ask<Boolean> { onemoney.approveConsentWithoutOTP(LOAN, accounts, it) }
        assertEquals("SUCCESS", ask<ConsentUpdateResponse> { onemoney.updateConsent(LOAN, "PAUSED", it) }.status)
        assertEquals(LOAN, consents().pausedConsentsList.single().consentId)
    }

    companion object {
        const val LOAN = "CH-LOAN-1"
        const val WEALTH = "CH-WEALTH-1"
    }
}
