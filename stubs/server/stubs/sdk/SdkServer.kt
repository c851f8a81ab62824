/*
 * Stand-in for the check-in/tracking server of the embedded SDK (com.zalririx.sdk), which cannot be
 * had here. Test class path only. It serves, on 127.0.0.1 (a free port), the paths the SDK's HTTP
 * adapters call for check-in and check-out: nearby stations, trackers (v4), their event batches,
 * user check-out events, tracking parameters and the v3 journeys. State is kept in memory and every
 * answer is computed from the request: nearby stations by distance from the position in the
 * Longitude/Latitude headers, a tracker opened at check-in (POST v4/users/me/trackers) and closed into
 * a journey when a checkout or close event reaches it; "info" gives the server time. The SDK sends its
 * token in the "accesstoken" header; a missing or unknown token gets 401 (info needs none). Errors
 * use the SDK's format ({"status", "code", "message"}).
 */
package stubs.sdk

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

class SdkServer(private val clock: () -> Long = System::currentTimeMillis) : AutoCloseable {

    class ApiError(val status: Int, val code: Int, message: String) : Exception(message)

    class Station(val id: String, val name: String, val lon: Double, val lat: Double, val community: String)

    class Tracker(val id: String, val userId: String, val community: String, val station: Station, val trackingToken: String,
                  val checkedInAt: Long, val classLevel: String) {
        var checkedOutAt: Long? = null
    }

    class Journey(val id: String, val tracker: Tracker, val reason: String, val closedAt: Long)

