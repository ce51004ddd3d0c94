/*
 * Checks how a failed request reaches each listener, as an OnemoneyError of errorCode, message and
 * displayMessage. Each test starts a loopback HttpServer that gives one fixed status and body on
 * every path, and it points a fresh Onemoney at that server. The expected errors depend on the
 * status: 401, 403 and 502 use the body's message, 409 and the 404 with a body carry the raw body,
 * and a body that is missing or not JSON gives the status as the code. everyJob collects every
 * public call so that two tests can check the same rule on each one. Each server is stopped after
 * the test.
 */
package com.prilalia.custom

import com.google.gson.Gson
import com.prilalia.custom.interfaces.MultipleAccountsListener
import com.prilalia.custom.models.input.Account
import com.prilalia.custom.models.output.AccountsResponse
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How a failed call reaches the listener, against a server that answers one status and body. */
@RunWith(RobolectricTestRunner::class)
class FailureRulesTest {
    /**
     * Holds every server that answering started, so stop() can shut all of them down even when a
     * test starts more than one.
     */
    private val servers = mutableListOf<HttpServer>()

    /**
     * Unlike StandInTest, this init passes a sixth argument, "session-1".
     */
    private fun init(port: Int) =
        Onemoney.init(RuntimeEnvironment.getApplication(), "org-1", "client-1", "secret-1", "http://127.0.0.1:$port/", "session-1")

    private fun answering(status: Int, body: String): Onemoney {
        // Port 0 lets the system choose a free port, and the port is then read back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also { servers.add(it) }
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            // For HttpServer, a length of -1 sends no body at all, whereas 0 would start a chunked
            // body; an empty body string is therefore sent as no body.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return init(server.address.port)
    }

    @After
    fun stop() = servers.forEach { it.stop(0) }

    /** Every public call of the library, each with its own handling of a failed request. */
    private fun everyJob(app: Onemoney): List<(Answer) -> Unit> {
        val account = Gson().fromJson("""{"accRefNumber":"A-1","fipId":"FIP-1"}""", Account::class.java)
        return listOf(
            { app.registerUser("Ravi", "9000000001", true, it) }, { app.verifyOtpToRegisterUser("9000000001", "123456", it) },
            { app.signUpUser("Ravi", "9000000001", true, "ravi@x", it) }, { app.verifyOtpToSignUpUser("9000000001", "ref", "123456", it) },
            { app.verifyVUA("ravi@x", it) }, { app.setVUA("ravi@x", "9000000001", it) }, { app.verifyProfileCheck("9000000001", it) },
            { app.loginUser("9000000001", it) }, { app.verifyOtpTologinUser("9000000001", "ref", "123456", it) },
            { app.logoutUser(it) }, { app.getUserProfile(it) }, { app.getUserDashboard(it) }, { app.getFipList(it) },
            { app.discoverAccounts(emptyList(), "FIP-1", it) },
            { answer -> app.discoverMultipleAccounts(arrayListOf(), arrayListOf("FIP-1"), object : MultipleAccountsListener {
                // discoverMultipleAccounts takes its own listener type rather than the shared one,
                // so both callbacks forward to the Answer and the call can sit in the same list.
                override fun onSuccess(response: AccountsResponse) = answer.got(response)
                override fun onFailure(onemoneyError: OnemoneyError?) = answer.got(onemoneyError)
            }) },
            { app.getDiscoveredAccounts(it) }, { app.sendOtpToLinkAccount(account, it) }, { app.sendOtpToLinkBulkAccounts(listOf(account), it) },
            { app.verifyOtpToLinkAccount("ref", "123456", it) }, { app.getLinkedAccounts(it) }, { app.getAccountsLinked(it) },
            { app.getConsentDetails(listOf("CH-1"), it) }, { app.sendOtpToUpdateConsent("APPROVE", "MOBILE", "9000000001", it) },
            { app.validateIdentifierWithOTP("APPROVE", "123456", "MOBILE", "9000000001", it) },
            { app.approveConsent("CH-1", "123456", listOf(account), it) }, { app.approveConsentWithoutOTP("CH-1", listOf(account), it) },
            { app.rejectConsent("CH-1", "123456", it) }, { app.rejectConsentWithoutOTP("CH-1", it) }, { app.updateConsent("CH-1", "PAUSED", it) })
    }

