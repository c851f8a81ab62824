/*
 * Stand-in for the app's REST back end and its Keycloak token endpoint (realm "customer"), which
 * cannot be had here. Test and launcher class path only. It serves the paths of the api.* service
 * interfaces on 127.0.0.1 (a free port), keeps its state in memory and computes every answer from
 * the request and that state. Errors use the app's format ({"status", "code", "message"}); a
 * missing, unknown or expired access token gets 401, an unknown refresh token 400.
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class BackEnd(var tokenLifetimeSeconds: Long = 300, private val clock: () -> Long = System::currentTimeMillis) : AutoCloseable {

    class ApiError(val status: Int, val code: Int, message: String) : Exception(message)

    class Card(val id: Int, val number: String, val name: String, val native: Boolean, var revision: Int = 1,
               val birthdate: String? = null, val zipCode: String? = null)

    class OrderItem(val id: String, val orderId: String, val strips: Int, var undoDisabled: Boolean = false,
                    var subscriptionActive: Boolean = true, val punched: MutableList<String> = mutableListOf(),
                    var validTo: java.time.LocalDateTime = java.time.LocalDateTime.now().plusDays(30), val abo: Boolean = false) {
        var sortDate: String? = null // the date the ticket lists sort by (ISO local date-time)
    }

    class User(val id: String, var email: String? = null, var firstName: String? = null, var lastName: String? = null) {
        var termsAccepted = false
        var newsletter = false
        var cartCount = 0
        val cards = mutableListOf<Card>()
        val orderItems = linkedMapOf<String, OrderItem>()
        val pastItems = mutableSetOf<String>()
        val favourites = linkedMapOf<String, String>() // infocard id -> "from|to"
        var sjSubscription = false
        var sjPaymentPending: String? = null
        var device: JsonObject? = null
        var birthDate: String? = null
    }

    private class Grant(val userId: String, val expiresAt: Long)

    private val gson = Gson()
    private val ids = AtomicInteger(1)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val accessTokens = HashMap<String, Grant>()
    private val refreshTokens = HashMap<String, String>()
    private val loginCodes = HashMap<String, String>()
    private val activations = HashMap<String, String>()
    private val emailChanges = HashMap<String, Pair<String, String>>()
    val users = HashMap<String, User>()
    val featureToggles = linkedMapOf("disableCouponsPanel" to false, "showPaymentFavorites" to true)
    val labels = HashMap<String, MutableMap<String, String>>()
    var maxInfoCards = 20
    var serverTimeOffsetMillis = 0L
    val generalInfos = mutableListOf<Pair<String, String>>() // title, message: general info for everyone
    /** The oldest app version (User-Agent "Ticketshop/<version>") served; older apps get 403 with code 3019. */
    var minAppVersion: String? = null
    /** While set (501-510), every API call answers this status: the back end is down for maintenance. */
    var maintenanceStatus: Int? = null

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { ex -> synchronized(this) { serve(ex) } }
        server.start()
    }

    override fun close() = server.stop(0)

    /** A registered user who can sign in with [code] (as the login page's redirect would hand it over). */
    fun addUser(code: String, email: String, firstName: String, lastName: String): User =
        User("user-${ids.getAndIncrement()}", email, firstName, lastName).also { users[it.id] = it; loginCodes[code] = it.id }

    fun addOrderItem(user: User, strips: Int): OrderItem =
        OrderItem("op-${ids.getAndIncrement()}", "o-${ids.getAndIncrement()}", strips).also { user.orderItems[it.id] = it }

    fun activationLink(user: User): String = UUID.randomUUID().toString().also { activations[it] = user.id }

    fun emailChangeLink(user: User, email: String): String = UUID.randomUUID().toString().also { emailChanges[it] = user.id to email }

    /** The user [accessToken] was issued to (the app's current session, from its stored tokens). */
    fun userOf(accessToken: String?): User = synchronized(this) { authenticate(accessToken) }

    private fun serve(ex: HttpExchange) {
        val (status, body) = try {
            200 to route(ex.requestMethod, ex.requestURI.path.trimStart('/'), query(ex.requestURI.rawQuery), ex)
        } catch (e: Exception) {
            val err = e as? ApiError ?: ApiError(400, 400, "bad request: $e")
            err.status to JsonObject().apply { addProperty("status", err.status); addProperty("code", err.code); addProperty("message", err.message) }
        }
        ex.responseHeaders.add("server-time", localTime(clock() + serverTimeOffsetMillis))
        val bytes = when (body) {
            null -> null
            is String -> body.toByteArray()
            else -> gson.toJson(body).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", if (body is String) "text/plain" else "application/json")
        ex.sendResponseHeaders(if (bytes == null && status == 200) 204 else status, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun route(method: String, path: String, q: Map<String, String>, ex: HttpExchange): Any? {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        if (path.startsWith("auth/realms/customer/protocol/openid-connect/")) return oidc(path.substringAfterLast('/'), query(text))
        if (method == "POST" && path == "api/domain/v1/loginAnonymous") {
            return issueTokens(User("anon-${ids.getAndIncrement()}").also { users[it.id] = it }.id)
        }
        if (path.startsWith("api/labels/")) {
            val lang = path.substringAfterLast('/')
            val map = labels[lang] ?: throw ApiError(404, 404, "no labels for $lang")
            return JsonObject().apply { add(lang, JsonObject().apply { add("ts_hybrid", nest(map)) }) }
        }
        // the same for every user: the splash fetches them beside its first (anonymous) login, before it holds a token
        if (path == "api/domain/v1/featureToggles") return obj("feature_toggles" to JsonArray().apply {
            featureToggles.forEach { (k, v) -> add(obj("feature" to k, "active" to v)) }
        })
        val user = authenticate(ex.requestHeaders.getFirst("AccessToken"))
        minAppVersion?.let { if (outdated(ex.requestHeaders.getFirst("User-Agent"), it)) throw ApiError(403, 3019, "app out of date") }
        maintenanceStatus?.let { throw ApiError(it, it, "maintenance") }
        val body: JsonElement? = if (text.isBlank()) null else JsonParser.parseString(text)
        val seg = path.split('/')
        return when {
            path == "api/domain/v2" -> obj("maxInfoCards" to maxInfoCards, "paymentDateDisplayDuration" to 14,
                "personColors" to JsonArray())
            path == "api/domain/v1/initUserData" -> {
                user.device = body?.asJsonObject
                obj("userId" to user.id, "showTermsAndConditions" to (user.email != null && !user.termsAccepted),
                    "showPersonalNewsletterDisclaimer" to (user.email != null && !user.newsletter),
                    "userData" to obj("email" to user.email))
            }
            path == "api/domain/v1/generalInfo" -> obj("infos" to JsonArray().apply {
                if (user.cartCount > 0) add(obj("infoTitle" to obj("en" to "Cart", "de" to "Warenkorb"),
                    "infoMessage" to obj("en" to "${user.cartCount} items in your cart", "de" to "${user.cartCount} Artikel im Warenkorb")))
                generalInfos.forEach { (title, message) -> add(obj("infoTitle" to obj("en" to title, "de" to title), "infoMessage" to obj("en" to message, "de" to message))) }
            })
            seg[1] == "user" -> userApi(method, seg.drop(2), q, body, registered(user))
            seg[1] == "infocards" -> infocards(method, seg.drop(2), q, body, user)
            seg[1] == "hafas" -> hafas(seg.drop(2), body!!.asJsonObject)
            seg[1] == "orderitems" || seg[1] == "orders" -> orderItems(method, seg.drop(2), q, body, user)
            seg[1] == "smartjourney" -> smartJourney(seg.drop(2), q, body, registered(user))
            path == "api/shoppingcart/count" -> obj("count" to user.cartCount)
            path == "api/travelactions" -> travelActions(body!!.asJsonObject, user)
            path == "api/debug/settings" -> {
                serverTimeOffsetMillis = if (method == "DELETE") 0 else
                    java.time.LocalDateTime.parse(body!!.asJsonObject["distDatetime"].asString.removeSuffix("Z"))
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() - clock()
                null
            }
            path == "api/debug/testError" -> body!!.asJsonObject.let {
                throw ApiError(it["status"].asInt, it["code"].asInt, it["message"].asString)
            }
            else -> throw ApiError(404, 404, "unknown path $path")
        }
    }

    private fun oidc(endpoint: String, form: Map<String, String>): Any? {
        if (endpoint == "logout") {
            val userId = refreshTokens.remove(form["refresh_token"]) ?: throw ApiError(400, 400, "invalid_grant")
            accessTokens.values.removeIf { it.userId == userId }
            return null
        }
        val userId = when (form["grant_type"]) {
            "authorization_code" -> loginCodes.remove(form["code"])
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])?.also { id -> accessTokens.values.removeIf { it.userId == id } }
            else -> null
        } ?: throw ApiError(400, 400, "invalid_grant")
        return issueTokens(userId)
    }

    private fun issueTokens(userId: String): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Grant(userId, clock() + tokenLifetimeSeconds * 1000)
        refreshTokens[refresh] = userId
        return obj("access_token" to access, "refresh_token" to refresh, "expires_in" to tokenLifetimeSeconds,
            "refresh_expires_in" to tokenLifetimeSeconds * 12)
    }

    private fun authenticate(token: String?): User {
        val grant = accessTokens[token] ?: throw ApiError(401, 401, "unknown access token")
        if (clock() >= grant.expiresAt) throw ApiError(401, 401, "access token expired")
        return users.getValue(grant.userId)
    }

    private fun registered(user: User): User = user.also { if (it.email == null) throw ApiError(422, 4010, "login required") }

    private fun userApi(method: String, seg: List<String>, q: Map<String, String>, body: JsonElement?, user: User): Any? = when (seg[0]) {
        "profile" -> obj("firstName" to user.firstName, "lastName" to user.lastName, "birthDate" to user.birthDate,
            "smartJourney" to sjProfile(user),
            "customerPermissions" to obj("personalNewsletter" to user.newsletter))
        "activate" -> { if (activations.remove(seg[1]) != user.id) throw ApiError(404, 404, "unknown activation"); null }
        "confirmEmailChange" -> {
            val (id, email) = emailChanges.remove(seg[1])?.takeIf { it.first == user.id } ?: throw ApiError(404, 404, "unknown link")
            users.getValue(id).email = email
            obj("email" to email)
        }
        "acceptTerms" -> { user.termsAccepted = true; null }
        "permissions" -> { user.newsletter = body!!.asJsonObject["customerPermissions"].asJsonObject.entrySet().any { it.value.asBoolean }; null }
        "cards" -> when {
            seg.size == 1 -> obj("cards" to JsonArray().apply {
                user.cards.filter { it.birthdate == null }.forEach {
                    add(obj("cardNavigation" to if (it.native) "nativeTSDiscountCard" else "discountCard",
                        "kkmsCardId" to if (it.native) null else it.id, "orderPartId" to if (it.native) "card-${it.id}" else null,
                        "cardId" to it.id, "cardNumber" to it.number, "name" to it.name, "revision" to it.revision, "sequence" to 1))
                }
            })
            seg[2] == "aztec" -> png(card(user, seg[1]).number, 4)
            else -> card(user, seg[1]).let { obj("discountCard" to png(it.name + it.number, q.getValue("width").toInt() / 40),
                "metadata" to obj("text2speech" to "${it.name}, ${it.number}")) }
        }
        "externalcards" -> when {
            method == "DELETE" -> { if (!user.cards.removeIf { it.id.toString() == seg[1] }) throw ApiError(404, 404, "unknown card"); null }
            seg.getOrNull(1) == "verify" -> {
                val c = user.cards.find { it.number == q["cardNumber"] && it.birthdate == q["birthdate"] }
                    ?: throw ApiError(422, 40105, "card invalid")
                obj("cards" to JsonArray().apply { add(obj("sequenceNumber" to 1, "revisionNumber" to c.revision)) })
            }
            else -> {
                val c = user.cards.find { it.number == q["cardNumber"] }
                    ?: Card(ids.getAndIncrement(), q.getValue("cardNumber"), "Card ${q["cardNumber"]}", true, 1, q["birthdate"], q["zipCode"]).also { user.cards += it }
                if (c.zipCode != null && c.zipCode != q["zipCode"]) throw ApiError(422, 40105, "card invalid")
                obj("cardId" to c.id, "cardNumber" to c.number, "birthDate" to c.birthdate, "firstName" to user.firstName,
                    "lastName" to user.lastName, "productName" to c.name, "sequenceNumber" to 1, "revisionNumber" to c.revision,
                    "ticket" to png(c.number, q.getValue("width").toInt() / 40), "metadata" to obj("text2speech" to c.name))
            }
        }
        else -> throw ApiError(404, 404, "unknown user path")
    }

    private fun card(user: User, id: String) = user.cards.find { it.id.toString() == id || "card-${it.id}" == id }
        ?: throw ApiError(404, 404, "unknown card $id")

    private fun infocards(method: String, seg: List<String>, q: Map<String, String>, body: JsonElement?, user: User): Any? = when {
        seg[0] == "overview" -> {
            val ids = when (q["category"]) {
                "FAVORITES" -> user.favourites.keys.toList()
                "PAST_JOURNEYS" -> user.orderItems.keys.filter { it in user.pastItems }
                else -> user.orderItems.keys.filter { it !in user.pastItems }
            }
            val size = q.getValue("size").toInt()
            obj("t1Infocards" to JsonArray().apply {
                ids.drop(q.getValue("page").toInt() * size).take(size).forEach { add(obj("infocardId" to it, "type" to "T1")) }
            })
        }
        seg[0] == "details" -> obj("infocards" to JsonArray().apply {
            body!!.asJsonArray.mapNotNull { user.orderItems[it.asJsonObject["id"]?.asString] }.forEach { add(infocard(it, user)) }
        })
        seg[0] == "favorites" -> obj("infocards" to JsonArray().apply {
            body!!.asJsonObject["infocards"].asJsonArray.mapNotNull { r -> r.asJsonObject["id"]?.asString?.takeIf { it in user.favourites } }
                .forEachIndexed { i, id -> add(obj("id" to id, "order" to i, "connectionCount" to 3, "type" to "RTF")) }
        })
        method == "DELETE" -> obj("deleted" to (user.favourites.remove(seg[0]) != null))
        seg.getOrNull(1) == "timetable" ->
            obj("connections" to connections(user.favourites[seg[0]] ?: throw ApiError(404, 404, "unknown timetable ${seg[0]}"), 0, 3))
        else -> throw ApiError(404, 404, "unknown infocard path")
    }

    private fun infocard(item: OrderItem, user: User) = obj("id" to item.id, "orderItemType" to if (item.strips > 1) "MULTIPLIER" else "SHOP",
        "deviceId" to user.device?.get("deviceId")?.asString, "multiplierInfo" to multiplier(item), "sortDate" to item.sortDate,
        "productDescriptions" to productNames[item.id]?.let { JsonArray().apply { add(obj("name" to obj("en" to it, "de" to it))) } })

    private fun multiplier(item: OrderItem) = obj("total" to item.strips, "used" to item.punched.size, "active" to 0,
        "unused" to item.strips - item.punched.size, "usedTickets" to JsonArray().apply { item.punched.forEach { _ -> add(JsonObject()) } })

    private fun time(t: java.time.LocalDateTime) = t.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"))

    private fun connections(fromTo: String, offset: Int, count: Int) = JsonArray().apply {
        val (from, to) = fromTo.split('|')
        for (i in offset until offset + count) add(obj("id" to "$from-$to-$i", "duration" to 30 + i,
            "from" to obj("name" to from), "to" to obj("name" to to), "sections" to JsonArray().apply {
                // one journey section from the start to the end: a connection has at least one
                add(obj("from" to obj("name" to from), "to" to obj("name" to to), "type" to "journey", "duration" to 30 + i,
                    "hasRealtime" to false, "category" to obj("displayName" to "RJ", "number" to "${540 + i}")))
            }))
    }

    private fun hafas(seg: List<String>, body: JsonObject): Any = when {
        seg[0] == "infocards" -> obj("infocardId" to seg[1], "connectionId" to body["connectionId"]?.asString,
            "price" to obj("amount" to 10 * ((body["passengers"] as? JsonArray)?.size() ?: 1)))
        seg.getOrNull(1) == "scroll" -> obj("connections" to connections(body["scrollId"].asString, body["direction"].asString.hashCode() and 7, body["count"].asInt))
        else -> obj("connections" to connections("${body["from"]}|${body["to"]}", 0, body["count"]?.asInt ?: 3))
    }

    private fun orderItems(method: String, seg: List<String>, q: Map<String, String>, body: JsonElement?, user: User): Any? {
        if (seg[0] == "disableUndo") {
            user.orderItems.values.filter { it.orderId == body!!.asJsonObject["orderId"].asString }.ifEmpty { throw ApiError(404, 404, "unknown order") }
                .forEach { it.undoDisabled = true }
            return null
        }
        val item = user.orderItems[seg[0]] ?: throw ApiError(404, 404, "unknown order item ${seg[0]}")
        return when (seg.getOrNull(1)) {
            null -> obj("orderItem" to obj("id" to item.id, "orderId" to item.orderId, "undoTimespan" to if (item.undoDisabled) 0 else 300,
                "multiplierInfo" to multiplier(item), "cardItems" to JsonArray().apply {
                    if (item.abo) add(obj("subscription" to obj("active" to item.subscriptionActive)))
                },
                "validFrom" to time(item.validTo.minusDays(30)), "validTo" to time(item.validTo),
                "payment" to obj("amount" to 2.5 * item.strips, "date" to time(item.validTo.minusDays(30)))))
            "punch" -> {
                if (item.punched.size >= item.strips) throw ApiError(422, 4220, "no strip left")
                val r = body!!.asJsonObject
                val id = "${item.id}-${item.punched.size + 1}".also { item.punched += it }
                obj("id" to id, "position" to item.punched.size, "orderPartId" to item.id,
                    "ticket" to png("$id/${r["deviceId"].asString}", r["displayWidth"].asInt / 40), "aztecCode" to png(id, 4))
            }
            // The device's tickets: a single ticket, or the strips punched so far of a multi-ride ticket.
            "tickets" -> obj("tickets" to JsonArray().apply {
                (if (item.strips > 1) item.punched else listOf("${item.id}-1")).forEachIndexed { i, id ->
                    add(obj("id" to id, "position" to i + 1, "orderPartId" to item.id,
                        "ticket" to png("$id/${q.getValue("deviceId")}", q.getValue("width").toInt() / 40), "aztecCode" to png(id, 4)))
                }
            })
            "subscription" -> { item.subscriptionActive = body!!.asJsonObject["active"].asBoolean; null }
            else -> throw ApiError(404, 404, "unknown order item path")
        }
    }

    private fun smartJourney(seg: List<String>, q: Map<String, String>, body: JsonElement?, user: User): Any? = when (seg.joinToString("/").substringBefore("/tickets")) {
        "userinfo" -> obj("activeSmartJourneyTracking" to if (sdkTrackers(user).any { it.checkedOutAt == null }) "CURRENT_DEVICE" else "NONE",
            "validSubscription" to user.sjSubscription)
        "journeys" -> obj("journeys" to JsonArray().apply {
            sdkServer?.journeys.orEmpty().filter { it.tracker in sdkTrackers(user) }.sortedByDescending { it.closedAt }.forEach { j ->
                add(obj("checkinStationName" to j.tracker.station.name, "checkedInAt" to localTime(j.tracker.checkedInAt),
                    "checkedOutAt" to j.tracker.checkedOutAt?.let(::localTime), "state" to "CALCULATED"))
            }
        })
        "payment/init" -> {
            if (body!!.asJsonObject["action"].asString == "CREATE_SUBSCRIPTION" && user.sjSubscription) throw ApiError(422, 4221, "subscription exists")
            val ref = UUID.randomUUID().toString().also { user.sjPaymentPending = it }
            sjActions[user.id] = body.asJsonObject["action"].asString
            body.asJsonObject["birthDate"]?.takeIf { it.isJsonPrimitive }?.let { user.birthDate = it.asString }
            obj("redirectUrl" to "${baseUrl}payment?ref=$ref&returnUrl=${body.asJsonObject["returnUrl"]?.asString}")
        }
        "payment/finalize" -> {
            val ref = user.sjPaymentPending ?: throw ApiError(422, 4222, "no payment pending")
            if (ref !in body!!.asJsonObject["params"].asString) throw ApiError(422, 4223, "payment reference mismatch")
            user.sjPaymentPending = null
            sjFinalize(user, query(body.asJsonObject["params"].asString))
        }
        "subscription/deactivate" -> { if (!user.sjSubscription) throw ApiError(422, 4224, "no subscription"); user.sjSubscription = false; sjAbo(user).changed = time(java.time.LocalDateTime.now()); null }
        else -> {
            val journeyId = seg.last()
            if (sdkTrackers(user).none { it.id == journeyId }) throw ApiError(404, 404, "no journey $journeyId")
            obj("journeyId" to journeyId, "ticket" to png("$journeyId/${q["deviceId"]}", q.getValue("displayWidth").toInt() / 40),
                "aztecCode" to png(journeyId, 4))
        }
    }

    private fun travelActions(body: JsonObject, user: User) = obj("travelActions" to JsonArray().apply {
        val types = (body["travelActionTypes"] as? JsonArray)?.map { it.asString }
        user.favourites.forEach { (id, fromTo) ->
            if (types == null || "timetable" in types) add(obj("id" to id, "type" to "timetable", "title" to JsonArray().apply { add(obj("en" to fromTo.replace('|', '-'))) }))
        }
        if (!(body["ignoreMarketingPush"]?.asBoolean ?: false) && (types == null || "shopentry" in types) && user.cartCount > 0)
            add(obj("id" to "cart", "type" to "shopentry", "title" to JsonArray().apply { add(obj("en" to "${user.cartCount} in cart")) }))
    })

    /** A Base64 PNG whose modules are the bits of [content], [scale] pixels each (stands in for the coded symbol). */
    private fun png(content: String, scale: Int): String {
        val bits = content.toByteArray().flatMap { b -> (7 downTo 0).map { (b.toInt() shr it) and 1 } }
        val side = Math.ceil(Math.sqrt(bits.size.toDouble())).toInt()
        val s = scale.coerceAtLeast(1)
        val img = BufferedImage(side * s, side * s, BufferedImage.TYPE_BYTE_BINARY)
        bits.forEachIndexed { i, bit ->
            if (bit == 0) for (x in 0 until s) for (y in 0 until s) img.setRGB(i % side * s + x, i / side * s + y, -1)
        }
        return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
    }

    private fun nest(flat: Map<String, String>): JsonObject = JsonObject().also { root ->
        flat.forEach { (key, value) ->
            val parts = key.split('.')
            val parent = parts.dropLast(1).fold(root) { o, p -> o.getAsJsonObject(p) ?: JsonObject().also { o.add(p, it) } }
            parent.addProperty(parts.last(), value)
        }
    }

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }

    /** Product names of order items (infocard id -> name), served as the infocard's first product description. */
    val productNames = HashMap<String, String>()

    private fun outdated(userAgent: String?, min: String): Boolean {
        val have = userAgent.orEmpty().substringAfter("Ticketshop/").substringBefore(' ').split('.').map { it.toIntOrNull() ?: 0 }
        val need = min.split('.').map { it.toInt() }
        return (0 until maxOf(have.size, need.size)).map { have.getOrElse(it) { 0 } - need.getOrElse(it) { 0 } }.firstOrNull { it != 0 }?.let { it < 0 } ?: false
    }

    /** A user's SmartJourney subscription: the payment method paid with, when it was last (de)activated. */
    private class SjAbo(var favorite: JsonObject? = null, var changed: String? = null)
    private val sjActions = HashMap<String, String>() // user id -> action of the pending payment
    private val sjAbos = HashMap<String, SjAbo>()
    private fun sjAbo(user: User) = sjAbos.getOrPut(user.id) { SjAbo() }

    /** The profile's smartJourney: none for a user who never subscribed. */
    private fun sjProfile(user: User) = sjAbos[user.id].let { abo ->
        if (abo == null && !user.sjSubscription) null
        else obj("active" to user.sjSubscription, "locked" to false, "lastChangeDateOfActiveFlag" to abo?.changed, "paymentFavorite" to abo?.favorite)
    }

    /** Applies the pending payment's action; the payment page's return parameters name the card paid with. */
    private fun sjFinalize(user: User, params: Map<String, String>): JsonObject {
        val abo = sjAbo(user)
        val action = sjActions.remove(user.id)
        if (params["brand"] != null) abo.favorite = obj("brand" to params["brand"], "lastDigits" to params["lastDigits"],
            "expirationMonth" to params["expirationMonth"]?.toInt(), "expirationYear" to params["expirationYear"]?.toInt(), "paymentMethod" to "CREDITCARD_WC")
        if (action != "CHANGE_PAYMENTFAVORITE") { user.sjSubscription = true; abo.changed = time(java.time.LocalDateTime.now()) }
        return obj("action" to action)
    }

    /**
     * The SDK's server behind this back end's "api/smartjourney/", where the app's stage points the SDK (stage
     * base URL + "api/smartjourney/"). Once set, the SDK's requests (info, v1..v4) are handed on to it with the
     * signed-in user's id as its token (an unknown or expired app token reaches it without one: 401); the app's
     * userinfo, journeys and tickets answer from the user's trackers there.
     */
    var sdkServer: stubs.sdk.SdkServer? = null
        set(value) { field = value; server.createContext("/api/smartjourney/") { ex -> synchronized(this) {
            val rest = ex.requestURI.path.removePrefix("/api/smartjourney/")
            if (rest == "info" || rest.matches(Regex("v\\d+/.*"))) toSdk(ex, rest, value!!) else serve(ex)
        } } }
    private val sdkUsers = HashMap<String, String>() // user id -> the SDK server's user id

    private fun sdkTrackers(user: User) = sdkServer?.trackers?.values.orEmpty().filter { it.userId == sdkUsers[user.id] }

    private fun localTime(millis: Long) = time(java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()))

    private fun toSdk(ex: HttpExchange, rest: String, sdk: stubs.sdk.SdkServer) {
        val user = runCatching { authenticate(ex.requestHeaders.getFirst("AccessToken")) }.getOrNull()
        val conn = java.net.URL(sdk.baseUrl + rest + (ex.requestURI.rawQuery?.let { "?$it" } ?: "")).openConnection() as java.net.HttpURLConnection
        conn.requestMethod = ex.requestMethod
        ex.requestHeaders.forEach { (k, v) -> if (k.lowercase() !in setOf("host", "content-length", "accesstoken", "connection", "accept-encoding")) v.forEach { conn.addRequestProperty(k, it) } }
        user?.let { u -> sdkUsers.getOrPut(u.id) { sdk.addUser(u.id) }; conn.setRequestProperty("accesstoken", u.id) }
        val sent = ex.requestBody.readBytes()
        if (sent.isNotEmpty()) { conn.doOutput = true; conn.outputStream.use { it.write(sent) } }
        val status = conn.responseCode
        val bytes = (if (status >= 400) conn.errorStream else conn.inputStream)?.use { it.readBytes() }?.takeIf { it.isNotEmpty() }
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }
}
