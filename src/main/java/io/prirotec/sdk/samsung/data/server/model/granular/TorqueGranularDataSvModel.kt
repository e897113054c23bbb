/*
 * Holds torque in newton meters over an interval of the given seconds, starting at the datetime.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorqueGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime: String,
  @Json(name = "interval_duration_seconds")
  val intervalDurationSeconds: Int,
  @Json(name = "torque_newton_meters")
  val torqueNewtonMeters: Double
)
