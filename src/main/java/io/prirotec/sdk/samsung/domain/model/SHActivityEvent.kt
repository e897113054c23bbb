/*
 * The public activity (physical) event, built by PhysicalEventMapper.toDomain. Its fields are laid
 * out from the internal PhysicalEvent's groups, flat as in SHPhysicalSummary: the date-time, the
 * source and the manual flag, then activity (without its four unnamed always-null values),
 * calories, distance, heart rate, movement, oxygenation, position, power and stress, each field as
 * the group names it.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.model.complex.PositionObject
import io.prirotec.sdk.samsung.domain.model.complex.VelocityObject
import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData
import io.prirotec.sdk.samsung.domain.model.granular.CadenceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.ElevationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.FloorsClimbedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.LapGranularData
import io.prirotec.sdk.samsung.domain.model.granular.PositionGranularData
import io.prirotec.sdk.samsung.domain.model.granular.PowerGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SpeedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.StepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SwimmingDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TorqueGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TraveledDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TssGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData
import java.time.Duration
import java.time.ZonedDateTime

/**
 * The date-time, source, manual flag, start, end, duration and activity type are non-null; every
 * other field is nullable. activityDuration is stored as it is passed in. Nothing here computes it
 * from activityStartTime and activityEndTime or checks that they agree: a 10:00 to 10:45 event
 * could carry any Duration. Units live only in the names: whole seconds as Int, kcal, metres, bpm
 * and watts as Double or Int. Many neighbouring parameters share the type Double?, so reordering
 * them still compiles for positional callers and componentN destructuring, but silently swaps the
 * values. equals and hashCode cover every field, and the granular lists are compared element by
 * element.
 */
data class SHActivityEvent(
    val metadata: ZonedDateTime,
    val source: String,
    val manual: Boolean,

    // Activity
    val activityStartTime: ZonedDateTime,
    val activityEndTime: ZonedDateTime,
    val activityDuration: Duration,
    val activityType: String,
    val activeSeconds: Int?,
    val restSeconds: Int?,
    val lowIntensitySeconds: Int?,
    val moderateIntensitySeconds: Int?,
    val vigorousIntensitySeconds: Int?,
    val inactivitySeconds: Int?,
    val activityLevelGranularData: List<ActivityLevelGranularData>?,
    val continuousInactivePeriods: Int?,

    // Calories
    val caloriesNetIntakeKcal: Double?,
    val caloriesExpenditureKcal: Double?,
    val caloriesNetActiveKcal: Double?,
    val caloriesBasalMetabolicRateKcal: Double?,
    val fatPercentageOfCalories: Double?,
    val carbohydratePercentageOfCalories: Double?,
    val proteinPercentageOfCalories: Double?,

    // Distance
    val steps: Int?,
    val stepsGranularData: List<StepsGranularData>?,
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
    val elevationPlannedGainMeters: Double?,
    val elevationGranularData: List<ElevationGranularData>?,
    val swimmingNumStrokes: Int?,
    val swimmingNumLaps: Int?,
    val swimmingPoolLengthMeters: Double?,
    val swimmingTotalDistanceMeters: Double?,
    val swimmingDistanceGranularData: List<SwimmingDistanceGranularData>?,

    // Heart rate
    val hrMaxBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrGranularDataBpm: List<HrGranularData>?,
    val hrvAvgRmssd: Double?,
    val hrvAvgSdnn: Double?,
    val hrvSdnnGranularData: List<HrvSdnnGranularData>?,
    val hrvRmssdGranularData: List<HrvRmssdGranularData>?,

    // Movement
    val speedNormalizedMetersPerSecond: Double?,
    val speedAvgMetersPerSecond: Double?,
    val speedMaximumMetersPerSecond: Double?,
    val speedGranularData: List<SpeedGranularData>?,
    val velocityAvg: VelocityObject?,
    val velocityMaximum: VelocityObject?,
    val paceAvgMinPerKm: Double?,
    val paceMaximumMinPerKm: Double?,
    val cadenceAvgRpm: Double?,
    val cadenceMaximumRpm: Double?,
    val cadenceGranularData: List<CadenceGranularData>?,
    val torqueAvgNewtonMeters: Double?,
    val torqueMaximumNewtonMeters: Double?,
    val torqueGranularData: List<TorqueGranularData>?,
    val lapGranularData: List<LapGranularData>?,

    // Oxygenation
    val saturationAvgPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?,
    val vo2MaxMlPerMinPerKg: Double?,
    val vo2GranularData: List<Vo2GranularData>?,

    // Position
    val positionStart: PositionObject?,
    val positionCentroid: PositionObject?,
    val positionEnd: PositionObject?,
    val positionGranularData: List<PositionGranularData>?,
    val positionPolylineMapDataSummary: String?,

    // Power
    val powerAvgWatts: Double?,
    val powerMaximumWatts: Double?,
    val powerGranularData: List<PowerGranularData>?,

    // Stress
    val stressAtRestDurationSeconds: Int?,
    val stressDurationSeconds: Int?,
    val lowStressDurationSeconds: Int?,
    val mediumStressDurationSeconds: Int?,
    val highStressDurationSeconds: Int?,
    val stressAvgLevel: Int?,
    val stressMaximumLevel: Int?,
    val tssGranularData: List<TssGranularData>?,
)
