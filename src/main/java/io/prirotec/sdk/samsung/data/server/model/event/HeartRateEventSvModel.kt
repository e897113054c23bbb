package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel

/**
 * Server model of a heart rate event.
 *
 * @property userID Unique identifier of the user.
 * @property dateTime Date and time of the event.
 * @property sourceOfData Source of heart rate data.
 * @property wasTheUserUnderPhysicalActivity Flag indicating if the user was under physical activity.
 * @property hrMaxBpm Maximum heart rate in BPM.
 * @property hrMinimumBpm Minimum heart rate in BPM.
 * @property hrAvgBpm Average heart rate in BPM.
 * @property hrRestingBpm Resting heart rate in BPM.
 * @property hrGranularDataBpm Detailed heart rate data for BPM.
 * @property hrvAvgRmssdNumber Average HRV RMSSD value.
 * @property hrvAvgSdnnNumber Average HRV SDNN value.
 * @property hrvSdnnGranularDataNumber Detailed HRV SDNN data.
 * @property hrvRmssdGranularDataNumber Detailed HRV RMSSD data.
 */
@JsonClass(generateAdapter = true)
internal data class HeartRateEventSvModel(
  @Json(name = "user_id") val userID: String,
  @Json(name = "datetime") val dateTime: String,
  @Json(name = "sources_of_data") val sourceOfData: String,
  @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
  @Json(name = "hr_max_bpm") val hrMaxBpm: Int?,
  @Json(name = "hr_minimum_bpm") val hrMinimumBpm: Int?,
  @Json(name = "hr_avg_bpm") val hrAvgBpm: Int?,
  @Json(name = "hr_resting_bpm") val hrRestingBpm: Int?,
  @Json(name = "hr_granular_data_bpm") val hrGranularDataBpm: List<HrGranularDataSvModel>?,
  @Json(name = "hrv_avg_rmssd_number") val hrvAvgRmssdNumber: Double?,
  @Json(name = "hrv_avg_sdnn_number") val hrvAvgSdnnNumber: Double?,
  @Json(name = "hrv_sdnn_granular_data_number") val hrvSdnnGranularDataNumber: List<HrvSdnnGranularDataSvModel>?,
  @Json(name = "hrv_rmssd_granular_data_number") val hrvRmssdGranularDataNumber: List<HrvRmssdGranularDataSvModel>?,
)
