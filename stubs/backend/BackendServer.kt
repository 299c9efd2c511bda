// Stands in for the app's three REST services, which can't be reached from here: the api service
// (APIService and ApiV2, served under /api/v2/), the accounts service (AccountsApi, under
// /accounts/) and the release service (ReleaseApi, under /release/). One HTTP server on loopback
// with in-memory state; every answer is computed from the requests so far. NetworkModule talks to
// it when the system property meltenor.backend holds [BackendServer.url].
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID

class BackendServer {

    /** A refused request: HTTP status and the error code the app's error enums know. */
    class ApiError(val status: Int, val code: String) : Exception(code)

    class Part(val name: String, val filename: String?, val contentType: String?, val data: ByteArray)

    /** One request as the handlers see it. */
    class Call(val exchange: HttpExchange, val params: List<String>, val query: Map<String, String>, val body: ByteArray) {
        lateinit var user: User
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    }

    class Reply(val status: Int, val body: Any?, val contentType: String = "application/json")

    class User(val email: String, val referralCode: String) {
        val info = linkedMapOf<String, String?>()
        val refundMethods = mutableListOf<MutableMap<String, Any?>>()
        /** The bodies of the refund-method requests as received, newest last. */
        val refundRequests = mutableListOf<Map<String, String>>()
        val travelDocuments = mutableListOf<MutableMap<String, Any?>>()
        val promoCodes = mutableListOf<Promo>()
        val notifications = mutableListOf<MutableMap<String, Any?>>()
        val trips = mutableListOf<Trip>()
        var survey: Map<String, Any?>? = null
        var kycId: String? = null
        /** The verification access token issued last. */
        var kycToken: String? = null
        var deletionRequested = false
    }

    class Trip(val id: String, val fields: MutableMap<String, String?>) {
        var archived = false
        val purchases = mutableListOf<Purchase>()
        val pending = mutableListOf<Map<String, Any?>>()
        /** Uploads the service's reviewers turned down (id, status, refusal_reason, created, files). */
        val refused = mutableListOf<Map<String, Any?>>()
        val forms = mutableListOf<Form>()
    }

    class Purchase(val id: String, val country: String, val amount: Double, val files: List<String>, val created: String) {
        val actions = mutableListOf<MutableMap<String, Any?>>()
        var formId: String? = null
    }

    class Form(val id: String, val country: String, val purchases: List<Purchase>, val requested: String, val pdf: String) {
        var status = "pending_validation"
        var stamp: List<String> = emptyList()
    }

    class Promo(
        val id: String, val name: String, val amount: Double?, val percentage: Double?, val minAmount: Double,
        val firstTripOnly: Boolean, val expiry: String,
    ) {
        var status = "available"
        var tripId: String? = null
        var usedOn: String? = null
    }

    /** A promo code anyone may add. */
    class Offer(val amount: Double?, val percentage: Double?, val minAmount: Double, val firstTripOnly: Boolean, val expiry: LocalDate)

    class Referral(val referrer: String, val referred: String, val invited: String) {
        var claimedWith: String? = null
    }

    private class Session(val email: String, val expires: Long)

    private class Route(val method: String, pattern: String, val handler: (Call) -> Reply) {
        val regex = Regex("^" + pattern.replace(Regex("\\{\\w+}"), "([^/]+)") + "$")
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val random = SecureRandom()
    private var server: HttpServer? = null

    val users = linkedMapOf<String, User>()
    private val codes = mutableMapOf<String, Pair<String, Int>>()
    private val accessTokens = mutableMapOf<String, Session>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val files = mutableMapOf<String, Pair<String, ByteArray>>()
    val referrals = mutableListOf<Referral>()
    val offers = mutableMapOf(
        "WELCOME5" to Offer(5.0, null, 0.0, true, LocalDate.now().plusYears(1)),
        "BONUS10" to Offer(null, 10.0, 100.0, false, LocalDate.now().plusYears(1)),
    )

    /** The newest published Android build, as ReleaseApi reports it; tests may publish another. */
    var release: Map<String, Any?> = mapOf(
        "version" to "2.17.2", "build" to 308, "download_url" to "https://release.service.example/android/2.17.2.apk",
        "published_at" to now(),
    )

    /** Exit points: id, type, country, label, IATA code, city, latitude, longitude, tags. */
    val exitPoints = listOf(
        listOf("cdg", "airport", "FR", "Paris Charles de Gaulle", "CDG", "Paris", "49.0097", "2.5479", "roissy"),
        listOf("ory", "airport", "FR", "Paris Orly", "ORY", "Paris", "48.7262", "2.3652", "orly"),
        listOf("nce", "airport", "FR", "Nice Côte d'Azur", "NCE", "Nice", "43.6584", "7.2159", "riviera"),
        listOf("gdn", "station", "FR", "Paris Gare du Nord", null, "Paris", "48.8809", "2.3553", "eurostar"),
        listOf("cqf", "port_of_entry", "FR", "Calais Port", null, "Calais", "50.9659", "1.8625", "ferry,dover"),
        listOf("bru", "airport", "BE", "Brussels Airport", "BRU", "Brussels", "50.9010", "4.4856", "zaventem"),
        listOf("bmi", "station", "BE", "Brussels Midi", null, "Brussels", "50.8357", "4.3360", "eurostar,zuid"),
        listOf("mad", "airport", "ES", "Madrid Barajas", "MAD", "Madrid", "40.4983", "-3.5676", "barajas"),
        listOf("bcn", "airport", "ES", "Barcelona El Prat", "BCN", "Barcelona", "41.2974", "2.0833", "el prat"),
        listOf("ams", "airport", "NL", "Amsterdam Schiphol", "AMS", "Amsterdam", "52.3105", "4.7683", "schiphol"),
        listOf("irn", "bus", "FR", "Irun Bus Station", null, "Hendaye", "43.3390", "-1.7890", "border"),
    )

    val port: Int get() = server!!.address.port

    /** The base NetworkModule takes through the system property meltenor.backend. */
    val url: String get() = "http://127.0.0.1:$port/"

    /** The code last mailed to [email] by the e-mail sign-in, as the user would read it. */
    fun emailCode(email: String): String? = synchronized(this) { codes[email.lowercase()]?.first }

