// Stand-in for the library's back end, which can't be had here: a small HTTP server on 127.0.0.1
// that serves the endpoints the library calls, keeps its state in memory, starts from stubs/seed.json
// and computes every answer from the request and that state. One-time passwords stand in for SMS:
// each send makes a random code and leaves it in an outbox that a test or the example reads.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.UUID

class StandInBackEnd private constructor(private val server: HttpServer, seed: JsonObject) {

    private class Refusal(val status: Int, val code: String, message: String) : Exception(message)
    private class User(val name: String?, val mobile: String, var vua: String?)
    private class Pending(val code: String, val mobile: String, val name: String? = null, val vua: String? = null)
    private class LinkRequest(val code: String, val mobile: String, val accounts: List<JsonObject>)
    private class Consent(val seed: JsonObject, var status: String = "PENDING", var accounts: JsonArray = JsonArray())

    private val gson = Gson()
    private val random = SecureRandom()
    private val fips = seed.getAsJsonArray("fips").map { it.asJsonObject }
    private val heldAccounts = seed.getAsJsonArray("accounts").map { it.asJsonObject }
    private val consents = seed.getAsJsonArray("consents").associate { it.asJsonObject.str("consentHandle") to Consent(it.asJsonObject) }
    private val users = HashMap<String, User>()
    private val sessions = HashMap<String, String>()
    private val signUps = HashMap<String, Pending>()
    private val logins = HashMap<String, Pending>()
    private val identifierOtps = HashMap<String, String>()
    private val links = HashMap<String, LinkRequest>()
    private val discovered = HashMap<String, MutableList<JsonObject>>()
    private val linked = HashMap<String, MutableList<JsonObject>>()
    private val outbox = HashMap<String, String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    /** The last code sent to a mobile number or identifier, as its phone would show it. */
    @Synchronized
    fun lastOtp(to: String): String? = outbox[to]

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            val body = exchange.requestBody.reader().readText()
            200 to route(exchange, if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject)
        } catch (refusal: Refusal) {
            refusal.status to mapOf("errorCode" to refusal.code, "errorMessage" to refusal.message)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange, body: JsonObject): Any = when (exchange.requestMethod + " " + exchange.requestURI.path) {
        "POST /user/signupwithsdk" -> startSignUp(exchange, body, null)
        "POST /user/sdksignupwithotp/send" -> startSignUp(exchange, body, body.str("vua") ?: refuse(400, "INVALID_VUA", "A VUA is needed"))
        "POST /user/otp" -> finishSignUp(take(signUps, null, body.str("username"), body.str("code")))
        "POST /user/sdksignupwithotp/verify" -> {
            client(exchange)
            finishSignUp(take(signUps, body.str("otp_reference"), body.str("phone_number"), body.str("code")))
        }
        "POST /user/verifyvua" -> {
            client(exchange)
            mapOf("status" to users.values.any { it.vua == body.str("vua") })
        }
        "POST /user/setvua" -> {
            val user = users[body.str("phone_number")] ?: refuse(404, "USER_NOT_FOUND", "No user has this number")
            val vua = body.str("vua") ?: refuse(400, "INVALID_VUA", "A VUA is needed")
            if (users.values.any { it.vua == vua && it !== user }) refuse(409, "VUA_TAKEN", "Another user holds this VUA")
            user.vua = vua
            mapOf("status" to true)
        }
        "POST /user/verifyprofile" -> {
            client(exchange)
            mapOf("profileExists" to users.containsKey(body.str("username")))
        }
        "POST /app/loginwithotp/send" -> {
            client(exchange)
            val mobile = body.str("phone_number")
            if (mobile == null || mobile !in users) refuse(404, "USER_NOT_FOUND", "No user has this number")
            val reference = UUID.randomUUID().toString()
            logins[reference] = Pending(send(mobile), mobile)
            mapOf("status" to true, "otp_reference" to reference)
        }
        "POST /app/loginwithotp/verify" -> {
            client(exchange)
            mapOf("sessionId" to session(take(logins, body.str("otp_reference"), body.str("phone_number"), body.str("code")).mobile))
        }
        "POST /user/logout" -> {
            user(exchange)
            sessions.remove(exchange.requestHeaders.getFirst("sessionId"))
            mapOf("status" to true)
        }
        "GET /user/user-profile" -> {
            val user = user(exchange)
            val identifiers = listOf(mapOf("id" to "1", "user_identifier_type" to "MOBILE", "user_identifier_value" to user.mobile,
                "user_identifier_category" to "STRONG", "verificationStatus" to "VERIFIED"))
            mapOf("status" to "SUCCESS", "userData" to mapOf("name" to user.name, "mobileNumber" to user.mobile, "vua" to user.vua),
                "userIdentifiers" to identifiers.takeIf { exchange.requestURI.query == "identifierRequired=true" })
        }
        "GET /app/dashboard" -> dashboard(user(exchange))
        "GET /app/fip" -> {
            user(exchange)
            mapOf("status" to true, "fipList" to fips)
        }
        "POST /sdk/api/v1/accounts/discover" -> {
            val user = user(exchange)
            val fipId = body.str("fipId")
            val found = discover(user, body.getAsJsonArray("identifiers"), fipId)
            when {
                fips.none { it.str("fipID") == fipId } -> failure("FIP_NOT_FOUND", "No FIP has the id $fipId")
                found.isEmpty() -> failure("NO_ACCOUNTS_FOUND", "$fipId holds no account for these identifiers")
                else -> mapOf("status" to "SUCCESS", "customerInfo" to JsonObject(), "accounts" to found)
            }
        }
        "POST /sdk/api/v1/accounts/discover/multiplefips" -> {
            val user = user(exchange)
            val found = body.getAsJsonArray("fipList").map { it.asString }.associateWith { discover(user, body.getAsJsonArray("identifiers"), it) }
            val failed = found.filterValues { it.isEmpty() }.keys.map { mapOf("fipID" to it, "errorCode" to "NO_ACCOUNTS_FOUND") }
            if (found.values.all { it.isEmpty() }) failure("NO_ACCOUNTS_FOUND", "No FIP holds an account for these identifiers")
            else mapOf("status" to "SUCCESS", "accounts" to found.values.flatten(), "discoveryFailedFips" to failed)
        }
        "GET /sdk/api/v1/discoveredaccount/list" -> accounts(discovered, user(exchange))
        "POST /sdk/api/v1/account/auth/trigger" -> triggerLink(user(exchange), listOf(body.getAsJsonObject("account")))
        "POST /sdk/api/v1/bulkaccount/auth/trigger" -> triggerLink(user(exchange), body.getAsJsonArray("accounts").map { it.asJsonObject })
        "POST /sdk/api/v1/account/auth/verify" -> {
            val user = user(exchange)
            val link = links[body.str("refNumber")]
            if (link == null || link.mobile != user.mobile || link.code != body.str("authToken")) mapOf("status" to "FAILURE")
            else {
                links.remove(body.str("refNumber"))
                link.accounts.forEach { it.addProperty("linkRefNumber", UUID.randomUUID().toString()) }
                linked.getOrPut(user.mobile) { mutableListOf() }.addAll(link.accounts)
                mapOf("status" to "SUCCESS")
            }
        }
        "GET /sdk/api/v1/linkedaccount/list", "GET /sdk/api/v1/accountlinked/list" -> accounts(linked, user(exchange))
        "POST /sdk/api/v1/bulkconsent/info" -> {
            val user = user(exchange)
            val asked = body.getAsJsonArray("consentHandles").map { consentOf(user, it.asString) }
            val fiTypes = asked.flatMap { it.seed.getAsJsonArray("fiTypes").map { type -> type.asString } }
            mapOf("consentDetails" to asked.map { details(user, it) },
                "accounts" to linked[user.mobile].orEmpty().filter { it.str("fiType") in fiTypes })
        }
        "POST /app/otp/send" -> {
            user(exchange)
            val to = body.str("identifierValue") ?: refuse(400, "INVALID_IDENTIFIER", "An identifier value is needed")
            identifierOtps[to] = send(to)
            mapOf("status" to true)
        }
        "POST /app/otp/validate" -> {
            user(exchange)
            checkCode(body.str("identifierValue"), body.str("OTP"))
            mapOf("status" to "SUCCESS")
        }
        "POST /sdk/api/v1/consentwithauth/allow" -> {
            val user = user(exchange)
            val consent = consentOf(user, body.str("consentHandle"))
            checkCode(user.mobile, body.str("otp"))
            allow(user, consent, body.getAsJsonArray("accounts"))
        }
        "POST /sdk/api/v1/consent/allow" -> {
            val user = user(exchange)
            allow(user, consentOf(user, body.str("consentHandle")), body.getAsJsonArray("accounts"))
        }
        "POST /sdk/api/v1/consentwithauth/deny" -> {
            val user = user(exchange)
            val consent = consentOf(user, body.str("consentHandle"))
            checkCode(user.mobile, body.str("otp"))
            move(consent, "REJECTED", "PENDING")
        }
        "POST /sdk/api/v1/consent/deny" -> {
            val user = user(exchange)
            move(consentOf(user, body.str("consentHandle")), "REJECTED", "PENDING")
        }
        "POST /app/consent/update" -> {
            val user = user(exchange)
            val status = body.str("status")
            if (status !in listOf("ACTIVE", "PAUSED", "REVOKED")) refuse(400, "INVALID_STATUS", "A consent can't be set to $status")
            move(consentOf(user, body.str("consentHandleID")), status!!, "ACTIVE", "PAUSED")
        }
        else -> refuse(404, "NOT_FOUND", "No such endpoint")
    }

    private fun refuse(status: Int, code: String, message: String): Nothing = throw Refusal(status, code, message)

    private fun failure(code: String, description: String) =
        mapOf("status" to "FAILURE", "error" to mapOf("code" to code, "description" to description))

    private fun client(exchange: HttpExchange) {
        if (listOf("organisationId", "client_id", "client_secret", "appIdentifier").any { exchange.requestHeaders.getFirst(it).isNullOrEmpty() })
            refuse(401, "UNAUTHORIZED", "Client headers are missing")
    }

    private fun user(exchange: HttpExchange): User =
        sessions[exchange.requestHeaders.getFirst("sessionId")]?.let { users[it] } ?: refuse(401, "UNAUTHORIZED", "Unknown session")

    private fun send(to: String): String = String.format("%06d", random.nextInt(1_000_000)).also { outbox[to] = it }

    private fun session(mobile: String): String = UUID.randomUUID().toString().also { sessions[it] = mobile }

    private fun startSignUp(exchange: HttpExchange, body: JsonObject, vua: String?): Any {
        client(exchange)
        val mobile = body.str("phone_number") ?: refuse(400, "INVALID_MOBILE", "A mobile number is needed")
        if (body.get("terms_and_conditions")?.asBoolean != true) refuse(400, "TERMS_NOT_ACCEPTED", "The terms must be accepted")
        if (mobile in users) refuse(409, "USER_EXISTS", "A user has this number already")
        if (vua != null && users.values.any { it.vua == vua }) refuse(409, "VUA_TAKEN", "Another user holds this VUA")
        val reference = UUID.randomUUID().toString()
        signUps[reference] = Pending(send(mobile), mobile, body.str("name"), vua)
        return mapOf("status" to true, "otp_reference" to reference)
    }

    /** Takes the pending code that matches; a wrong or used code is refused. */
    private fun take(pending: HashMap<String, Pending>, reference: String?, mobile: String?, code: String?): Pending {
        val key = pending.entries.firstOrNull { (reference == null || it.key == reference) && it.value.mobile == mobile && it.value.code == code }?.key
        return pending.remove(key) ?: refuse(400, "INVALID_OTP", "The code is wrong or used")
    }

    private fun finishSignUp(pending: Pending): Any {
        if (pending.mobile in users) refuse(409, "USER_EXISTS", "A user has this number already")
        users[pending.mobile] = User(pending.name, pending.mobile, pending.vua)
        return mapOf("status" to true, "sessionId" to session(pending.mobile), "name" to pending.name)
    }

    private fun checkCode(to: String?, code: String?) {
        if (to == null || code == null || identifierOtps[to] != code) refuse(400, "INVALID_OTP", "The code is wrong or used")
        identifierOtps.remove(to)
    }

    /** The accounts the FIP holds for a mobile number among the identifiers; found ones are remembered. */
    private fun discover(user: User, identifiers: JsonArray?, fipId: String?): List<JsonObject> {
        val mobiles = identifiers.orEmpty().map { it.asJsonObject }.filter { it.str("type") == "MOBILE" }.map { it.str("value") }
        val found = heldAccounts.filter { it.str("fipId") == fipId && it.str("mobile") in mobiles }
            .map { held -> JsonObject().also { account -> held.entrySet().filter { it.key != "mobile" }.forEach { account.add(it.key, it.value) } } }
        val known = discovered.getOrPut(user.mobile) { mutableListOf() }
        known.addAll(found.filter { account -> known.none { same(it, account) } })
        return found
    }

    private fun same(one: JsonObject, other: JsonObject) = one.str("fipId") == other.str("fipId") && one.str("accRefNumber") == other.str("accRefNumber")

    private fun accounts(byUser: Map<String, List<JsonObject>>, user: User) = mapOf("status" to "SUCCESS", "accounts" to byUser[user.mobile].orEmpty())

    private fun triggerLink(user: User, asked: List<JsonObject>): Any {
        val accounts = asked.map { account -> discovered[user.mobile].orEmpty().firstOrNull { same(it, account) }
            ?: refuse(400, "ACCOUNT_NOT_DISCOVERED", "The account ${account.str("accRefNumber")} was not discovered") }
        if (accounts.isEmpty()) refuse(400, "NO_ACCOUNTS", "No account was given")
        val reference = UUID.randomUUID().toString()
        links[reference] = LinkRequest(send(user.mobile), user.mobile, accounts)
        return mapOf("status" to "SUCCESS", "authSessionParameters" to mapOf("authType" to "OTP", "refNumber" to reference))
    }

    private fun consentOf(user: User, handle: String?): Consent =
        consents[handle]?.takeIf { it.seed.str("mobile") == user.mobile } ?: refuse(404, "CONSENT_NOT_FOUND", "No consent has the handle $handle")

    private fun move(consent: Consent, status: String, vararg from: String): Any {
        if (consent.status !in from) refuse(400, "INVALID_STATE", "The consent is ${consent.status}")
        consent.status = status
        return mapOf("status" to "SUCCESS")
    }

    private fun allow(user: User, consent: Consent, accounts: JsonArray?): Any {
        val mine = linked[user.mobile].orEmpty()
        if (accounts.orEmpty().none() || accounts.orEmpty().any { account -> mine.none { same(it, account.asJsonObject) } })
            refuse(400, "ACCOUNT_NOT_LINKED", "A consent takes linked accounts only")
        return move(consent, "ACTIVE", "PENDING").also { consent.accounts = accounts!! }
    }

    private fun details(user: User, consent: Consent): Any {
        val seed = consent.seed
        return mapOf("consentHandle" to seed.str("consentHandle"), "purpose" to mapOf("text" to seed.str("purpose")),
            "dataConsumer" to mapOf("id" to seed.str("fiuId")), "customer" to mapOf("id" to (user.vua ?: user.mobile)),
            "fIDataRange" to mapOf("from" to seed.str("from"), "to" to seed.str("to")), "dataLife" to seed.get("dataLife"),
            "frequency" to seed.get("frequency"), "fiTypes" to seed.get("fiTypes"), "consentTypes" to seed.get("consentTypes"),
            "fetchType" to seed.str("fetchType"), "consentMode" to seed.str("consentMode"), "dataFilter" to JsonArray(),
            "consentStart" to seed.str("consentStart"), "consentExpiry" to seed.str("consentExpiry"))
    }

    private fun dashboard(user: User): Any {
        val fipNames = fips.associate { it.str("fipID") to it.str("fipName") }
        val linkedAccounts = linked[user.mobile].orEmpty()
        fun bank(account: JsonObject, status: String) = mapOf("fipId" to account.str("fipId"), "fipName" to fipNames[account.str("fipId")],
            "fiType" to account.str("fiType"), "accountType" to account.str("accType"), "accountRefNumber" to account.str("accRefNumber"),
            "linkRefNumber" to account.str("linkRefNumber"), "maskedAccountNumber" to account.str("maskedAccNumber"), "status" to status)
        val mine = consents.values.filter { it.seed.str("mobile") == user.mobile }
        fun listed(status: String) = mine.filter { it.status == status }.map { consentData(it) }
        return mapOf("status" to "SUCCESS",
            "linkedBankAccounts" to linkedAccounts.map { bank(it, "LINKED") },
            "unlinkedBankAccounts" to discovered[user.mobile].orEmpty().filter { account -> linkedAccounts.none { same(it, account) } }.map { bank(it, "DISCOVERED") },
            "consents" to mapOf("pendingConsentsList" to listed("PENDING"), "activeConsentsList" to listed("ACTIVE"),
                "pausedConsentsList" to listed("PAUSED"), "rejectedConsentsList" to listed("REJECTED"),
                "revokedConsentsList" to listed("REVOKED"), "inactiveConsentsList" to listed("INACTIVE")))
    }

    private fun consentData(consent: Consent): Any {
        val seed = consent.seed
        return mapOf("consentId" to seed.str("consentHandle"), "fiuId" to seed.str("fiuId"), "fiuName" to seed.str("fiuName"),
            "purposeText" to seed.str("purpose"), "status" to consent.status, "consentStatus" to consent.status,
            "dataRangeFromDate" to seed.str("from"), "dataRangeToDate" to seed.str("to"),
            "frequencyUnit" to seed.getAsJsonObject("frequency").str("unit"), "frequencyValue" to seed.getAsJsonObject("frequency").get("value"),
            "data_life_unit" to seed.getAsJsonObject("dataLife").str("unit"), "dataLifeValue" to seed.getAsJsonObject("dataLife").get("value"),
            "fetchType" to seed.str("fetchType"), "consentTypes" to seed.getAsJsonArray("consentTypes").joinToString(",") { it.asString },
            "startTime" to seed.str("consentStart"), "expireTime" to seed.str("consentExpiry"),
            "linkedAccounts" to consent.accounts.size(), "isRequest" to (consent.status == "PENDING"))
    }

    companion object {
        /** Starts the stand-in on a free port of 127.0.0.1, fresh from the seed file. */
        fun start(seedFile: File = File("stubs/seed.json")): StandInBackEnd {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val backEnd = StandInBackEnd(server, JsonParser.parseString(seedFile.readText()).asJsonObject)
            server.createContext("/") { backEnd.handle(it) }
            server.start()
            return backEnd
        }

        private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

        private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()
    }
}
