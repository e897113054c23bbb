/*
 * A timestamp string paired with a whole-number heart rate under the key hr_bpm.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime: String,
  @Json(name = "hr_bpm")
  val hrBpm: Int,
)