    fun start(port: Int = 0): BackendServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> synchronized(this@BackendServer) { handle(exchange) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private val routes = listOf(
        Route("POST", "/accounts/email/send", ::sendEmail),
        Route("POST", "/accounts/oauth/email", ::verifyEmail),
        Route("POST", "/accounts/oauth/google") { signInWithToken(it, "ERROR_GOOGLE_VERIFICATION_FAILED") },
        Route("POST", "/accounts/oauth/apple") { signInWithToken(it, "ERROR_APPLE_VERIFICATION_FAILED") },
        Route("POST", "/accounts/oauth/token", ::refresh),
        Route("GET", "/release/android/latest") { Reply(200, release) },
        Route("GET", "/files/{id}") { files[it.params[0]]?.let { (type, data) -> Reply(200, data, type) } ?: throw ApiError(404, "ERROR_DEFAULT") },
        Route("POST", "/api/v2/me/ca-survey") { it.user.survey = body(it); Reply(204, null) },
        Route("GET", "/api/v2/me") { Reply(200, mapOf("data" to profile(it.user))) },
        Route("PATCH", "/api/v2/me/info", ::updateProfile),
        Route("DELETE", "/api/v2/me/deletion-request", ::requestDeletion),
        Route("PUT", "/api/v2/me/refund-methods/{type}", ::putRefundMethod),
        Route("POST", "/api/v2/me/refund-methods/{id}/default") { makeDefault(it.user, refundMethod(it)); Reply(204, null) },
        Route("DELETE", "/api/v2/me/refund-methods/{id}", ::deleteRefundMethod),
        Route("POST", "/api/v2/me/travel-documents", ::addTravelDocument),
        Route("DELETE", "/api/v2/me/travel-documents/{id}") { call ->
            if (!call.user.travelDocuments.removeIf { it["id"] == call.params[0] }) throw ApiError(404, "ERROR_DEFAULT")
            Reply(204, null)
        },
        Route("GET", "/api/v2/me/referral") { Reply(200, mapOf("data" to referral(it.user))) },
        Route("POST", "/api/v2/me/referral/claim", ::claimReferral),
        Route("GET", "/api/v2/me/promo-codes") { Reply(200, promoCodes(it.user)) },
        Route("POST", "/api/v2/me/promo-codes", ::addPromoCode),
        Route("PATCH", "/api/v2/trip/{tripId}/promo-code/{id}/activate") { setPromoCode(it, true) },
        Route("PATCH", "/api/v2/trip/{tripId}/promo-code/{id}/deactivate") { setPromoCode(it, false) },
        Route("GET", "/api/v2/activity") { Reply(200, activity(it.user)) },
        Route("GET", "/api/v2/me/notifications") { Reply(200, mapOf("data" to it.user.notifications)) },
        Route("POST", "/api/v2/me/notifications/all/read") { call ->
            call.user.notifications.forEach { it["status"] = "read" }
            Reply(200, mapOf("data" to call.user.notifications))
        },
        Route("POST", "/api/v2/me/notifications/{id}/read") { call ->
            val notification = call.user.notifications.find { it["id"] == call.params[0] } ?: throw ApiError(404, "ERROR_DEFAULT")
            notification["status"] = "read"
            Reply(204, null)
        },
        Route("GET", "/api/v2/exit-points", ::findExitPoints),
        Route("GET", "/api/v2/trips") { call -> Reply(200, mapOf("data" to call.user.trips.map { tripJson(call.user, it) }, "link" to null)) },
        Route("POST", "/api/v2/trips", ::createTrip),
        Route("GET", "/api/v2/trips/{id}") { tripReply(it.user, trip(it)) },
        Route("PATCH", "/api/v2/trips/{id}", ::editTrip),
        Route("DELETE", "/api/v2/trips/{id}", ::deleteTrip),
        Route("POST", "/api/v2/trips/{id}/archive", ::archiveTrip),
        Route("POST", "/api/v2/trips/{id}/taxfreeforms/check") { Reply(200, mapOf("data" to formCheck(it.user, trip(it)))) },
        Route("POST", "/api/v2/trips/{id}/taxfreeforms/export", ::exportForms),
        Route("POST", "/api/v2/trips/{id}/taxfreeforms/{formId}/stamped", ::stampForm),
        Route("POST", "/api/v2/trips/{id}/purchases", ::addPurchase),
        Route("POST", "/api/v2/trips/{id}/purchases/{purchaseId}", ::answerPurchaseActions),
        Route("DELETE", "/api/v2/trips/{id}/purchases/{purchaseId}", ::deletePurchase),
        Route("GET", "/api/v2/kyc/web") { call ->
            if (call.query["email"]?.lowercase() != call.user.email) throw ApiError(400, "ERROR_INVALID_USER_EMAIL")
            Reply(200, kyc(call.user, null))
        },
        Route("GET", "/api/v2/kyc/{id}/token") { call ->
            if (call.params[0] != call.user.kycId) throw ApiError(404, "ERROR_KYC_ERROR")
            Reply(200, kyc(call.user, token().also { call.user.kycToken = it }))
        },
    )

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath
            val (route, match) = routes.firstNotNullOfOrNull { r ->
                r.regex.find(path)?.takeIf { r.method == exchange.requestMethod }?.let { r to it }
            } ?: throw ApiError(404, "ERROR_DEFAULT")
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
                .associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=")) }
            val call = Call(exchange, match.groupValues.drop(1).map(::decode), query, exchange.requestBody.readBytes())
            if (path.startsWith("/api/")) call.user = authenticate(call)
            route.handler(call)
        } catch (e: ApiError) {
            Reply(e.status, mapOf("error" to mapOf("code" to e.code, "message" to e.code.lowercase().replace('_', ' '), "trace_id" to UUID.randomUUID().toString())))
        } catch (e: Exception) {
            Reply(400, mapOf("error" to mapOf("code" to "ERROR_DEFAULT", "message" to e.toString(), "trace_id" to UUID.randomUUID().toString())))
        }
        val bytes = when (val body = reply.body) {
            null -> null
            is ByteArray -> body
            else -> json.toJson(body).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun authenticate(call: Call): User {
        val session = call.header("Authorization")?.removePrefix("Bearer ")?.let { accessTokens[it] }
        if (session == null || session.expires < System.currentTimeMillis()) throw ApiError(401, "ERROR_UNAUTHORIZED")
        return users.getValue(session.email)
    }

    // region Accounts

    private fun sendEmail(call: Call): Reply {
        val email = body(call)["email"].toString().trim().lowercase()
        if (!EMAIL.matches(email)) throw ApiError(400, "ERROR_INVALID_USER_EMAIL")
        codes[email] = "%06d".format(random.nextInt(1_000_000)) to 0
        return Reply(204, null)
    }

    private fun verifyEmail(call: Call): Reply {
        val request = body(call)
        val email = request["email"].toString().trim().lowercase()
        val (code, attempts) = codes[email] ?: throw ApiError(400, "ERROR_EMAIL_VERIFICATION_FAILED")
        if (request["code"] != code) {
            if (attempts + 1 >= MAX_ATTEMPTS) codes.remove(email) else codes[email] = code to attempts + 1
            throw ApiError(if (attempts + 1 >= MAX_ATTEMPTS) 429 else 400,
                if (attempts + 1 >= MAX_ATTEMPTS) "ERROR_MAX_NUMBER_OF_ATTEMPTS_EXCEEDED" else "ERROR_EMAIL_VERIFICATION_FAILED")
        }
        codes.remove(email)
        return signIn(email)
    }

    /** Google ID tokens and Apple identity tokens are JWTs; their "email" claim names the user. */
    private fun signInWithToken(call: Call, error: String): Reply {
        val claims = runCatching {
            json.fromJson(String(Base64.getUrlDecoder().decode(body(call)["code"].toString().split(".")[1]))) as Map<*, *>
        }.getOrNull() ?: throw ApiError(400, error)
        val email = (claims["email"] ?: call.query["email"])?.toString()?.lowercase()
        if (email == null || !EMAIL.matches(email)) throw ApiError(400, error)
        return signIn(email)
    }

    private fun refresh(call: Call): Reply {
        val form = String(call.body).split("&").associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=")) }
        if (form["grant_type"] != "refresh_token") throw ApiError(400, "ERROR_DEFAULT")
        // A refresh token is spent once; access tokens issued before run until they expire, so calls already on their
        // way when the app refreshes at its start are still answered.
        val email = refreshTokens.remove(form["refresh_token"]) ?: throw ApiError(401, "ERROR_UNAUTHORIZED")
        return Reply(200, tokens(email, false))
    }

    private fun signIn(email: String): Reply {
        val newUser = email !in users
        if (newUser) users[email] = User(email, token().filter { it.isLetterOrDigit() }.take(8).uppercase())
        return Reply(200, tokens(email, newUser))
    }

    private fun tokens(email: String, newUser: Boolean): Map<String, Any?> {
        val access = token()
        val refresh = token()
        accessTokens[access] = Session(email, System.currentTimeMillis() + TOKEN_SECONDS * 1000L)
        refreshTokens[refresh] = email
        return mapOf(
            "access_token" to access, "expires_in" to TOKEN_SECONDS, "token_type" to "Bearer", "refresh_token" to refresh,
            "scope" to null, "new_user" to newUser, "email" to email,
        )
    }

    // endregion

    // region Profile

    private fun profileInfo(user: User): Map<String, Any?> {
        val info = user.info
        fun text(key: String) = info[key].orEmpty()
        val complete = REQUIRED_INFO.all { !info[it].isNullOrBlank() }
        return mapOf(
            "status" to if (complete) "complete" else "incomplete",
            "first_name" to text("first_name"), "last_name" to text("last_name"),
            "display_name" to listOf(text("first_name"), text("last_name")).filter { it.isNotEmpty() }.joinToString(" ").ifEmpty { null },
            "date_of_birth" to info["date_of_birth"], "nationality" to info["nationality"],
            "address" to mapOf(
                "street_1" to text("address_street_1"), "street_2" to text("address_street_2"),
                "postal_code" to text("address_postal_code"), "city" to text("address_city"), "country" to text("address_country"),
            ),
            "phone" to mapOf("country_code" to text("phone_country"), "number" to text("phone_number")),
        )
    }

    /**
     * Each inner list names documents of which one is needed, by the types the required-documents screen has cards
     * for; the user's own types strike a list out (a residence permit, consular card or other document, the types
     * that the proof-of-residence card offers, is a residence_proof).
     */
    private fun missingDocuments(user: User) = DOCUMENT_GROUPS.filter { group ->
        user.travelDocuments.none { (if (it["type"] in RESIDENCE_PROOFS) "residence_proof" else it["type"]) in group }
    }

    private fun documentsStatus(user: User) = when {
        missingDocuments(user).isNotEmpty() -> "missing"
        user.travelDocuments.any { it["status"] == "pending" } -> "pending"
        else -> "verified"
    }

    private fun profile(user: User): Map<String, Any?> {
        val info = profileInfo(user)
        val complete = info["status"] == "complete" && missingDocuments(user).isEmpty() && user.refundMethods.isNotEmpty()
        return mapOf(
            "email" to user.email, "display_name" to info["display_name"], "profile_status" to if (complete) "complete" else "incomplete",
            "travel_documents_status" to documentsStatus(user), "travel_documents_missing" to missingDocuments(user),
            "info" to info, "travel_documents" to user.travelDocuments, "refund_methods" to user.refundMethods,
        )
    }

    private fun updateProfile(call: Call): Reply {
        val update = body(call).mapValues { it.value?.toString()?.trim() }
        fun check(key: String, code: String, valid: (String) -> Boolean) {
            update[key]?.let { if (!valid(it)) throw ApiError(400, code) }
        }
        check("first_name", "ERROR_FIRSTNAME_TOO_LONG") { it.length <= 50 }
        check("last_name", "ERROR_LASTNAME_TOO_LONG") { it.length <= 50 }
        check("date_of_birth", "ERROR_INVALID_DATE_OF_BIRTH") { date(it)?.isBefore(LocalDate.now()) == true }
        check("nationality", "ERROR_INVALID_COUNTRY_NATIONALITY", COUNTRY::matches)
        check("address_street_1", "ERROR_ADDRESS_STREET_1_TOO_LONG") { it.length <= 100 }
        check("address_street_2", "ERROR_ADDRESS_STREET_2_TOO_LONG") { it.length <= 100 }
        check("address_postal_code", "ERROR_ADDRESS_POSTAL_CODE_TOO_LONG") { it.length <= 20 }
        check("address_city", "ERROR_ADDRESS_CITY_TOO_LONG") { it.length <= 100 }
        check("address_country", "ERROR_INVALID_ADDRESS_COUNTRY", COUNTRY::matches)
        // Tax-free shopping is for visitors: the home address must lie outside the EU.
        check("address_country", "ERROR_ADDRESS_COUNTRY_IS_EU_MEMBER_STATE") { it !in EU }
        check("phone_country", "ERROR_INVALID_PHONE_COUNTRY", COUNTRY::matches)
        check("phone_number", "ERROR_PHONE_NUMBER_TOO_LONG") { it.length <= 20 }
        if (call.user.trips.any { it.forms.isNotEmpty() } && listOf("first_name", "last_name", "date_of_birth").any { it in update }) {
            throw ApiError(403, "ERROR_PROFILE_PATCH_FORBIDDEN")
        }
        call.user.info.putAll(update)
        return Reply(200, mapOf("data" to profileInfo(call.user)))
    }

    private fun requestDeletion(call: Call): Reply {
        if (call.query["email"]?.trim()?.lowercase() != call.user.email) throw ApiError(400, "ERROR_INVALID_USER_EMAIL")
        call.user.deletionRequested = true
        return Reply(204, null)
    }

    private fun kyc(user: User, accessToken: String?): Map<String, Any?> {
        val id = user.kycId ?: token().take(12).also { user.kycId = it }
        return mapOf("data" to mapOf("ident" to mapOf("id" to id, "access_token" to accessToken, "url" to "${url}kyc/$id")))
    }

    // endregion

    // region Refund methods and travel documents

    private fun putRefundMethod(call: Call): Reply {
        val request = body(call).mapValues { it.value?.toString()?.trim().orEmpty() }.also { call.user.refundRequests += it }
        fun need(key: String, code: String, max: Int = 100, tooLong: String? = null): String {
            val value = request[key].orEmpty()
            if (value.isEmpty()) throw ApiError(400, code)
            if (tooLong != null && value.length > max) throw ApiError(400, tooLong)
            return value
        }
        val type = call.params[0]
        val identifier = when (type) {
            "alipay" -> need("handle", "ERROR_ALIPAY_HANDLE_MISSING", tooLong = "ERROR_ALIPAY_HANDLE_TOO_LONG").also {
                if (request["real_name"].orEmpty().length > 100) throw ApiError(400, "ERROR_ALIPAY_REAL_NAME_TOO_LONG")
            }
            "paypal" -> need("handle", "ERROR_PAYPAL_HANDLE_MISSING", tooLong = "ERROR_PAYPAL_HANDLE_TOO_LONG")
            "unionpay" -> {
                need("name", "ERROR_UNIONPAY_ACCOUNT_HOLDER_NAME_MISSING", tooLong = "ERROR_UNIONPAY_ACCOUNT_HOLDER_NAME_TOO_LONG")
                val number = need("card_number", "ERROR_UNIONPAY_ACCOUNT_NUMBER_MISSING", 19, "ERROR_UNIONPAY_ACCOUNT_NUMBER_TOO_LONG")
                if (!Regex("\\d{16,19}").matches(number)) throw ApiError(400, "ERROR_UNIONPAY_ACCOUNT_INVALID_NUMBER")
                "**** " + number.takeLast(4)
            }
            "bank" -> {
                need("name", "ERROR_BANK_ACCOUNT_HOLDER_NAME_MISSING", tooLong = "ERROR_BANK_ACCOUNT_HOLDER_NAME_TOO_LONG")
                val country = need("country", "ERROR_BANK_ACCOUNT_COUNTRY_MISSING").uppercase()
                if (!COUNTRY.matches(country)) throw ApiError(400, "ERROR_BANK_ACCOUNT_INVALID_COUNTRY")
                val number = need("number", "ERROR_BANK_ACCOUNT_NUMBER_MISSING").replace(" ", "").uppercase()
                if (number.take(2).all { it.isLetter() } && !ibanValid(number)) throw ApiError(400, "ERROR_BANK_ACCOUNT_INVALID_IBAN_NUMBER")
                if (request["bicswift"].orEmpty().length > 11) throw ApiError(400, "ERROR_BANK_ACCOUNT_BICSWIFT_TOO_LONG")
                "**** " + number.takeLast(4)
            }
            else -> throw ApiError(404, "ERROR_DEFAULT")
        }
        val methods = call.user.refundMethods
        val existing = methods.find { it["type"] == type && it["identifier"] == identifier }
        if (existing == null && methods.size >= MAX_REFUND_METHODS) throw ApiError(400, "ERROR_MAX_NUMBER_OF_REFUND_METHOD_EXCEEDED")
        val method = existing ?: mutableMapOf<String, Any?>("id" to token().take(12), "type" to type, "identifier" to identifier, "status" to "valid", "default" to false)
            .also { methods += it }
        if (request["default"] == "true" || methods.size == 1) makeDefault(call.user, method)
        return Reply(200, mapOf("data" to methods))
    }

    private fun refundMethod(call: Call) = call.user.refundMethods.find { it["id"] == call.params[0] } ?: throw ApiError(404, "ERROR_DEFAULT")

    private fun makeDefault(user: User, method: Map<String, Any?>) = user.refundMethods.forEach { it["default"] = it === method }

    private fun deleteRefundMethod(call: Call): Reply {
        val method = refundMethod(call)
        call.user.refundMethods.remove(method)
        if (method["default"] == true) call.user.refundMethods.firstOrNull()?.let { makeDefault(call.user, it) }
        return Reply(204, null)
    }

    private fun addTravelDocument(call: Call): Reply {
        val parts = multipart(call)
        fun field(name: String) = parts.find { it.name == name && it.filename == null }?.let { String(it.data).trim() }
        val type = field("document_type")
        if (type !in DOCUMENT_TYPES) throw ApiError(400, "ERROR_TRAVEL_DOCUMENT_TYPE_INVALID")
        val number = field("document_number")
        if ((number?.length ?: 0) > 30) throw ApiError(400, "ERROR_TRAVEL_DOCUMENT_NUMBER_TOO_LONG")
        val expiry = field("expires_on")
        if (expiry != null && date(expiry)?.isAfter(LocalDate.now()) != true) throw ApiError(400, "ERROR_INVALID_TRAVEL_DOCUMENT_EXPIRY_DATE")
        if (field("issuing_country")?.let(COUNTRY::matches) == false) throw ApiError(400, "ERROR_INVALID_TRAVEL_DOCUMENT_ISSUING_COUNTRY")
        storeFiles(parts, "ERROR_NO_FILE_PROVIDED")
        call.user.travelDocuments += mutableMapOf(
            "id" to token().take(12), "type" to type, "status" to "pending", "identifier" to number, "date_of_expiry" to expiry,
        )
        return Reply(200, mapOf(
            "data" to call.user.travelDocuments, "travel_documents_status" to documentsStatus(call.user),
            "travel_documents_missing" to missingDocuments(call.user),
        ))
    }

    /**
     * Keeps the uploaded files (document_file_01, …) and gives their ids, which end in the file's extension (the
     * app names its parts file01, …, so the type gives it: .pdf, .jpeg); refuses none or too many.
     */
    private fun storeFiles(parts: List<Part>, none: String): List<String> {
        val uploads = parts.filter { it.filename != null }
        if (uploads.isEmpty()) throw ApiError(400, none)
        if (uploads.size > MAX_FILES) throw ApiError(400, "ERROR_MAX_NUMBER_OF_FILES_EXCEEDED")
        if (uploads.any { it.data.size > MAX_FILE_BYTES }) throw ApiError(400, "ERROR_FILE_TOO_BIG")
        val types = uploads.map { it.contentType ?: "application/octet-stream" }
        if (types.any { !it.startsWith("image/") && it != "application/pdf" }) throw ApiError(400, "ERROR_INVALID_IMAGE_MIME_TYPE")
        return uploads.mapIndexed { i, part ->
            val extension = part.filename!!.substringAfterLast('.', "").ifEmpty { types[i].substringAfter('/') }
            (token().take(16) + "." + extension).also { files[it] = types[i] to part.data }
        }
    }

    // endregion

    // region Referral and promo codes

    private fun referralStatus(referral: Referral) = when {
        referral.claimedWith != null -> "pending_payment"
        users[referral.referred]?.trips?.any { it.forms.isNotEmpty() } == true -> "referred"
        else -> "invited"
    }

    private fun referral(user: User): Map<String, Any?> {
        val own = referrals.filter { it.referrer == user.email }
        val rows = own.map { r ->
            mapOf(
                "email" to r.referred, "amount" to REFERRAL_REWARD, "currency" to "EUR", "status" to referralStatus(r),
                "invited" to r.invited,
                "referred" to users[r.referred]?.trips?.flatMap { it.forms }?.minOfOrNull { it.requested },
                "paid" to null, "refund_method_type" to r.claimedWith,
            )
        }
        fun sum(vararg statuses: String) = rows.filter { it["status"] in statuses }.sumOf { REFERRAL_REWARD }
        return mapOf(
            "referral_code" to user.referralCode, "target" to "${url}referral/${user.referralCode}",
            "reward" to mapOf("amount" to REFERRAL_REWARD, "amount_referred" to REFERRED_REWARD, "currency" to "EUR"),
            "total" to mapOf("earned_amount" to 0.0, "pending_amount" to sum("invited", "pending_payment"),
                "unclaimed_amount" to sum("referred"), "currency" to "EUR"),
            "pending_referrals" to rows.filter { it["status"] == "invited" },
            "referred" to rows.filter { it["status"] != "invited" },
        )
    }

    private fun claimReferral(call: Call): Reply {
        val method = call.user.refundMethods.find { it["id"] == body(call)["refund_method_id"] }
            ?: throw ApiError(400, "ERROR_REFERRAL_CLAIM_MISSING_REFUND_METHOD")
        val claimable = referrals.filter { it.referrer == call.user.email && referralStatus(it) == "referred" }
        if (claimable.isEmpty()) throw ApiError(400, "ERROR_INVALID_REFERRAL_CLAIM")
        claimable.forEach { it.claimedWith = method["type"].toString() }
        return Reply(200, mapOf("data" to referral(call.user)))
    }

    private fun promoJson(promo: Promo): Map<String, Any?> {
        val expired = promo.status == "available" && LocalDate.parse(promo.expiry).isBefore(LocalDate.now())
        return mapOf(
            "id" to promo.id, "name" to promo.name,
            "label" to (promo.amount?.let { "+%.2f EUR on your refund".format(it) } ?: "+%.0f%% on your refund".format(promo.percentage)),
            "condition_label" to when {
                promo.minAmount > 0 -> "Purchases from %.2f EUR".format(promo.minAmount)
                promo.firstTripOnly -> "First trip only"
                else -> null
            },
            "date_of_expiry" to promo.expiry, "used_on" to promo.usedOn, "status" to if (expired) "expired" else promo.status,
            "currency" to "EUR", "amount" to promo.amount, "percentage" to promo.percentage,
        )
    }

    private fun promoCodes(user: User) = mapOf("data" to user.promoCodes.map(::promoJson))

    private fun addPromoCode(call: Call): Reply {
        val user = call.user
        val name = body(call)["promo_code"]?.toString()?.trim()?.uppercase().orEmpty()
        if (!Regex("[A-Z0-9]{3,20}").matches(name)) throw ApiError(400, "ERROR_INVALID_PROMO_CODE")
        if (user.promoCodes.any { it.name == name }) throw ApiError(400, "ERROR_PROMO_CODE_USED")
        val referrer = users.values.find { it.referralCode == name }
        val offer = offers[name] ?: referrer?.let { Offer(REFERRED_REWARD, null, 0.0, true, LocalDate.now().plusYears(1)) }
            ?: throw ApiError(404, "ERROR_PROMO_CODE_NOT_FOUND")
        if (referrer === user || (referrer != null && referrals.any { it.referred == user.email })) throw ApiError(400, "ERROR_PROMO_CODE_NOT_ELIGIBLE")
        if (offer.expiry.isBefore(LocalDate.now())) throw ApiError(400, "ERROR_PROMO_CODE_EXPIRED")
        if (offer.firstTripOnly && user.trips.any { it.forms.isNotEmpty() }) throw ApiError(400, "ERROR_PROMO_CODE_NOT_FIRST_TRIP")
        user.promoCodes += Promo(token().take(12), name, offer.amount, offer.percentage, offer.minAmount, offer.firstTripOnly, offer.expiry.toString())
        referrer?.let {
            referrals += Referral(it.email, user.email, today())
            notify(it, "A friend joined", "${user.email} signed up with your referral code.", "referral")
        }
        return Reply(200, promoCodes(user))
    }

    private fun setPromoCode(call: Call, activate: Boolean): Reply {
        val user = call.user
        val trip = user.trips.find { it.id == call.params[0] } ?: throw ApiError(404, "ERROR_TRIP_NOT_FOUND")
        val promo = user.promoCodes.find { it.id == call.params[1] } ?: throw ApiError(404, "ERROR_PROMO_CODE_NOT_FOUND")
        if (trip.archived || trip.forms.isNotEmpty()) throw ApiError(403, "ERROR_TRIP_LOCKED")
        if (activate) {
            if (promoJson(promo)["status"] == "expired") throw ApiError(400, "ERROR_PROMO_CODE_EXPIRED")
            if (promo.status == "used" || (promo.status == "activated" && promo.tripId != trip.id)) throw ApiError(400, "ERROR_PROMO_CODE_USED")
            if (trip.purchases.sumOf { it.amount } < promo.minAmount) throw ApiError(400, "ERROR_PROMO_CODE_TRIP_MIN_AMOUNT_NOT_REACHED")
            // One code per trip: the one in place goes back to the user.
            user.promoCodes.filter { it.tripId == trip.id }.forEach { it.status = "available"; it.tripId = null }
            promo.status = "activated"
            promo.tripId = trip.id
        } else if (promo.tripId == trip.id) {
            promo.status = "available"
            promo.tripId = null
        }
        return Reply(200, promoCodes(user))
    }

    // endregion

    // region Activity, notifications, exit points

    private fun notify(user: User, title: String, message: String, target: String?) {
        user.notifications.add(0, mutableMapOf(
            "id" to token().take(12), "title" to title, "message" to message, "status" to "unread", "created" to now(), "target" to target,
        ))
    }

    /** The trip under way, else the next one to start. */
    private fun currentTrip(user: User) = user.trips.filter { !it.archived && !date(it.fields["departure_date"])!!.isBefore(LocalDate.now()) }
        .minByOrNull { it.fields["arrival_date"]!! }

    private fun activity(user: User): Map<String, Any?> {
        val info = profileInfo(user)
        val cards = mutableListOf<Map<String, Any?>>()
        currentTrip(user)?.let { trip ->
            val total = totals(user, trip, trip.purchases)
            cards += mapOf(
                "type" to "CARD_TRIP_CURRENT", "target" to "api/v2/trips/${trip.id}", "background_icon" to null,
                "attributes" to mapOf(
                    "title_pre" to "Trip", "title" to "${trip.fields["arrival_country"]} → ${trip.fields["departure_country"]}",
                    "background_image_url" to null, "message" to "${trip.purchases.size} purchase(s)", "action" to null,
                    "trip_details" to mapOf(
                        "departure_date" to trip.fields["departure_date"], "departure_datetime" to "${trip.fields["departure_date"]}T12:00:00Z",
                        "departure_country" to trip.fields["departure_country"], "total_amount" to total["purchase_amount"],
                        "total_refund" to total["refund_amount"], "currency" to "EUR",
                    ),
                ),
            )
        }
        if (info["status"] != "complete") cards += card("CARD_PROFILE_INCOMPLETE", "Profile", "Complete your profile", "meltenor:user:profile")
        if (missingDocuments(user).isNotEmpty()) cards += card("CARD_TRAVEL_DOCUMENTS_MISSING", "Travel documents", "Add your passport", "meltenor:user:profile")
        if (user.refundMethods.isEmpty()) cards += card("CARD_REFUND_METHOD_MISSING", "Refund", "Add a refund method", "meltenor:user:profile")
        return mapOf(
            "meta" to mapOf(
                "user_intercom_hash" to sha256(user.email), "user_full_name" to info["display_name"], "user_first_name" to user.info["first_name"],
                "minimum_amount_serial_number" to SERIAL_NUMBER_MIN.toInt(), "minimum_amount_payment_proof" to PAYMENT_PROOF_MIN.toInt(),
                "force_web_kyc" to false,
            ),
            "data" to cards,
        )
    }

    private fun card(type: String, titlePre: String, title: String, target: String) = mapOf(
        "type" to type, "target" to target, "background_icon" to null,
        "attributes" to mapOf("title_pre" to titlePre, "title" to title, "background_image_url" to null, "message" to null, "action" to "Open", "trip_details" to null),
    )

    private fun findExitPoints(call: Call): Reply {
        val country = call.query["country"].orEmpty().uppercase()
        val type = call.query["type"].orEmpty()
        val terms = call.query["terms"].orEmpty().trim().lowercase()
        val found = exitPoints.filter { p ->
            (country.isEmpty() || p[2] == country) && (type.isEmpty() || p[1] == type) &&
                (terms.isEmpty() || listOf(p[3], p[4], p[5], p[8]).any { it?.lowercase()?.contains(terms) == true })
        }
        // The most frequent are the points the users' trips leave from most, three at most.
        val uses = users.values.flatMap { it.trips }.groupingBy { it.fields["exit_point_id"] }.eachCount()
        val frequent = if (call.query["most_frequent"] == "true") {
            found.filter { (uses[it[0]] ?: 0) > 0 }.sortedByDescending { uses[it[0]] }.take(3)
        } else emptyList()
        fun json(p: List<String?>) = mapOf(
            "id" to p[0], "type" to p[1], "country" to p[2], "label" to p[3], "iata_code" to p[4], "city" to p[5],
            "latitude" to p[6], "longitude" to p[7], "matching_tags" to p[8]!!.split(","),
        )
        return Reply(200, mapOf("data" to mapOf("frequent" to frequent.map(::json), "other" to (found - frequent.toSet()).map(::json))))
    }

    // endregion

    // region Trips, purchases, tax-free forms

    private fun trip(call: Call) = call.user.trips.find { it.id == call.params[0] } ?: throw ApiError(404, "ERROR_TRIP_NOT_FOUND")

    private fun tripReply(user: User, trip: Trip) = Reply(200, mapOf("data" to tripJson(user, trip)))

    private fun editable(trip: Trip) = trip.also { if (it.archived || it.forms.isNotEmpty()) throw ApiError(403, "ERROR_TRIP_LOCKED") }

    private fun validateTrip(fields: Map<String, String?>) {
        for (side in listOf("arrival", "departure")) {
            val upper = side.uppercase()
            val date = fields["${side}_date"]
            if (date.isNullOrBlank()) throw ApiError(400, "ERROR_TRIP_${upper}_DATE_MISSING")
            if (date(date) == null) throw ApiError(400, "ERROR_INVALID_TRIP_${upper}_DATE")
            val country = fields["${side}_country"]
            if (country.isNullOrBlank()) throw ApiError(400, "ERROR_TRIP_${upper}_COUNTRY_MISSING")
            if (!COUNTRY.matches(country)) throw ApiError(400, "ERROR_INVALID_TRIP_${upper}_COUNTRY")
            if (country !in EU) throw ApiError(400, "ERROR_TRIP_${upper}_COUNTRY_NOT_EU_MEMBER_STATE")
        }
        val departure = date(fields["departure_date"])!!
        if (date(fields["arrival_date"])!!.isAfter(departure)) throw ApiError(400, "ERROR_TRIP_ARRIVAL_DATE_LATER_THAN_TRIP_DEPARTURE_DATE")
        if (departure.isBefore(LocalDate.now())) throw ApiError(400, "ERROR_TRIP_DEPARTURE_DATE_IN_PAST")
    }

    private fun createTrip(call: Call): Reply {
        val fields = body(call).mapValues { it.value?.toString() }.toMutableMap()
        validateTrip(fields)
        val trip = Trip(token().take(12), fields)
        call.user.trips += trip
        notify(call.user, "Trip created", "Your trip to ${fields["arrival_country"]} is ready for purchases.", "api/v2/trips/${trip.id}")
        return tripReply(call.user, trip)
    }

    private fun editTrip(call: Call): Reply {
        val trip = editable(trip(call))
        val merged = trip.fields + body(call).mapValues { it.value?.toString() }
        validateTrip(merged)
        trip.fields.putAll(merged)
        return tripReply(call.user, trip)
    }

    private fun deleteTrip(call: Call): Reply {
        val trip = editable(trip(call))
        call.user.trips.remove(trip)
        call.user.promoCodes.filter { it.tripId == trip.id }.forEach { it.status = "available"; it.tripId = null }
        return Reply(204, null)
    }

    private fun archiveTrip(call: Call): Reply {
        val trip = trip(call)
        trip.archived = true
        call.user.promoCodes.filter { it.tripId == trip.id }.forEach { it.status = "used"; it.usedOn = today() }
        return Reply(204, null)
    }

    private fun tripStatus(trip: Trip) = when {
        trip.archived -> "archived"
        date(trip.fields["arrival_date"])!!.isAfter(LocalDate.now()) -> "upcoming"
        date(trip.fields["departure_date"])!!.isBefore(LocalDate.now()) -> "past"
        else -> "current"
    }

    /** VAT by country of purchase; the refund is the VAT less the service's share, plus the trip's promo code. */
    private fun totals(user: User, trip: Trip?, purchases: List<Purchase>): Map<String, Any?> {
        val amount = purchases.sumOf { it.amount }
        val vat = purchases.sumOf { it.amount * VAT.getOrDefault(it.country, 0.2) / (1 + VAT.getOrDefault(it.country, 0.2)) }
        val subRefund = vat * REFUND_SHARE
        val promo = trip?.let { user.promoCodes.find { p -> p.tripId == it.id } }
        val refund = subRefund * (1 + (promo?.percentage ?: 0.0) / 100) + (promo?.amount?.takeIf { purchases.isNotEmpty() } ?: 0.0)
        return mapOf(
            "purchase_amount" to round(amount), "refund_amount" to round(refund), "sub_refund_amount" to round(subRefund),
            "currency" to "EUR", "refund_rate" to if (amount > 0) round(subRefund / amount * 100) else 0.0, "vat_amount" to round(vat),
        )
    }

    private fun purchaseJson(user: User, purchase: Purchase): Map<String, Any?> {
        val status = when {
            purchase.formId != null -> "completed"
            purchase.actions.any { it["status"] == "pending" } -> "new"
            else -> "ready_for_analysis"
        }
        return mapOf(
            "id" to purchase.id, "invoice_number" to null, "status" to status, "created" to purchase.created,
            "shop" to mapOf("name" to "", "address" to "", "phone_number" to ""),
            "files" to purchase.files.map { mapOf("media_url" to "${url}files/$it", "media_url_thumb" to "${url}files/$it") },
            "products" to emptyList<Any>(), "total" to totals(user, null, listOf(purchase)), "actions_required" to purchase.actions,
        )
    }

    private fun formJson(user: User, trip: Trip, form: Form) = mapOf(
        "id" to form.id, "status" to form.status, "requested" to form.requested, "pdf_version" to "${url}files/${form.pdf}",
        "created" to form.requested, "customs_id" to null,
        "valid_until" to date(trip.fields["departure_date"])!!.plusDays(90).atStartOfDay().atOffset(ZoneOffset.UTC).format(DATE_TIME),
        "purchases" to form.purchases.map { purchaseJson(user, it) }, "total" to totals(user, null, form.purchases),
        "validated" to null, "rejected" to null, "refunded" to null,
    )

    private fun tripJson(user: User, trip: Trip): Map<String, Any?> {
        val open = trip.purchases.filter { it.formId == null }
        val locked = trip.archived || trip.forms.isNotEmpty()
        fun point(side: String) = mapOf(
            "date" to trip.fields["${side}_date"], "country" to trip.fields["${side}_country"],
            "exit_point_id" to trip.fields["exit_point_id"].takeIf { side == "departure" },
            "exit_point_other" to trip.fields["exit_point_other"].takeIf { side == "departure" },
            "exit_point_other_type" to trip.fields["exit_point_other_type"].takeIf { side == "departure" },
            "time_frame" to trip.fields["departure_time_frame"].takeIf { side == "departure" },
        )
        return mapOf(
            "id" to trip.id, "status" to tripStatus(trip), "block_invoice_upload" to locked, "block_promo_code_edit" to locked,
            "blocking_actions" to trip.purchases.any { p -> p.actions.any { it["status"] == "pending" } }, "locked" to locked,
            "arrival" to point("arrival"), "departure" to point("departure"), "total" to totals(user, trip, trip.purchases),
            "documents" to mapOf(
                "purchases" to open.groupBy { it.country }.mapValues { (_, list) -> list.map { purchaseJson(user, it) } },
                "pending" to trip.pending, "refused" to trip.refused,
                "taxfreeform" to trip.forms.groupBy { it.country }.mapValues { (_, list) -> list.map { formJson(user, trip, it) } },
            ),
            "promo_codes" to user.promoCodes.filter { it.tripId == trip.id }.map(::promoJson),
        )
    }

    /** A purchase with an amount; without one the upload waits among the pending documents. */
    private fun addPurchase(call: Call): Reply {
        val trip = editable(trip(call))
        val parts = multipart(call)
        fun field(name: String) = parts.find { it.name == name && it.filename == null }?.let { String(it.data).trim() }
        val country = field("country")?.uppercase()
        if (country.isNullOrEmpty()) throw ApiError(400, "ERROR_TRIP_PURCHASE_COUNTRY_MISSING")
        if (!COUNTRY.matches(country)) throw ApiError(400, "ERROR_INVALID_TRIP_PURCHASE_COUNTRY")
        if (country !in EU) throw ApiError(400, "ERROR_TRIP_PURCHASE_COUNTRY_NOT_AVAILABLE")
        val ids = storeFiles(parts, "ERROR_NO_FILE_PROVIDED")
        val amount = field("amount")?.replace(',', '.')?.toDoubleOrNull()
        if (amount == null) {
            trip.pending += mapOf("id" to token().take(12), "created" to now(),
                "files" to ids.map { mapOf("media_url" to "${url}files/$it", "media_url_thumb" to "${url}files/$it") })
        } else {
            val purchase = Purchase(token().take(12), country, amount, ids, now())
            val serialNumbers = field("serial_number")?.let { json.fromJson(it) as List<*> }.orEmpty()
            if (amount >= SERIAL_NUMBER_MIN && serialNumbers.isEmpty()) purchase.actions += action("serial_number")
            if (amount >= PAYMENT_PROOF_MIN) purchase.actions += action("receipt")
            trip.purchases += purchase
        }
        notify(call.user, "Purchase received", "Your purchase in $country was added to your trip.", "api/v2/trips/${trip.id}")
        return tripReply(call.user, trip)
    }

    private fun action(type: String) = mutableMapOf<String, Any?>("status" to "pending", "type" to type, "file" to null, "file_pdf" to null)

    /** The user's answer (action_type plus files, serial numbers or description) to a purchase's pending action. */
    private fun answerPurchaseActions(call: Call): Reply {
        val trip = editable(trip(call))
        val purchase = trip.purchases.find { it.id == call.params[1] } ?: throw ApiError(404, "ERROR_TRIP_PURCHASE_NOT_FOUND")
        val parts = multipart(call)
        val type = parts.find { it.name == "action_type" }?.let { String(it.data) }
        val action = purchase.actions.find { it["type"] == type && it["status"] == "pending" } ?: throw ApiError(400, "ERROR_DEFAULT")
        val answered = parts.any { it.name in listOf("serial_number", "products_description", "refund") }
        val ids = if (parts.any { it.filename != null } || !answered) storeFiles(parts, "ERROR_NO_FILE_PROVIDED_DOCUMENT") else emptyList()
        action["status"] = "pending_verification"
        ids.firstOrNull()?.let { action["file"] = "${url}files/$it" }
        // What was sent stays with the action, as the service keeps it.
        action["files"] = ids.map { "${url}files/$it" }
        parts.find { it.name == "serial_number" }?.let { action["serial_numbers"] = json.fromJson(String(it.data)) }
        parts.find { it.name == "products_description" }?.let { action["products_description"] = String(it.data) }
        parts.find { it.name == "refund" }?.let { action["refund"] = String(it.data) == "1" }
        return tripReply(call.user, trip)
    }

    private fun deletePurchase(call: Call): Reply {
        val trip = editable(trip(call))
        val purchase = trip.purchases.find { it.id == call.params[1] }
        if (purchase?.formId != null) throw ApiError(400, "ERROR_TRIP_PURCHASE_ATTACHED_TO_TFF")
        if (!(purchase != null && trip.purchases.remove(purchase)) && !trip.pending.removeAll { it["id"] == call.params[1] } &&
            !trip.refused.removeAll { it["id"] == call.params[1] }) {
            throw ApiError(404, "ERROR_TRIP_PURCHASE_NOT_FOUND")
        }
        return Reply(204, null)
    }

    private fun formCheck(user: User, trip: Trip): Map<String, Any?> {
        val open = trip.purchases.filter { it.formId == null }
        return mapOf(
            "profile_is_completed" to (profileInfo(user)["status"] == "complete"),
            "tff_under_country_threshold" to open.groupBy { it.country }
                .filter { (country, list) -> list.sumOf { it.amount } < THRESHOLDS.getOrDefault(country, 0.0) }.keys.sorted(),
            "invoice_with_blocking_action" to open.any { p -> p.actions.any { it["status"] == "pending" } },
            "invoice_with_unresolved_action" to open.any { p -> p.actions.any { it["status"] == "pending_verification" } },
            "export_include_spanish_tff" to open.any { it.country == "ES" },
        )
    }

    /** One tax-free form per country for the purchases not yet in one. */
    private fun exportForms(call: Call): Reply {
        val user = call.user
        val trip = trip(call)
        val check = formCheck(user, trip)
        val open = trip.purchases.filter { it.formId == null }
        when {
            check["profile_is_completed"] != true -> throw ApiError(400, "ERROR_PROFILE_NOT_COMPLETE")
            trip.pending.isNotEmpty() -> throw ApiError(400, "ERROR_DRAFTS_PENDING")
            date(trip.fields["departure_date"])!!.isBefore(LocalDate.now()) -> throw ApiError(400, "ERROR_TRIP_DEPARTURE_DATE_IN_PAST")
            "FR" in (check["tff_under_country_threshold"] as List<*>) -> throw ApiError(400, "ERROR_TFF_AMOUNT_TOO_LOW_FRANCE")
            "BE" in (check["tff_under_country_threshold"] as List<*>) -> throw ApiError(400, "ERROR_TFF_AMOUNT_TOO_LOW_BELGIUM")
            open.isEmpty() -> throw ApiError(400, "ERROR_NO_FILE_PROVIDED")
        }
        for ((country, list) in open.groupBy { it.country }) {
            val form = Form(token().take(12), country, list, now(), token().take(16) + ".pdf")
            files[form.pdf] = "application/pdf" to pdf("Tax-free form ${form.id}: ${list.size} purchase(s) in $country")
            list.forEach { it.formId = form.id }
            trip.forms += form
        }
        notify(user, "Tax-free forms ready", "Show them at customs when you leave.", "api/v2/trips/${trip.id}")
        return Reply(200, mapOf("data" to tripJson(user, trip)["documents"]))
    }

    private fun stampForm(call: Call): Reply {
        val trip = trip(call)
        val form = trip.forms.find { it.id == call.params[1] } ?: throw ApiError(404, "ERROR_TFF_NOT_FOUND")
        form.stamp = storeFiles(multipart(call), "ERROR_NO_FILE_PROVIDED")
        form.status = "pending_approval"
        notify(call.user, "Stamped form received", "We are checking the customs stamp.", "api/v2/trips/${trip.id}")
        return Reply(200, mapOf("data" to formJson(call.user, trip, form)))
    }

    // endregion

    // region Helpers

    private fun body(call: Call): Map<String, Any?> = (json.fromJson(String(call.body)) as Map<*, *>).mapKeys { it.key.toString() }

    /** The parts of a multipart/form-data body; ISO-8859-1 keeps the bytes one char each. */
    private fun multipart(call: Call): List<Part> {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw ApiError(400, "ERROR_NO_FILE_PROVIDED")
        val text = String(call.body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val disposition = head.lines().find { it.startsWith("Content-Disposition", true) }.orEmpty()
            Part(
                Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty(),
                Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                head.lines().find { it.startsWith("Content-Type", true) }?.substringAfter(":")?.trim(),
                chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1),
            )
        }
    }

