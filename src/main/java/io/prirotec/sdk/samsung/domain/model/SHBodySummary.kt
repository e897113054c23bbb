/*
 * The public body summary, built by its mapper (BodySummaryMapper, 63
 * positional arguments). The slots follow BodySummarySvModel block for block (without user_id, with
 * the manual flag third); types follow the internal BodySummary groups.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.model.complex.BloodPressureObject
import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData
import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HydrationAmountGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HydrationLevelGranularData
import io.prirotec.sdk.samsung.domain.model.granular.MenstruationFlowGranularData
import io.prirotec.sdk.samsung.domain.model.granular.MoodGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Only dateTime, sourcesOfData and isManual are non-null. The mapper fills the slots by position,
 * and long runs of neighbouring Double? slots (the circumference, composition and intake blocks)
 * would still compile if two were swapped, so the parameter order is the contract. periodStartDate
 * is a LocalDate with no zone, while lastUpdatedDatetime keeps a zone. bloodPressureDayAvg groups
 * systolic and diastolic in one BloodPressureObject, while the granular blood-pressure samples
 * hold them as two flat fields. Units are carried only by the names, such as mg/dL, mg or g, kg,
 * cm and ml/min/kg.
 */
data class SHBodySummary(
    val dateTime: ZonedDateTime,
    val sourcesOfData: String,
    val isManual: Boolean,
    val waistCircumferenceCm: Double?,
    val hipCircumferenceCm: Double?,
    val chestCircumferenceCm: Double?,
    val boneCompositionPercentage: Double?,
    val muscleCompositionPercentage: Double?,
    val waterCompositionPercentage: Double?,
    val weightKg: Double?,
    val heightCm: Double?,
    val bmi: Double?,
    val bloodGlucoseDayAvgMgPerDl: Double?,
    val bloodGlucoseGranularData: List<BloodGlucoseGranularData>?,
    val bloodPressureDayAvg: BloodPressureObject?,
    val bloodPressureGranularData: List<BloodPressureGranularData>?,
    val waterTotalConsumptionMl: Double?,
    val hydrationAmountGranularData: List<HydrationAmountGranularData>?,
    val hydrationLevelGranularData: List<HydrationLevelGranularData>?,
    val hrMaxBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrGranularDataBpm: List<HrGranularData>?,
    val hrvAvgRmssd: Double?,
    val hrvAvgSdnn: Double?,
    val hrvSdnnGranularData: List<HrvSdnnGranularData>?,
    val hrvRmssdGranularData: List<HrvRmssdGranularData>?,
    val moodMinimumScale: Double?,
    val moodAvgScale: Double?,
    val moodMaximumScale: Double?,
    val moodGranularData: List<MoodGranularData>?,
    val moodDeltaScale: Double?,
    val foodIntake: Double?,
    val caloriesIntake: Double?,
    val proteinIntakeG: Double?,
    val sugarIntakeG: Double?,
    val fatIntakeG: Double?,
    val transFatIntakeG: Double?,
    val carbohydratesIntakeG: Double?,
    val fiberIntakeG: Double?,
    val alcoholIntakeG: Double?,
    val sodiumIntakeMg: Double?,
    val cholesterolIntakeMg: Double?,
    val saturationAvgPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?,
    val vo2MaxMlPerMinPerKg: Double?,
    val vo2GranularData: List<Vo2GranularData>?,
    // The mapper passes null to the four temperature aggregates and to the two values after them.
    val temperatureMinimumCelsius: Double?,
    val temperatureAvgCelsius: Double?,
    val temperatureMaximumCelsius: Double?,
    val temperatureGranularData: List<TemperatureGranularData>?,
    val temperatureDeltaCelsius: Double?,
    val lastUpdatedDatetime: ZonedDateTime?,
    val periodStartDate: LocalDate?,
    val cycleDay: Int?,
    val cycleLengthDays: Int?,
    val predictedCycleLengthDays: Int?,
    val currentPhase: String?,
    val lengthOfCurrentPhaseDays: Int?,
    val daysUntilNextPhase: Int?,
    val isAPredictedCycle: Boolean?,
    val menstruationFlowGranularData: List<MenstruationFlowGranularData>?,
)
