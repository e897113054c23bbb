// Stands in for the SDK's backend server: one HTTPS server, in memory, for the SDK's auth, capacity
// config, upload, user, data-source and log endpoints, on every host name of StubServerSetup.
package io.prirotec.sdk.samsung.stub.server

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.Credentials

/**
 * Accepts one client: every backend call must carry [authorization] (the Basic form of
 * clientUuid:secretKey unless given) or is answered 401. Bodies lacking a required key get 400.
 * GET /auth always answers 403: the licence check is never granted here.
 */
class StubBackendServer @JvmOverloads constructor(
    val clientUuid: String,
    val secretKey: String,
    val authorization: String = Credentials.basic(clientUuid, secretKey),
    val port: Int = 443,
) : Closeable {

    /** What POST /config/capacity-sync/samsung answers; set it before the SDK asks. */
    @Volatile
    var capacitySync = CapacitySyncValues(
        weightNoData = 12, weightNewData = 30, weightSameData = 8, weightDifferentData = 20,
        intervalInHours = 6, maxWeight = 120, maxWeightSleep = 240,
    )

    private val lock = Any()
    private val userMap = LinkedHashMap<String, StoredUser>()
    private val uploadMap = LinkedHashMap<List<String>, StoredUpload>()
    private val logList = ArrayList<StoredLogBatch>()
    private val requestList = ArrayList<ReceivedRequest>()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpsServer? = null
    private var executor: ExecutorService? = null

    /** Users held now, by user id (revoked ones are gone). */
    val users: Map<String, StoredUser> get() = synchronized(lock) { LinkedHashMap(userMap) }

    /** Upload bodies held, in the order first received. */
    val uploads: List<StoredUpload> get() = synchronized(lock) { uploadMap.values.toList() }

    /** Log batches received, in order. */
    val logBatches: List<StoredLogBatch> get() = synchronized(lock) { ArrayList(logList) }

    /** Every request answered, in order. */
    val requests: List<ReceivedRequest> get() = synchronized(lock) { ArrayList(requestList) }

    fun start(): StubBackendServer {
        check(server == null) { "already started" }
        if (System.getProperty("jdk.net.hosts.file") == null) {
            println("[stub-server] jdk.net.hosts.file is not set, so the SDK's hosts do not reach this server; start the JVM with: ${StubServerSetup.argLine()}")
        }
        val keyStore = StubServerSetup.serverKeyStore()
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, StubServerSetup.password()) }.keyManagers
        val ssl = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-backend-server").apply { isDaemon = true } }
        val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        https.httpsConfigurator = HttpsConfigurator(ssl)
        https.executor = pool
        https.createContext("/") { exchange -> handle(exchange) }
        https.start()
        server = https
        executor = pool
        println("[stub-server] listening on https port $port for ${StubServerSetup.HOST_NAMES.joinToString(", ")}")
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    override fun close() = stop()

    private class Reply(val status: Int, val body: String? = null)

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val host = exchange.requestHeaders.getFirst("Host")
            val path = exchange.requestURI.rawPath
            val reply = try {
                route(method, path, exchange, exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            } catch (e: Exception) {
                Reply(500, message(e.toString()))
            }
            synchronized(lock) { requestList += ReceivedRequest(method, host, path, reply.status) }
            println("[stub-server] $method $host$path ${reply.status}")
            if (reply.body == null) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                val bytes = reply.body.toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.set("Content-Type", "application/json")
                exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        } finally {
            exchange.close()
        }
    }

    private fun route(method: String, path: String, exchange: HttpExchange, text: String): Reply {
        val segments = path.removePrefix("/").split("/").map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val userPath = segments.size == 4 && segments[0] == "v2" && segments[1] == "users"
        return when {
            path == "/auth" -> only("GET", method) { Reply(403, message("not authorized")) }
            path == "/config/capacity-sync/samsung" -> only("POST", method) { capacityConfig() }
            path in UPLOADS -> only("POST", method) {
                authorized(exchange) ?: withBody(text, UPLOADS.getValue(path)) { upload(path, it, text) }
            }
            path == "/v2/users" -> only("POST", method) {
                authorized(exchange) ?: withBody(text, listOf("user_id", "sources_of_data")) { createUser(it) }
            }
            path == "/v2/users/timezone" -> only("POST", method) {
                authorized(exchange) ?: withBody(text, listOf("user_id", "client_uuid", "timeZone", "offset")) { timeZone(it) }
            }
            userPath && segments[3] == "revoke" -> only("POST", method) {
                authorized(exchange) ?: withBody(text, listOf("data_source")) { revoke(segments[2]) }
            }
            userPath && segments[3] == "data_sources" -> only("PUT", method) {
                authorized(exchange) ?: withBody(text, listOf("sources_of_data", "status")) { dataSource(segments[2], it) }
            }
            // The SDK's log call sends no Authorization; one that is sent must still match.
            path == "/v2/logs" -> only("POST", method) {
                (if (exchange.requestHeaders.containsKey("Authorization")) authorized(exchange) else null)
                    ?: withBody(text, listOf("logs")) { logs(it, text) }
            }
            else -> Reply(404, message("no such endpoint: $path"))
        }
    }

    private fun only(expected: String, method: String, action: () -> Reply): Reply =
        if (method == expected) action() else Reply(405, message("$method not allowed, use $expected"))

    private fun authorized(exchange: HttpExchange): Reply? =
        if (exchange.requestHeaders.getFirst("Authorization") == authorization) null
        else Reply(401, message("Authorization does not match the client credentials"))

    private fun withBody(text: String, required: List<String>, action: (Map<String, Any?>) -> Reply): Reply {
        val body = parseObject(text) ?: return Reply(400, message("body is not a JSON object"))
        val missing = required.filter { body[it] == null }
        return if (missing.isEmpty()) action(body) else Reply(400, message("missing required keys: $missing"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseObject(text: String): Map<String, Any?>? = try {
        json.fromJson(text) as? Map<String, Any?>
    } catch (e: IOException) {
        null
    } catch (e: JsonDataException) {
        null
    }

    private fun capacityConfig(): Reply = with(capacitySync) {
        Reply(
            200,
            json.toJson(
                linkedMapOf(
                    "capacity_sync_weight_no_data" to weightNoData,
                    "capacity_sync_weight_new_data" to weightNewData,
                    "capacity_sync_weight_same_data" to weightSameData,
                    "capacity_sync_weight_different_data" to weightDifferentData,
                    "capacity_sync_interval_in_hours" to intervalInHours,
                    "capacity_sync_max_weight" to maxWeight,
                    "capacity_sync_max_weight_sleep" to maxWeightSleep,
                )
            )
        )
    }

    private fun upload(path: String, body: Map<String, Any?>, text: String): Reply {
        val userId = body["user_id"] as? String ?: return Reply(400, message("user_id is not a string"))
        val datetime = body["datetime"] as? String ?: return Reply(400, message("datetime is not a string"))
        val key = listOf(userId, path, datetime)
        synchronized(lock) {
            if (key in uploadMap) return Reply(409, message("already held: $path for $userId at $datetime"))
            uploadMap[key] = StoredUpload(userId, path, datetime, text, body)
        }
        return Reply(201)
    }

    private fun createUser(body: Map<String, Any?>): Reply {
        val userId = body["user_id"] as? String ?: return Reply(400, message("user_id is not a string"))
        val source = body["sources_of_data"] as? String ?: return Reply(400, message("sources_of_data is not a string"))
        synchronized(lock) {
            if (userId in userMap) return Reply(409, message("user already exists: $userId"))
            userMap[userId] = StoredUser(userId, source)
        }
        return Reply(201)
    }

    private fun revoke(userId: String): Reply {
        synchronized(lock) {
            userMap.remove(userId) ?: return Reply(422, message("no such user: $userId"))
        }
        return Reply(200)
    }

    private fun timeZone(body: Map<String, Any?>): Reply {
        val userId = body["user_id"].toString()
        val zone = StoredTimeZone(
            clientUuid = body["client_uuid"].toString(),
            timeZone = body["timeZone"].toString(),
            offset = body["offset"].toString(),
            timeZoneSource = body["time_zone_source"]?.toString(),
        )
        synchronized(lock) {
            val user = userMap[userId] ?: return Reply(404, message("no such user: $userId"))
            userMap[userId] = user.copy(timeZone = zone)
        }
        return Reply(200)
    }

    private fun dataSource(userId: String, body: Map<String, Any?>): Reply {
        val status = body["status"] as? Boolean ?: return Reply(400, message("status is not a boolean"))
        val source = body["sources_of_data"].toString()
        synchronized(lock) {
            val user = userMap[userId] ?: return Reply(404, message("no such user: $userId"))
            userMap[userId] = user.copy(dataSources = user.dataSources + (source to status))
        }
        return Reply(200)
    }

    @Suppress("UNCHECKED_CAST")
    private fun logs(body: Map<String, Any?>, text: String): Reply {
        val logs = body["logs"] as? List<Any?> ?: return Reply(400, message("logs is not an array"))
        for ((index, entry) in logs.withIndex()) {
            val log = entry as? Map<String, Any?> ?: return Reply(400, message("logs[$index] is not an object"))
            val missing = LOG_KEYS.filter { log[it] == null } +
                LOG_NESTED_KEYS.flatMap { (outer, keys) ->
                    val inner = log[outer] as? Map<String, Any?> ?: emptyMap()
                    keys.filter { inner[it] == null }.map { "$outer.$it" }
                }
            if (missing.isNotEmpty()) return Reply(400, message("logs[$index] misses required keys: ${missing.distinct()}"))
        }
        synchronized(lock) { logList += StoredLogBatch(text, logs as List<Map<String, Any?>>) }
        return Reply(200)
    }

    private fun message(text: String): String = json.toJson(mapOf("message" to text))

    private companion object {
        val SUMMARY = listOf("user_id", "datetime", "sources_of_data")
        val EVENT = SUMMARY + "was_the_user_under_physical_activity"
        const val DATA = "/v2/extracted_data"

        /** Upload path -> required keys, as SamsungDataApi posts them. */
        val UPLOADS: Map<String, List<String>> = mapOf(
            "$DATA/sleep_health/summary" to SUMMARY + listOf("sleep_start_datetime", "sleep_end_datetime", "sleep_date"),
            "$DATA/physical_health/summary" to SUMMARY,
            "$DATA/physical_health/events/activity" to EVENT,
            "$DATA/physical_health/events/heart_rate" to EVENT,
            "$DATA/physical_health/events/oxygenation" to EVENT,
            "$DATA/physical_health/events/steps" to EVENT,
            "$DATA/physical_health/events/calories" to EVENT,
            "$DATA/body_health/summary" to SUMMARY,
            "$DATA/body_health/events/blood_glucose" to EVENT,
            "$DATA/body_health/events/blood_pressure" to EVENT,
            "$DATA/body_health/events/body_metrics" to EVENT,
            "$DATA/body_health/events/heart_rate" to EVENT,
            "$DATA/body_health/events/hydration" to EVENT,
            "$DATA/body_health/events/nutrition" to EVENT,
            "$DATA/body_health/events/oxygenation" to EVENT,
        )

        val LOG_KEYS = listOf("action_datetime", "platform", "sdk", "device_info", "log_info")
        val LOG_NESTED_KEYS = mapOf(
            "sdk" to listOf("id", "version", "framework"),
            "device_info" to listOf("brand", "model", "os_version"),
            "log_info" to listOf("level", "action"),
        )
    }
}
