/*
 * Holds one active-steps interval: a datetime string, its length in seconds and a step count, each
 * mapped to a required JSON key.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveStepsGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "steps") val steps: Int,
)
