/*
 * Pairs a datetime string and an integer interval length with a double hydrationLevelPercentage,
 * under snake_case keys that Moshi maps to JSON.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HydrationLevelGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "hydration_level_percentage") val hydrationLevelPercentage: Double
)
