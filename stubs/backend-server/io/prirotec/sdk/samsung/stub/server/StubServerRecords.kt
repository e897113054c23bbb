// Stands in for the SDK's backend server: what StubBackendServer holds and hands back to the code
// that started it (users, uploads, log batches, requests, the capacity-sync values).
package io.prirotec.sdk.samsung.stub.server

/** One user created through POST /v2/users, with the time zone and data-source status sent for it since. */
data class StoredUser(
    val userId: String,
    val sourcesOfData: String,
    val timeZone: StoredTimeZone? = null,
    /** sources_of_data -> status, as last sent to /v2/users/{user_id}/data_sources. */
    val dataSources: Map<String, Boolean> = emptyMap(),
)

/** The body of the last POST /v2/users/timezone for a user. */
data class StoredTimeZone(
    val clientUuid: String,
    val timeZone: String,
    val offset: String,
    val timeZoneSource: String?,
)

/** One upload body, held under (userId, path, datetime). json is the body as received. */
data class StoredUpload(
    val userId: String,
    val path: String,
    val datetime: String,
    val json: String,
    val body: Map<String, Any?>,
)

/** One POST /v2/logs body: json as received, logs its parsed "logs" array. */
data class StoredLogBatch(
    val json: String,
    val logs: List<Map<String, Any?>>,
)

/** One request as the server answered it; host is the Host header. */
data class ReceivedRequest(
    val method: String,
    val host: String?,
    val path: String,
    val status: Int,
)

/** The seven values POST /config/capacity-sync/samsung answers with. */
data class CapacitySyncValues(
    val weightNoData: Int,
    val weightNewData: Int,
    val weightSameData: Int,
    val weightDifferentData: Int,
    val intervalInHours: Int,
    val maxWeight: Int,
    val maxWeightSleep: Int,
)
