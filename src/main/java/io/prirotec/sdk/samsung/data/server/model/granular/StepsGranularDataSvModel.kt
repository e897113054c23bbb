package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Steps count aggregated for a specific timespan.
 */
@JsonClass(generateAdapter = true)
data class StepsGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime : String,
  @Json(name = "interval_duration_seconds")
  val intervalDurationSeconds : Int,
  @Json(name = "steps")
  val steps : Int,
)
