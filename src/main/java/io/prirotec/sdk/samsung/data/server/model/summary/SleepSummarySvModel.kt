/*
 * One night's sleep summary as sent to the server.
 * Keys, order and nullability are those of SleepSummarySvModelJsonAdapter, which reads and writes it.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BreathingGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SnoringGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel

/**
 * Six properties are non-null: user_id, datetime, sources_of_data and the sleep start, end and
 * date strings. Reading JSON where any of the six is absent or null fails, while every other key
 * reads as null when missing. The hrv granular keys here have no _number suffix, unlike the body
 * and physical models, and hr_basal_bpm appears only in this model. Continuity is sent twice, once
 * as a score and once as a rating, under separate keys. The temperature aggregates are lists of
 * objects whose element type does not admit null.
 */
@JsonClass(generateAdapter = true)
internal data class SleepSummarySvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "sleep_start_datetime") val sleepStartDateTime: String,
    @Json(name = "sleep_end_datetime") val sleepEndDateTime: String,
    @Json(name = "sleep_date") val sleepDate: String,
    @Json(name = "sleep_duration_seconds") val sleepDurationSeconds: Int?,
    @Json(name = "time_in_bed_seconds") val timeInBed: Int?,
    @Json(name = "light_sleep_duration_seconds") val lightSleepDuration: Int?,
    @Json(name = "rem_sleep_duration_seconds") val remDuration: Int?,
    @Json(name = "deep_sleep_duration_seconds") val deepSleepDuration: Int?,
    @Json(name = "time_to_fall_asleep_seconds") val timeToFallAsleep: Int?,
    @Json(name = "time_awake_during_sleep_seconds") val timeAwakeDuringSleep: Int?,
    @Json(name = "sleep_quality_rating_1_5_score") val sleepQualityRating: Int?,
    @Json(name = "sleep_efficiency_1_100_score") val sleepEfficiency: Int?,
    @Json(name = "sleep_goal_seconds") val sleepGoal: Int?,
    @Json(name = "sleep_continuity_1_5_score") val sleepContinuityScore: Int?,
    @Json(name = "sleep_continuity_1_5_rating") val sleepContinuityRating: Int?,
    @Json(name = "hr_max_bpm") val maxHr: Int?,
    @Json(name = "hr_minimum_bpm") val minimumHr: Int?,
    @Json(name = "hr_avg_bpm") val avgHr: Int?,
    @Json(name = "hr_resting_bpm") val restingHr: Int?,
    @Json(name = "hr_basal_bpm") val basalHr: Int?,
    @Json(name = "hr_granular_data_bpm") val hrGranularData: List<HrGranularDataSvModel>?,
    @Json(name = "hrv_avg_rmssd_number") val hrvAvgRmssd: Double?,
    @Json(name = "hrv_avg_sdnn_number") val hrvSdnn: Double?,
    @Json(name = "hrv_rmssd_granular_data") val hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>?,
    @Json(name = "hrv_sdnn_granular_data") val hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>?,
    @Json(name = "temperature_minimum_celsius") val temperatureMinimum: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_avg_celsius") val avgTemperature: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_max_celsius") val maxTemperature: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_granular_data_celsius") val temperatureGranularData: List<TemperatureGranularDataSvModel>?,
    @Json(name = "temperature_delta_celsius") val temperatureDeviation: List<TemperatureObjectSvModel>?,
    @Json(name = "breaths_minimum_per_min") val minimumBreathingRate: Double?,
    @Json(name = "breaths_avg_per_min") val avgBreathingRate: Double?,
    @Json(name = "breaths_max_per_min") val maxBreathingRate: Double?,
    @Json(name = "breathing_granular_data_breaths_per_min") val breathingGranularData: List<BreathingGranularDataSvModel>?,
    @Json(name = "snoring_events_count_number") val snoringCount: Int?,
    @Json(name = "snoring_duration_total_seconds") val snoringDuration: Int?,
    @Json(name = "snoring_granular_data_snores") val snoringGranularData: List<SnoringGranularDataSvModel>?,
    @Json(name = "saturation_avg_percentage") val saturationAvg: Double?,
    @Json(name = "saturation_min_percentage") val saturationMin: Double?,
    @Json(name = "saturation_max_percentage") val saturationMax: Double?,
    @Json(name = "saturation_granular_data_percentage") val saturationGranularData: List<SaturationGranularDataSvModel>?
) {
    /**
     * Returns a copy with userID replaced by an empty string and every other field kept.
     */
    fun copyWithoutUserId() = copy(userID = "")
}
