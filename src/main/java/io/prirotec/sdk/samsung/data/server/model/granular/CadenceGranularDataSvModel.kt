/*
 * Holds one cadence sample for server JSON: a datetime string, an integer interval length in
 * seconds and a cadence_rpm double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CadenceGranularDataSvModel(
    @Json(name = "datetime")
    val dateTime: String,

    @Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,

    @Json(name = "cadence_rpm")
    val cadenceRpm: Double
)
