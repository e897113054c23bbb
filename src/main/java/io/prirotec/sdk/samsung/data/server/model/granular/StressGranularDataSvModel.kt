/*
 * Holds one stress reading: a datetime string and an integer score, both required for JSON
 * conversion.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StressGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime : String,
  @Json(name = "stress_score")
  val stressScore : Int
)
