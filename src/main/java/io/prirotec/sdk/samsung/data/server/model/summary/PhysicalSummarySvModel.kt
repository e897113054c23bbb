/*
 * One day's physical summary as sent to the server.
 * Keys, order and nullability are those of PhysicalSummarySvModelJsonAdapter, which reads and writes it.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.prirotec.sdk.samsung.data.server.model.granular.ActiveStepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StressGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

@JsonClass(generateAdapter = true)
internal data class PhysicalSummarySvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "steps_per_day_number") val steps: Int?,
    @Json(name = "steps_granular_data_steps_per_hr") val stepsGranularData: List<StepsGranularDataSvModel>?,
    @Json(name = "active_steps_per_day_number") val activeSteps: Int?,
    @Json(name = "active_steps_granular_data_steps_per_hr") val activeStepsGranularData: List<ActiveStepsGranularDataSvModel>?,
    @Json(name = "walked_distance_meters") val walkedDistanceMeters: Double?,
    @Json(name = "traveled_distance_meters") val traveledDistanceMeters: Double?,
    @Json(name = "traveled_distance_granular_data_meters") val traveledDistanceGranularData: List<TraveledDistanceGranularDataSvModel>?,
    @Json(name = "floors_climbed_number") val floorsClimbed: Double?,
    @Json(name = "floors_climbed_granular_data_floors") val floorsClimbedGranularData: List<FloorsClimbedGranularDataSvModel>?,
    @Json(name = "elevation_avg_altitude_meters") val elevationAvgAltitudeMeters: Double?,
    @Json(name = "elevation_minimum_altitude_meters") val elevationMinimumAltitudeMeters: Double?,
    @Json(name = "elevation_max_altitude_meters") val elevationMaxAltitudeMeters: Double?,
    @Json(name = "elevation_loss_actual_altitude_meters") val elevationLossActualAltitudeMeters: Double?,
    @Json(name = "elevation_gain_actual_altitude_meters") val elevationGainActualAltitudeMeters: Double?,
    @Json(name = "elevation_planned_gain_meters") val elevationPlannedGainMeters: Double?,
    @Json(name = "elevation_granular_data_meters") val elevationGranularData: List<ElevationGranularDataSvModel>?,
    @Json(name = "swimming_strokes_number") val swimmingStrokes: Int?,
    @Json(name = "swimming_num_laps_number") val swimmingNumLaps: Int?,
    @Json(name = "swimming_pool_length_meters") val swimmingPoolLengthMeters: Double?,
    @Json(name = "swimming_total_distance_meters") val swimmingTotalDistanceMeters: Double?,
    @Json(name = "swimming_distance_granular_data_meters") val swimmingDistanceGranularData: List<SwimmingDistanceGranularDataSvModel>?,
    @Json(name = "saturation_avg_percentage") val saturationAvgPercentage: Double?,
    @Json(name = "saturation_granular_data_percentage") val saturationGranularData: List<SaturationGranularDataSvModel>?,
    @Json(name = "vo2max_ml_per_min_per_kg") val vo2maxMlPerMinPerKg: Double?,
    @Json(name = "vo2_granular_data_ml_per_min") val vo2GranularData: List<Vo2GranularDataSvModel>?,
    @Json(name = "active_seconds") val activeSeconds: Int?,
    @Json(name = "rest_seconds") val restSeconds: Int?,
    @Json(name = "low_intensity_seconds") val lowIntensitySeconds: Int?,
    @Json(name = "moderate_intensity_seconds") val moderateIntensitySeconds: Int?,
    @Json(name = "vigorous_intensity_seconds") val vigorousIntensitySeconds: Int?,
    @Json(name = "inactivity_seconds") val inactivitySeconds: Int?,
    @Json(name = "activity_level_granular_data_number") val activityLevelGranularData: List<ActivityLevelGranularDataSvModel>?,
    @Json(name = "continuous_inactive_periods_number") val continuousInactivePeriods: Int?,
    @Json(name = "calories_net_intake_kilocalories") val caloriesNetIntake: Double?,
    @Json(name = "calories_expenditure_kilocalories") val caloriesExpenditure: Double?,
    @Json(name = "calories_net_active_kilocalories") val caloriesNetActive: Double?,
    @Json(name = "calories_basal_metabolic_rate_kilocalories") val caloriesBasalMetabolicRate: Double?,
    @Json(name = "hr_max_bpm") val hrMaxBpm: Int?,
    @Json(name = "hr_minimum_bpm") val hrMinimumBpm: Int?,
    @Json(name = "hr_avg_bpm") val hrAvgBpm: Int?,
    @Json(name = "hr_resting_bpm") val hrRestingBpm: Int?,
    @Json(name = "hr_granular_data_bpm") val hrGranularData: List<HrGranularDataSvModel>?,
    @Json(name = "hrv_avg_rmssd_number") val hrvAvgRmssd: Double?,
    @Json(name = "hrv_avg_sdnn_number") val hrvAvgSdnn: Double?,
    @Json(name = "hrv_sdnn_granular_data_number") val hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>?,
    @Json(name = "hrv_rmssd_granular_data_number") val hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>?,
    @Json(name = "stress_at_rest_duration_seconds") val stressAtRestDurationSeconds: Int?,
    @Json(name = "stress_duration_seconds") val stressDurationSeconds: Int?,
    @Json(name = "low_stress_duration_seconds") val lowStressDurationSeconds: Int?,
    @Json(name = "medium_stress_duration_seconds") val mediumStressDurationSeconds: Int?,
    @Json(name = "high_stress_duration_seconds") val highStressDurationSeconds: Int?,
    @Json(name = "stress_granular_data_score_number") val stressGranularData: List<StressGranularDataSvModel>?,
    @Json(name = "stress_avg_level_number") val stressAvgLevel: Int?,
    @Json(name = "stress_max_level_number") val stressMaxLevel: Int?
) {
    /**
     * Returns a copy with userID replaced by an empty string and every other field kept.
     */
    fun copyWithoutUserId() = copy(userID = "")
}
