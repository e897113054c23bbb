/*
 * Holds one breathing-rate sample for server JSON: a datetime string and a breaths_per_min double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BreathingGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,

    @Json(name = "breaths_per_min")
    val breathsPerMin: Double
)
