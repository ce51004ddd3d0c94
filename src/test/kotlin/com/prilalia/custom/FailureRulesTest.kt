package com.prilalia.custom

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How a failed call reaches the listener, against a server that answers one status and body. */
@RunWith(RobolectricTestRunner::class)
class FailureRulesTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private fun init(port: Int) =
        Onemoney.init(RuntimeEnvironment.getApplication(), "org-1", "client-1", "secret-1", "http://127.0.0.1:$port/", "session-1")

    private fun answering(status: Int, body: String): Onemoney {
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return init(server.address.port)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun aListedStatusWithMessageKeepsTheStatusAsCode() {
        val error = ask<OnemoneyError> { answering(401, """{"message":"Session expired"}""").getFipList(it) }
        assertEquals(OnemoneyError("401", "Session expired", "Session expired"), error)
    }

    @Test
    fun aListedStatusWithoutMessageTakesTheBodysCode() {
        val error = ask<OnemoneyError> { answering(403, """{"errorCode":"FORBIDDEN","errorMessage":"Not allowed"}""").getLinkedAccounts(it) }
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
        assertEquals(OnemoneyError("BUSY", body, "Try later"), error)
    }

    @Test
    fun anErrorWithoutBody() {
        val error = ask<OnemoneyError> { answering(404, "").getUserProfile(it) }
        assertEquals(OnemoneyError("404", null, "Not Found"), error)
    }

    @Test
    fun aRefusedConnectionGivesTheExceptionsMessage() {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val error = ask<OnemoneyError> { init(port).getDiscoveredAccounts(it) }
        assertNull(error.errorCode)
        assertTrue(error.message, error.message!!.contains("127.0.0.1:$port"))
    }
}