    /** A one-page PDF showing one line of text. */
    private fun pdf(text: String): ByteArray {
        val stream = "BT /F1 12 Tf 50 780 Td (${text.replace("(", "").replace(")", "")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun ibanValid(iban: String): Boolean {
        if (!Regex("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}").matches(iban)) return false
        val digits = (iban.drop(4) + iban.take(4)).map { if (it.isLetter()) (it - 'A' + 10).toString() else it.toString() }.joinToString("")
        return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
    }

    private fun token() = ByteArray(24).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    private fun date(text: String?) = text?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

    private fun round(value: Double) = Math.round(value * 100) / 100.0

    // endregion

    companion object {
        const val TOKEN_SECONDS = 3600
        const val MAX_ATTEMPTS = 5
        const val MAX_FILES = 10
        const val MAX_FILE_BYTES = 10_000_000
        const val MAX_REFUND_METHODS = 7
        const val SERIAL_NUMBER_MIN = 300.0
        const val PAYMENT_PROOF_MIN = 1000.0
        const val REFUND_SHARE = 0.8
        const val REFERRAL_REWARD = 10.0
        const val REFERRED_REWARD = 5.0

        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}")
        private val COUNTRY = Regex("[A-Z]{2}")
        private val EU = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT",
            "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
        )
        private val VAT = mapOf("FR" to 0.2, "BE" to 0.21, "ES" to 0.21, "NL" to 0.21, "DE" to 0.19, "IT" to 0.22, "PT" to 0.23)
        private val THRESHOLDS = mapOf("FR" to 100.01, "BE" to 125.01)
        private val REQUIRED_INFO = listOf(
            "first_name", "last_name", "date_of_birth", "nationality", "address_street_1", "address_postal_code", "address_city",
            "address_country", "phone_country", "phone_number",
        )
        private val DOCUMENT_GROUPS = listOf(listOf("passport"), listOf("id_card", "residence_proof"))
        private val RESIDENCE_PROOFS = setOf("residence_permit", "consular_card", "other")
        private val DOCUMENT_TYPES = setOf("passport", "id_card", "residence_permit", "consular_card", "other")

        /** The one date-time shape the app reads (TaxFreeFormScreen's formatDate). */
        private val DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

        private fun now() = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DATE_TIME)

        private fun today() = LocalDate.now().toString()

        /** One server per class loader, started on first use and named by meltenor.backend, for the app and its tests. */
        val shared: BackendServer by lazy { BackendServer().start().also { System.setProperty("meltenor.backend", it.url) } }

        /** Runs the stand-in on its own: `backend.BackendServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend stand-in on ${server.url} (run the app with -Dmeltenor.backend=${server.url})")
        }
    }
}
