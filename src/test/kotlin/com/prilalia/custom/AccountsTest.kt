/*
 * Tests the account jobs using onemoney, backEnd and signUp: each test signs up, discovers
 * accounts at a seeded FIP, links some with the code the back end sent, and checks what the
 * listing and dashboard calls return. The discover and link helpers keep the order the calls need:
 * discovery before a link OTP, then the session's refNumber with lastOtp for the check. Results
 * are compared by reference numbers, and some answers are first round-tripped through a Parcel so
 * that parcelling is checked as well.
 */
package com.prilalia.custom

import com.prilalia.custom.interfaces.MultipleAccountsListener
import com.prilalia.custom.models.input.Account
import com.prilalia.custom.models.input.Identifier
import com.prilalia.custom.models.input.InputIdentifier
import com.prilalia.custom.models.output.AccountsResponse
import com.prilalia.custom.models.output.AuthSessionParams
import com.prilalia.custom.models.output.DashboardData
import com.prilalia.custom.models.output.FipList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountsTest : StandInTest() {

    private val mobile = InputIdentifier().apply { category = "STRONG"; type = "MOBILE"; value = MOBILE }

    /**
     * Signs up before discovering, so a caller needs no set-up of its own; fipId defaults to
     * FIP-ALPHA.
     */
    private fun discover(fipId: String = "FIP-ALPHA"): List<Account> {
        signUp()
        return ask { onemoney.discoverAccounts(listOf(mobile), fipId, it) }
    }

    /**
     * Sends one OTP for the whole list, then checks it with the session's refNumber; assertTrue
     * fails the test if linking answers false.
     */
    private fun link(accounts: List<Account>) {
        val session = ask<AuthSessionParams> { onemoney.sendOtpToLinkBulkAccounts(accounts, it) }
        assertTrue(ask { onemoney.verifyOtpToLinkAccount(session.refNumber, backEnd.lastOtp(MOBILE)!!, it) })
    }

    /**
     * Compares accounts by accRefNumber alone, so the other Account fields do not affect the
     * assertions.
     */
    private fun refs(accounts: List<Account>) = accounts.map { it.accRefNumber }

    @Test
    fun fipListHasTheSeededFips() {
        signUp()
        // The FipList is parcelled and read back before its fips are checked, so the Parcel round
        // trip is tested as well.
        val fips = ask<FipList> { onemoney.getFipList(it) }.parcelled(FipList.CREATOR).fips
        assertEquals(listOf("FIP-ALPHA", "FIP-BETA"), fips.map { it.fipID })
        assertEquals("MOBILE", fips[0].identifiers.single().type)
    }

    @Test
    fun discoveryFindsTheNumbersAccountsAndRemembersThem() {
        assertEquals(listOf("ALPHA-0001", "ALPHA-0002"), refs(discover()))
        // getDiscoveredAccounts is given nothing, yet returns the same two accounts that the
        // discovery before it found.
        assertEquals(listOf("ALPHA-0001", "ALPHA-0002"), refs(ask { onemoney.getDiscoveredAccounts(it) }))
    }

    @Test
    fun discoveryAtAnUnknownFipReportsTheBackEndsError() {
        signUp()
        val error = ask<OnemoneyError> { onemoney.discoverAccounts(listOf(mobile), "FIP-NONE", it) }
        // OnemoneyError is a data class, so equality checks the code, the message FAILURE and the
        // display text naming the unknown id.
        assertEquals(OnemoneyError("FIP_NOT_FOUND", "FAILURE", "No FIP has the id FIP-NONE"), error)
    }

    @Test
    fun discoveryOverSeveralFipsNamesTheFailedOnes() {
        signUp()
        // Answer does not implement MultipleAccountsListener, so this object passes both callbacks
        // on to answer.got.
        val answer = Answer()
        onemoney.discoverMultipleAccounts(arrayListOf<Identifier>(mobile), arrayListOf("FIP-ALPHA", "FIP-BETA", "FIP-NONE"),
            object : MultipleAccountsListener {
                override fun onSuccess(response: AccountsResponse) = answer.got(response)
                override fun onFailure(onemoneyError: OnemoneyError?) = answer.got(onemoneyError)
            })
        // Of the three FIPs, ALPHA gives two accounts and BETA one, while the unknown FIP-NONE is
        // listed in discoveryFailedFips instead of failing the whole call.
        val response = answer.await() as AccountsResponse
        assertEquals(listOf("ALPHA-0001", "ALPHA-0002", "BETA-0001"), refs(response.accounts))
        assertEquals("FIP-NONE", response.discoveryFailedFips.single().fipID)
    }

    @Test
    fun oneAccountIsLinkedWithTheCodeSent() {
        val account = discover().first()
        // sendOtpToLinkAccount takes a single account, unlike the bulk call in link.
        val session = ask<AuthSessionParams> { onemoney.sendOtpToLinkAccount(account, it) }
        assertTrue(ask { onemoney.verifyOtpToLinkAccount(session.refNumber, backEnd.lastOtp(MOBILE)!!, it) })
        assertEquals(listOf("ALPHA-0001"), refs(ask { onemoney.getLinkedAccounts(it) }))
    }

    @Test
    fun bulkLinkingLinksEveryAccount() {
        link(discover())
        assertEquals(listOf("ALPHA-0001", "ALPHA-0002"), refs(ask { onemoney.getAccountsLinked(it) }))
    }

    @Test
    fun aWrongLinkingCodeAnswersFalse() {
        val session = ask<AuthSessionParams> { onemoney.sendOtpToLinkAccount(discover().first(), it) }
        // Picks a code that differs from the one sent: if the sent code is 000000 it uses 111111,
        // otherwise 000000.
        val wrong = if (backEnd.lastOtp(MOBILE) == "000000") "111111" else "000000"
        assertFalse(ask { onemoney.verifyOtpToLinkAccount(session.refNumber, wrong, it) })
        // After a failed check nothing is linked, so the list is empty.
        assertEquals(emptyList<Account>(), ask<List<Account>> { onemoney.getLinkedAccounts(it) })
    }

    @Test
    fun dashboardSplitsLinkedFromUnlinkedAccounts() {
        // Only ALPHA-0001 is linked, so the dashboard must put it in the linked list and
        // ALPHA-0002 in the unlinked one.
        link(discover().take(1))
        val dashboard = ask<DashboardData> { onemoney.getUserDashboard(it) }.parcelled(DashboardData.CREATOR)
        // Dashboard accounts expose accountRefNumber, not the accRefNumber used by refs.
        assertEquals(listOf("ALPHA-0001"), dashboard.linkedBankAccounts!!.map { it.accountRefNumber })
        assertEquals(listOf("ALPHA-0002"), dashboard.unlinkedBankAccounts!!.map { it.accountRefNumber })
        assertEquals("Alpha Bank", dashboard.linkedBankAccounts!![0].fipName)
    }
}
