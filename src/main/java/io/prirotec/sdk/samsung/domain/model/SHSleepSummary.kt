/*
 * The public sleep summary, built by its mapper
 * (SleepSummaryMapper.toSHSleepSummary, 44 named arguments); types follow the internal sleep models.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.model.granular.BreathingGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SnoringGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * The entry time, source, manual flag, start and end are non-null, while calendarDate is nullable,
 * so a summary can lack a calendar day even with both ends known. The sleep-stage durations and
 * the snore duration are plain Int values with no unit in their names. The field names describe
 * neither the server keys nor the unit, so check the mapper before relying on them. The mapper
 * passes arguments by name, so it tolerates reordering, but componentN destructuring does not.
 * Equality includes every granular list, compared in order.
 */
data class SHSleepSummary(
    val enterDateTime: ZonedDateTime,
    val dataSource: String,
    val isManual: Boolean,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val calendarDate: LocalDate?,
    val sleepDuration: Int?,
    val durationAwakeSleep: Int?,
    val durationRemSleep: Int?,
    val durationLightSleep: Int?,
    val durationDeepSleep: Int?,
    val durationUnknownSleep: Int?,
    val fragmentationIndex: Int?,
    val sleepScoreGarminKeyMetrics: Int?,
    val sleepScoreGarminKeyMetricsDuration: Int?,
    val sleepScoreGarminKeyMetricsRestlessness: Int?,
    val sleepScoreGarminKeyMetricsLightSleep: Int?,
    val sleepScoreGarminKeyMetricsStress: Int?,
    val maxHR: Int?,
    val minHR: Int?,
    val avgHR: Int?,
    val restingHR: Int?,
    val basalHR: Int?,
    val hrSamplesGroup: List<HrGranularData>?,
    val avgHRV: Double?,
    val avgSDNN: Double?,
    val sdnnSamplesGroup: List<HrvSdnnGranularData>?,
    val rmssdSamplesGroup: List<HrvRmssdGranularData>?,
    // The mapper always passes null to the three range-HRV values and to contactDeviation.
    val rangeHRVAvgValue: Double?,
    val rangeHRVAvgDuration: Int?,
    val rangeHRVAvgTime: ZonedDateTime?,
    val temperatureSamplesGroup: List<TemperatureGranularData>?,
    val contactDeviation: Double?,
    val breathMinValue: Double?,
    val breathAvgValue: Double?,
    val breathMaxValue: Double?,
    val breathSamplesGroup: List<BreathingGranularData>?,
    val snoreCount: Int?,
    val snoreDuration: Int?,
    val snoreSamplesGroup: List<SnoringGranularData>?,
    // These three receive saturation percentages (average, minimum, maximum).
    val spo2AvgValue: Double?,
    val spo2MinDateTime: Double?,
    val spo2MaxDateTime: Double?,
    val spo2SamplesGroup: List<SaturationGranularData>?,
)
