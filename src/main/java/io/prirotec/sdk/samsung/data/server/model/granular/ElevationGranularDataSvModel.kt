/*
 * Holds one elevation sample for server JSON: a datetime string, an integer interval in seconds
 * and an elevation_change double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ElevationGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,

    @Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,

    @Json(name = "elevation_change")
    val elevationChange: Double
)
