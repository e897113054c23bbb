/*
 * The public physical summary, built by its mapper
 * (SummaryMapper.toPhysicalSummary, 57 named arguments); types follow the internal summary groups
 * (ActivityData, SummaryCaloriesData, SummaryDistanceData, HeartRateData, OxygenationData,
 * StressData) slot by slot.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.model.granular.ActiveStepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData
import io.prirotec.sdk.samsung.domain.model.granular.ElevationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.FloorsClimbedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.StepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SwimmingDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TraveledDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TssGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData
import java.time.ZonedDateTime

/**
 * metadata, source and manual are non-null; all other fields are nullable. Because the mapper uses
 * named arguments, reordering parameters does not break that call, but it does change componentN
 * destructuring and any positional caller. Unit and type vary across related fields. The activity
 * and stress durations are whole minutes as Int. activeCalories is an Int, while the other calorie
 * fields are Double. floorsClimbed is a Double. stressData holds TssGranularData samples rather
 * than a stress-specific sample type. Data-class equality compares the granular lists element by
 * element, so two summaries match only if their samples match in the same order.
 */
data class SHPhysicalSummary(
    val metadata: ZonedDateTime,
    val source: String,
    val manual: Boolean,
    val sedentaryMinutes: Int?,
    val lightMinutes: Int?,
    val moderateMinutes: Int?,
    val vigorousMinutes: Int?,
    val activeMinutes: Int?,
    val totalMinutes: Int?,
    val activityGranularData: List<ActivityLevelGranularData>?,
    val activeCalories: Int?,
    val caloriesNetIntake: Double?,
    val caloriesExpenditure: Double?,
    val caloriesNetActive: Double?,
    val caloriesBasalMetabolicRate: Double?,
    val steps: Int?,
    val stepsGranularData: List<StepsGranularData>?,
    val activeSteps: Int?,
    val activeStepsGranularData: List<ActiveStepsGranularData>?,
    val walkedDistanceMeters: Double?,
    val traveledDistanceMeters: Double?,
    val traveledDistanceGranularData: List<TraveledDistanceGranularData>?,
    val floorsClimbed: Double?,
    val floorsClimbedGranularData: List<FloorsClimbedGranularData>?,
    val elevationAvgAltitudeMeters: Double?,
    val elevationMinimumAltitudeMeters: Double?,
    val elevationMaximumAltitudeMeters: Double?,
    val elevationLossActualAltitudeMeters: Double?,
    val elevationGainActualAltitudeMeters: Double?,
    val elevationPlannedMetersGained: Double?,
    val elevationGranularData: List<ElevationGranularData>?,
    val swimmingNumStrokes: Int?,
    val swimmingNumLaps: Int?,
    val swimmingPoolLengthMeters: Double?,
    val swimmingTotalDistanceMeters: Double?,
    val swimmingDistanceGranularData: List<SwimmingDistanceGranularData>?,
    val maxBpm: Int?,
    val minimumBpm: Int?,
    val avgBpm: Int?,
    val restingBpm: Int?,
    val granularDataBpm: List<HrGranularData>?,
    val hrvAvgRmssdNumber: Double?,
    val hrvAvgSdnnNumber: Double?,
    val hrvSdnnGranularDataNumber: List<HrvSdnnGranularData>?,
    val hrvRmssdGranularDataNumber: List<HrvRmssdGranularData>?,
    val saturationAvgPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?,
    val vo2MaxMlPerMinPerKg: Double?,
    val vo2GranularData: List<Vo2GranularData>?,
    val avgStress: Int?,
    val maxStress: Int?,
    val minStress: Int?,
    val relaxationMinutes: Int?,
    val lowStressMinutes: Int?,
    val mediumStressMinutes: Int?,
    val highStressMinutes: Int?,
    val stressData: List<TssGranularData>?,
)
