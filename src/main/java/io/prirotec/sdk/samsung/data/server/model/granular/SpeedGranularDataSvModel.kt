package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Speed aggregated for a specific timespan.
 */
@JsonClass(generateAdapter = true)
data class SpeedGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime : String,
  @Json(name = "interval_duration_seconds")
  val intervalDurationSeconds : Int,
  @Json(name = "speed_meters_per_second")
  val speedMetersPerSecond : Double
)
