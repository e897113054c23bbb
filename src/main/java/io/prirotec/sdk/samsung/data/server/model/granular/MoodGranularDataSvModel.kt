package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Granular mood data item
 */
@JsonClass(generateAdapter = true)
data class MoodGranularDataSvModel(
  @Json(name = "datetime") val dateTime: String,
  @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
  @Json(name = "mood_scale") val moodScale: Double
) {

}
