// The example: plays an app against the stand-in back end (stubs/), walking the library's jobs in
// order and printing what each listener received. Run it with: mvn -q test -Dtest=Example
package example

import com.prilalia.custom.Onemoney
import com.prilalia.custom.ask
import com.prilalia.custom.models.input.Account
import com.prilalia.custom.models.input.InputIdentifier
import com.prilalia.custom.models.input.ResponseBody
import com.prilalia.custom.models.output.AuthSessionParams
import com.prilalia.custom.models.output.ConsentDetailsResponse
import com.prilalia.custom.models.output.DashboardData
import com.prilalia.custom.models.output.FipList
import com.prilalia.custom.models.output.LoginOtpResponse
import com.prilalia.custom.models.output.ProfileData
import com.prilalia.custom.models.output.VerifyProfile
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StandInBackEnd

/**
 * The Robolectric runner supplies the Application that Onemoney.init takes and the main looper
 * that ask idles while it waits for a listener.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    /**
     * Prints the job name beside what its listener received and returns the value unchanged, so a
     * later step can use it, as it does with sent, reference, found, session and details.
     */
    private fun <T> show(job: String, received: T): T = received.also { println("$job -> $it") }

    private fun showDashboard(dashboard: DashboardData) {
        // The !! makes the run fail with a NullPointerException if the dashboard has no account
        // lists, instead of printing.
        println("getUserDashboard -> linked ${dashboard.linkedBankAccounts!!.map { it.maskedAccountNumber }}, " +
            "unlinked ${dashboard.unlinkedBankAccounts!!.map { it.maskedAccountNumber }}")
        // run makes the consents object the receiver, so the three lists are read off it directly;
        // !! fails the run when it is null.
        dashboard.consents!!.run {
            println("  consents: pending ${pendingConsentsList.map { it.consentId }}, active ${activeConsentsList.map { it.consentId }}, " +
                "rejected ${rejectedConsentsList.map { it.consentId }}")
        }
    }

    @Test
    fun run() {
        // Started before init so its baseUrl can be passed in; the finally block stops it even
        // when a step throws.
        val backEnd = StandInBackEnd.start()
        // The same number drives sign-up, login, discovery and the consent OTP, and lastOtp looks
        // up the latest code sent to it.
        val mobile = "9000000001"
        try {
            val onemoney = Onemoney.init(RuntimeEnvironment.getApplication(), "org-1", "client-1", "secret-1", backEnd.baseUrl)
            show("verifyProfileCheck", ask<VerifyProfile> { onemoney.verifyProfileCheck(mobile, it) })
            // Sign-up answers with an otp_reference, which the OTP check that follows must carry.
            val sent = show("signUpUser", ask<ResponseBody> { onemoney.signUpUser("Asha", mobile, true, "asha@standin", it) })
            // lastOtp reads the code the back end sent, so no one has to type it; !! fails the run
            // if none was sent.
            show("verifyOtpToSignUpUser", ask<ResponseBody> { onemoney.verifyOtpToSignUpUser(mobile, sent.otp_reference, backEnd.lastOtp(mobile)!!, it) })
            show("verifyVUA", ask<Boolean> { onemoney.verifyVUA("asha@standin", it) })
            show("logoutUser", ask<Boolean> { onemoney.logoutUser(it) })

            // loginUser answers with a reference string, which the OTP check then takes together
            // with the new code.
            val reference = show("loginUser", ask<String> { onemoney.loginUser(mobile, it) })
            show("verifyOtpTologinUser", ask<LoginOtpResponse> { onemoney.verifyOtpTologinUser(mobile, reference, backEnd.lastOtp(mobile)!!, it) })
            val profile = ask<ProfileData> { onemoney.getUserProfile(it) }
            show("getUserProfile", profile.userData)

            show("getFipList", ask<FipList> { onemoney.getFipList(it) })
            val identifier = InputIdentifier().apply { category = "STRONG"; type = "MOBILE"; value = mobile }
            val found = show("discoverAccounts", ask<List<Account>> { onemoney.discoverAccounts(listOf(identifier), "FIP-ALPHA", it) })
            // The accounts found go back exactly as discovery returned them, and the session's
            // refNumber ties the OTP check below to this request.
            val session = show("sendOtpToLinkBulkAccounts", ask<AuthSessionParams> { onemoney.sendOtpToLinkBulkAccounts(found, it) })
            show("verifyOtpToLinkAccount", ask<Boolean> { onemoney.verifyOtpToLinkAccount(session.refNumber, backEnd.lastOtp(mobile)!!, it) })
            show("getLinkedAccounts", ask<List<Account>> { onemoney.getLinkedAccounts(it) })
            // The listener type is inferred from showDashboard's parameter. The dashboard is
            // printed here and again after the consent steps, so the two prints can be compared.
            showDashboard(ask { onemoney.getUserDashboard(it) })

            // The accounts in these details are what approveConsent then takes.
            val details = show("getConsentDetails", ask<ConsentDetailsResponse> { onemoney.getConsentDetails(listOf("CH-LOAN-1", "CH-WEALTH-1"), it) })
            // The OTP is sent first because approveConsent reads it through lastOtp.
            show("sendOtpToUpdateConsent", ask<Boolean> { onemoney.sendOtpToUpdateConsent("APPROVE", "MOBILE", mobile, it) })
            show("approveConsent", ask<Boolean> { onemoney.approveConsent("CH-LOAN-1", backEnd.lastOtp(mobile)!!, details.accounts, it) })
            // Rejection takes no code, so no OTP is sent before it.
            show("rejectConsentWithoutOTP", ask<Boolean> { onemoney.rejectConsentWithoutOTP("CH-WEALTH-1", it) })
            showDashboard(ask { onemoney.getUserDashboard(it) })
            show("logoutUser", ask<Boolean> { onemoney.logoutUser(it) })
        } finally {
            backEnd.stop()
        }
    }
}