    private val gson = Gson()
    private val ids = AtomicInteger(1)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val users = HashMap<String, String>() // access token -> user id
    val stations = mutableListOf<Station>()
    val trackers = linkedMapOf<String, Tracker>()
    val journeys = mutableListOf<Journey>()
    /** Stations farther than this from the given position are not nearby. */
    var nearbyRadiusMeters = 500.0
    /** The beacon UUIDs the station lookup configuration names (none: the SDK scans for no beacons). */
    val beaconUuids = mutableListOf<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { ex -> synchronized(this) { serve(ex) } }
        server.start()
    }

    override fun close() = server.stop(0)

    /** A user whose requests carry [token]. */
    fun addUser(token: String): String = "user-${ids.getAndIncrement()}".also { users[token] = it }

    fun addStation(name: String, lon: Double, lat: Double, community: String = "community-1"): Station =
        Station("station-${ids.getAndIncrement()}", name, lon, lat, community).also { stations += it }

    private fun serve(ex: HttpExchange) {
        val (status, body) = try {
            route(ex.requestMethod, ex.requestURI.path.trimStart('/'), query(ex.requestURI.rawQuery), ex)
        } catch (e: Exception) {
            val err = e as? ApiError ?: ApiError(400, 400, "bad request: $e")
            err.status to obj("status" to err.status, "code" to err.code, "message" to err.message)
        }
        val bytes = body?.let { gson.toJson(it).toByteArray() }
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(if (bytes == null && status == 200) 204 else status, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun route(method: String, path: String, q: Map<String, String>, ex: HttpExchange): Pair<Int, Any?> {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        if (path == "info") return 200 to obj("clientCompatibility" to "LATEST", "time" to clock())
        val user = users[ex.requestHeaders.getFirst("accesstoken")] ?: throw ApiError(401, 401, "missing or unknown access token")
        val body: JsonElement? = if (text.isBlank()) null else JsonParser.parseString(text)
        val seg = path.split('/')
        return when {
            path == "v3/stations/nearby" -> 200 to nearby(ex.requestHeaders.getFirst("Longitude").toDouble(),
                ex.requestHeaders.getFirst("Latitude").toDouble())
            path == "v1/users/me/stationLookupConfiguration" -> 200 to obj("beaconUuids" to JsonArray().apply { beaconUuids.forEach(::add) })
            path == "v4/users/me/trackers" && method == "POST" -> 201 to checkIn(user, body!!.asJsonObject)
            path == "v4/users/me/trackers/active" -> {
                val t = openTracker(user) ?: throw ApiError(404, 404, "no active tracker")
                200 to tracker(t, owned = t.trackingToken == q["trackingToken"])
            }
            path.matches(Regex("v2/users/me/trackers/[^/]+/(late)?[eE]ventBatches")) -> {
                val t = trackers[seg[4]]?.takeIf { it.userId == user } ?: throw ApiError(404, 404, "unknown tracker ${seg[4]}")
                val late = seg[5] == "lateEventBatches"
                if (!late && t.trackingToken != q["trackingToken"]) throw ApiError(409, 67207185, "tracking token does not match")
                if (!late && t.checkedOutAt != null) throw ApiError(422, 67207169, "tracker not active")
                body!!.asJsonArray.forEach { e ->
                    val type = e.asJsonObject["type"]?.asString
                    if (!late && (type == "checkout" || type == "closed")) close(t, e.asJsonObject["reason"]?.asString ?: "userAction")
                }
                200 to null
            }
            path.matches(Regex("v1/users/me/trackers/[^/]+/userCheckoutEvents")) -> {
                val t = trackers[seg[4]]?.takeIf { it.userId == user } ?: throw ApiError(404, 404, "unknown tracker ${seg[4]}")
                if (t.checkedOutAt != null) throw ApiError(422, 67207169, "tracker not active")
                close(t, "userAction")
                200 to null
            }
            seg.size == 3 && path.startsWith("v1/trackingParameters/") -> 200 to obj("hasExtent" to false)
            path.startsWith("v3/users/me/journeyByTrackerId/") -> {
                val t = trackers[seg[4]]?.takeIf { it.userId == user } ?: throw ApiError(404, 50462976, "no tracker ${seg[4]}")
                val j = journeys.find { it.tracker === t } ?: throw ApiError(404, 50462720, "journey not yet made")
                200 to journey(j)
            }
            path == "v3/users/me/journeys" -> 200 to JsonArray().apply {
                journeys.filter { it.tracker.userId == user }.sortedByDescending { it.closedAt }
                    .take(q["items"]?.toInt() ?: Int.MAX_VALUE).forEach { add(journey(it)) }
            }
            seg.size == 4 && path.startsWith("v3/users/me/journeys/") ->
                200 to journey(journeys.find { it.id == seg[3] && it.tracker.userId == user } ?: throw ApiError(404, 404, "no journey ${seg[3]}"))
            path == "v1/mobileTelemetry/events" -> 200 to null
            else -> throw ApiError(404, 404, "unknown path $path")
        }
    }

    private fun nearby(lon: Double, lat: Double) = JsonArray().apply {
        stations.map { it to distance(lon, lat, it) }.filter { it.second <= nearbyRadiusMeters }.sortedBy { it.second }
            .forEach { (s, _) -> add(station(s)) }
    }

    private fun checkIn(user: String, r: JsonObject): JsonObject {
        if (openTracker(user) != null) throw ApiError(409, 409, "a tracker is already active")
        val s = stations.find { it.id == r["checkInStationId"].asString } ?: throw ApiError(404, 404, "unknown station")
        val community = r["communityId"].asString
        if (community != s.community) throw ApiError(422, 422, "station ${s.id} is not in community $community")
        val t = Tracker("tracker-${ids.getAndIncrement()}", user, community, s, r["trackingToken"].asString, clock(),
            r["travelOptions"]?.asJsonObject?.get("classLevel")?.asString ?: "2")
        trackers[t.id] = t
        return tracker(t, owned = true)
    }

    private fun close(t: Tracker, reason: String) {
        t.checkedOutAt = clock()
        journeys += Journey("journey-${ids.getAndIncrement()}", t, reason, clock())
    }

    private fun openTracker(user: String) = trackers.values.find { it.userId == user && it.checkedOutAt == null }

    private fun tracker(t: Tracker, owned: Boolean) = obj("id" to t.id, "communityId" to t.community,
        "checkedInAt" to iso(t.checkedInAt), "checkedOutAt" to t.checkedOutAt?.let(::iso),
        "checkInStationId" to t.station.id, "checkInStationName" to t.station.name,
        "travelAuthorisationsAndTravellers" to JsonArray(), "clientOptions" to JsonArray(), "owned" to owned)

    private fun journey(j: Journey) = obj("id" to j.id, "userId" to j.tracker.userId, "trackerId" to j.tracker.id,
        "checkin" to obj("timestamp" to j.tracker.checkedInAt),
        "checkout" to obj("reason" to j.reason, "timestamp" to j.tracker.checkedOutAt, "trackerClosedAt" to j.closedAt),
        "legs" to JsonArray(), "clientOptions" to JsonArray(), "community" to obj("id" to j.tracker.community, "name" to j.tracker.community),
        "ticketOptions" to obj("classLevel" to j.tracker.classLevel), "passes" to JsonArray(), "tickets" to JsonArray(),
        "zones" to JsonArray(), "companions" to JsonArray())

    private fun station(s: Station) = obj("id" to s.id, "name" to s.name,
        "location" to obj("type" to "Point", "coordinates" to JsonArray().apply { add(s.lon); add(s.lat) }),
        "communities" to JsonArray().apply { add(s.community) })

    /** Great-circle distance in metres. */
    private fun distance(lon: Double, lat: Double, s: Station): Double {
        val dLat = Math.toRadians(s.lat - lat)
        val dLon = Math.toRadians(s.lon - lon)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a))
    }

    private fun iso(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }
}
