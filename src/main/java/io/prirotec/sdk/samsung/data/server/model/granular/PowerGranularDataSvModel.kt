/*
 * Holds one power sample for JSON: a timestamp string, an interval in seconds, and power in watts
 * as a Double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PowerGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,
    @Json(name = "power_watts")
    val powerWatts: Double
)
