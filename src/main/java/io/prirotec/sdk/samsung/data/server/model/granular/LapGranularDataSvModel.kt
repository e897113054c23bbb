/*
 * Ties a lap count to a timestamp and an interval length, serialized under datetime,
 * interval_duration_seconds and laps.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LapGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "laps") val laps: Int
)
