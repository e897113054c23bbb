/*
 * Holds the meters traveled during an interval of the given seconds, starting at the datetime,
 * with each property bound by @Json to a snake_case key.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TraveledDistanceGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime: String,
  @Json(name = "interval_duration_seconds")
  val intervalDurationSeconds: Int,
  @Json(name = "traveled_distance_meters")
  val traveledDistanceMeters: Double,
)
