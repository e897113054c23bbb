/*
 * A three-field record of a timestamp string, an interval length in seconds and a floors count
 * held as a Double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloorsClimbedGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime: String,
  @Json(name = "interval_duration_seconds")
  val intervalDurationSeconds: Int,
  @Json(name = "floors_climbed")
  val floorsClimbed: Double,
)
