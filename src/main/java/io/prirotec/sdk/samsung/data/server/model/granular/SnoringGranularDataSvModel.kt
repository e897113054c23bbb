/*
 * Holds one snoring sample for JSON: a timestamp string, an interval length in seconds, and an
 * integer count of snoring events.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnoringGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,
    @Json(name = "snoring_events_count_number")
    val snoringEventsCountNumber: Int
)
