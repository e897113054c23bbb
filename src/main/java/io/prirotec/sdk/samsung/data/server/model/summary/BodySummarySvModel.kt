/*
 * One day's body summary as sent to the server.
 * Keys, order and nullability are those of BodySummarySvModelJsonAdapter, which reads and writes it.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MenstruationFlowGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MoodGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

@JsonClass(generateAdapter = true)
internal data class BodySummarySvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "waist_circumference_cm_number") val waistCircumferenceCm: Double?,
    @Json(name = "hip_circumference_cm_number") val hipCircumferenceCm: Double?,
    @Json(name = "chest_circumference_cm_number") val chestCircumferenceCm: Double?,
    @Json(name = "bone_composition_percentage_number") val boneCompositionPercentage: Double?,
    @Json(name = "muscle_composition_percentage_number") val muscleCompositionPercentage: Double?,
    @Json(name = "water_composition_percentage_number") val waterCompositionPercentage: Double?,
    @Json(name = "weight_kg_number") val weightKg: Double?,
    @Json(name = "height_cm_number") val heightCm: Double?,
    @Json(name = "bmi_number") val bmi: Double?,
    @Json(name = "blood_glucose_day_avg_mg_per_dL_number") val bloodGlucoseDayAvgMgPerDl: Double?,
    @Json(name = "blood_glucose_granular_data_mg_per_dL") val bloodGlucoseGranularData: List<BloodGlucoseGranularDataSvModel?>?,
    @Json(name = "blood_pressure_day_avg_systolic_diastolic_bp_number") val bloodPressureAvg: List<BloodPressureObjectSvModel?>?,
    @Json(name = "blood_pressure_granular_data_systolic_diastolic_bp_number") val bloodPressureGranularData: List<BloodPressureGranularDataSvModel?>?,
    @Json(name = "water_total_consumption_ml_number") val waterTotalConsumptionMl: Double?,
    @Json(name = "hydration_amount_granular_data_ml_number") val hydrationAmountGranularData: List<HydrationAmountGranularDataSvModel?>?,
    @Json(name = "hydration_level_granular_data_percentage_number") val hydrationLevelGranularData: List<HydrationLevelGranularDataSvModel?>?,
    @Json(name = "hr_max_bpm") val hrMaximumBpm: Int?,
    @Json(name = "hr_minimum_bpm") val hrMinimumBpm: Int?,
    @Json(name = "hr_avg_bpm") val hrAvgBpm: Int?,
    @Json(name = "hr_resting_bpm") val hrRestingBpm: Int?,
    @Json(name = "hr_granular_data_bpm") val hrGranularData: List<HrGranularDataSvModel?>?,
    @Json(name = "hrv_avg_rmssd_number") val hrvAvgRmssd: Double?,
    @Json(name = "hrv_avg_sdnn_number") val hrvAvgSdnn: Double?,
    @Json(name = "hrv_sdnn_granular_data_number") val hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel?>?,
    @Json(name = "hrv_rmssd_granular_data_number") val hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel?>?,
    @Json(name = "mood_minimum_scale") val moodMinimumScale: Double?,
    @Json(name = "mood_avg_scale") val moodAvgScale: Double?,
    @Json(name = "mood_max_scale") val moodMaxScale: Double?,
    @Json(name = "mood_granular_data_scale") val moodGranularData: List<MoodGranularDataSvModel?>?,
    @Json(name = "mood_delta_scale") val moodDeltaScale: Double?,
    @Json(name = "food_intake_number") val foodIntake: Double?,
    @Json(name = "calories_intake_number") val caloriesIntake: Double?,
    @Json(name = "protein_intake_g_number") val proteinIntake: Double?,
    @Json(name = "sugar_intake_g_number") val sugarIntake: Double?,
    @Json(name = "fat_intake_g_number") val fatIntake: Double?,
    @Json(name = "trans_fat_intake_g_number") val transFatIntake: Double?,
    @Json(name = "carbohydrates_intake_g_number") val carbohydratesIntake: Double?,
    @Json(name = "fiber_intake_g_number") val fiberIntake: Double?,
    @Json(name = "alcohol_intake_g_number") val alcoholIntake: Double?,
    @Json(name = "sodium_intake_mg_number") val sodiumIntake: Double?,
    @Json(name = "cholesterol_intake_mg_number") val cholesterolIntake: Double?,
    @Json(name = "saturation_avg_percentage") val saturationAvg: Double?,
    @Json(name = "saturation_granular_data_percentage") val saturationGranularData: List<SaturationGranularDataSvModel?>?,
    @Json(name = "vo2max_ml_per_min_per_kg") val vo2maxMlPerMinPerKg: Double?,
    @Json(name = "vo2_granular_data_ml_per_min") val vo2GranularData: List<Vo2GranularDataSvModel?>?,
    @Json(name = "temperature_minimum_celsius") val temperatureMinimum: List<TemperatureObjectSvModel?>?,
    @Json(name = "temperature_avg_celsius") val temperatureAvg: List<TemperatureObjectSvModel?>?,
    @Json(name = "temperature_max_celsius") val temperatureMax: List<TemperatureObjectSvModel?>?,
    @Json(name = "temperature_granular_data_celsius") val temperatureGranularData: List<TemperatureGranularDataSvModel?>?,
    @Json(name = "temperature_delta_celsius") val temperatureDelta: List<TemperatureObjectSvModel?>?,
    @Json(name = "last_updated_datetime") val lastUpdatedDatetime: String?,
    @Json(name = "period_start_date") val periodStartDate: String?,
    @Json(name = "cycle_day") val cycleDay: Int?,
    @Json(name = "cycle_length_days") val cycleLengthDays: Int?,
    @Json(name = "predicted_cycle_length_days") val predictedCycleLengthDays: Int?,
    @Json(name = "current_phase") val currentPhase: String?,
    @Json(name = "length_of_current_phase_days") val lengthOfCurrentPhaseDays: Int?,
    @Json(name = "days_until_next_phase") val daysUntilNextPhase: Int?,
    @Json(name = "is_a_predicted_cycle") val isAPredictedCycle: Boolean?,
    @Json(name = "menstruation_flow_ml_granular_data_number") val menstruationFlowGranularData: List<MenstruationFlowGranularDataSvModel?>?
) {
    /**
     * Returns a copy with userID replaced by an empty string and every other field kept.
     */
    fun copyWithoutUserId() = copy(userID = "")
}
