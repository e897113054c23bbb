/*
 * Holds one swimming sample: the meters swum during an interval of the given seconds, starting at
 * the datetime string, with each property bound to a snake_case JSON key.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SwimmingDistanceGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,
    @Json(name = "swimming_distance_meters")
    val swimmingDistanceMeters: Double,
)
