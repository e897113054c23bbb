/*
 * A timestamp string paired with an RMSSD heart-rate-variability value held as a Double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrvRmssdGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime: String,
  @Json(name = "hrv_rmssd")
  val hrvRmssd: Double,
)