    @Test
    fun aListedStatusWithMessageKeepsTheStatusAsCode() {
        val error = ask<OnemoneyError> { answering(401, """{"message":"Session expired"}""").getFipList(it) }
        // For 401 with a "message" key, the expected code is the status as text and both messages
        // are the body's message.
        assertEquals(OnemoneyError("401", "Session expired", "Session expired"), error)
    }

    @Test
    fun aListedStatusWithoutMessageTakesTheBodysCode() {
        val error = ask<OnemoneyError> { answering(403, """{"errorCode":"FORBIDDEN","errorMessage":"Not allowed"}""").getLinkedAccounts(it) }
        // Without "message", a 403 takes its code and both messages from errorCode and
        // errorMessage.
        assertEquals(OnemoneyError("FORBIDDEN", "Not allowed", "Not allowed"), error)
    }

    @Test
    fun aServerErrorWithMessageKeepsTheStatusAsCode() {
        val error = ask<OnemoneyError> { answering(502, """{"message":"Upstream down"}""").verifyVUA("a@b", it) }
        assertEquals(OnemoneyError("502", "Upstream down", "Upstream down"), error)
    }

    @Test
    fun anUnlistedStatusCarriesTheWholeBody() {
        val body = """{"errorCode":"BUSY","errorMessage":"Try later"}"""
        val error = ask<OnemoneyError> { answering(409, body).getUserDashboard(it) }
        // 409 is handled differently: message is the whole body text, and only displayMessage is
        // taken from errorMessage.
        assertEquals(OnemoneyError("BUSY", body, "Try later"), error)
    }

    @Test
    fun anErrorWithoutBody() {
        val error = ask<OnemoneyError> { answering(404, "").getUserProfile(it) }
        // With no body, a 404 gives the status as the code, no message, and "Not Found", the HTTP
        // reason phrase for 404, as displayMessage.
        assertEquals(OnemoneyError("404", null, "Not Found"), error)
    }

    @Test
    fun aRefusedConnectionGivesTheExceptionsMessage() {
        // Binds a free loopback port and closes it at once, so the connection to that port is
        // refused.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val error = ask<OnemoneyError> { init(port).getDiscoveredAccounts(it) }
        assertNull(error.errorCode)
        assertTrue(error.message, error.message!!.contains("127.0.0.1:$port"))
    }

    @Test
    fun aBodyThatIsNotJsonCountsAsNoBody() {
        val app = answering(502, "<html><body>Bad Gateway</body></html>")
        everyJob(app).forEach { job ->
            val error = ask<OnemoneyError>(job)
            assertEquals(listOf("502", null), listOf(error.errorCode, error.message))
            // Only the end of displayMessage is checked, and "Bad Gateway" is the HTTP reason
            // phrase for 502.
            assertTrue(error.displayMessage, error.displayMessage!!.endsWith("Bad Gateway"))
        }
    }

    @Test
    fun aBodyWithoutTheErrorKeysStillReachesTheListener() {
        val listed = answering(400, """{"errorMessage":"Try later"}""")
        // A 400 body that has errorMessage but no errorCode gives a null code and that message in
        // both message fields.
        everyJob(listed).forEach { assertEquals(OnemoneyError(null, "Try later", "Try later"), ask<OnemoneyError>(it)) }
        val unlisted = answering(404, """{"error":"gone"}""")
        // A 404 body with neither key gives the whole body as message and no displayMessage.
        everyJob(unlisted).forEach { assertEquals(OnemoneyError(null, """{"error":"gone"}""", null), ask<OnemoneyError>(it)) }
    }

    @Test
    fun aConsentAnswerOtherThanSuccessIsFalse() {
        // A 200 whose status is not "SUCCESS" is not treated as an error, so each consent call
        // gives false.
        val app = answering(200, """{"status":"FAILURE"}""")
        assertFalse(ask { app.approveConsent("CH-1", "123456", emptyList(), it) })
        assertFalse(ask { app.approveConsentWithoutOTP("CH-1", emptyList(), it) })
        assertFalse(ask { app.rejectConsent("CH-1", "123456", it) })
        assertFalse(ask { app.rejectConsentWithoutOTP("CH-1", it) })
    }
}
