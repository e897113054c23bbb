/*
 * Describes one exercise session: its type, time range, totals, swimming values and min/avg/max
 * metric summaries. Only the three position snapshots may be null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.PositionObject

/**
 * Every numeric total is non-nullable, so whoever builds it must supply a number even for metrics
 * it lacks.
 */
data class ExerciseSession(
    val type: String,
    val interval: TimeRange,
    val activeCaloriesBurned: Double,
    val stepsCount: Int,
    val distanceMeters: Double,
    val altitudeGainMeters: Double,
    val altitudeLossMeters: Double,
    val altitudeMinAvgMaxMeters: MinAvgMax,

    /**
     * Exercise-Swimming-specific
     */
    val strokesCount: Int,
    val poolLengthMeters: Double,
    val swimmingDistanceMeters: Double,

    /**
     * Heart metrics
     */
    val heartRateMinAvgMax: MinAvgMax,

    /**
     * Speed metrics
     */
    val speedMinAvgMaxMetersPerSecond: MinAvgMax,

    /**
     * Cadence metrics
     */
    val cadenceMinAvgMaxRpm: MinAvgMax,

    /**
     * Power metrics
     */
    val powerMinAvgMaxWatts: MinAvgMax,

    val positionStart: PositionObject?,
    val positionMiddle: PositionObject?,
    val positionEnd: PositionObject?,
    val positionGranularData: List<*>
)
