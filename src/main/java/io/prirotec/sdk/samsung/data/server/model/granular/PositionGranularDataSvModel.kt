/*
 * Holds one position sample for JSON: a timestamp string, an interval length in seconds, and
 * latitude and longitude as doubles.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Granular position data item
 */
@JsonClass(generateAdapter = true)
data class PositionGranularDataSvModel(
  @Json(name = "datetime") val dateTime: String,
  @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
  @Json(name = "lat") val lat: Double,
  @Json(name = "lng") val lng: Double
) {

}
