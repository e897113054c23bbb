/*
 * Holds a user's time zone and offset as strings, for JSON exchange through Moshi; the time zone
 * source defaults to "sdk" when it is omitted.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTimezoneSvModel(
    @Json(name = "user_id")
    val userID: String,
    @Json(name = "client_uuid")
    val clientUUID: String,
    @Json(name = "timeZone")
    val timeZone: String,
    @Json(name = "offset")
    val offset: String,
    @Json(name = "time_zone_source")
    val timeZoneSource: String = "sdk",
)
