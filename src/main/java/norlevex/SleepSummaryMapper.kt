/*
 * Converts a collected sleep summary into the SDK's public sleep summary by copying fields from
 * each measurement group. Metadata supplies the entry time and the manual flag, and the duration
 * record fills the stage totals. Score, heart-rate, HRV, temperature, breathing, snoring and
 * saturation values pass through unchanged.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHSleepSummary

internal object SleepSummaryMapper {
    /**
     * The mapping runs inside with(sleepSummary), so metadata, durationData and the other bare
     * names refer to the summary's own properties.
     */
    fun toSHSleepSummary(sleepSummary: SleepSummary): SHSleepSummary = with(sleepSummary) {
        // The data source is always the fixed text Samsung Health, and the range-HRV fields and
        // contactDeviation are always null, and so are durationUnknownSleep and fragmentationIndex,
        // which nothing measures. The five session stats fill the sleepScoreGarminKeyMetrics
        // fields in their order.
        SHSleepSummary(
            enterDateTime = metadata.dateTime,
            dataSource = "Samsung Health",
            isManual = metadata.wasTheUserUnderPhysicalActivity,
            startTime = durationData.sleepStartDateTime,
            endTime = durationData.sleepEndDateTime,
            calendarDate = durationData.sleepDate,
            sleepDuration = durationData.sleepDurationSeconds,
            durationAwakeSleep = durationData.timeAwakeDuringSleepSeconds,
            durationRemSleep = durationData.remSleepDurationSeconds,
            durationLightSleep = durationData.lightSleepDurationSeconds,
            durationDeepSleep = durationData.deepSleepDurationSeconds,
            durationUnknownSleep = null,
            fragmentationIndex = null,

            sleepScoreGarminKeyMetrics = scoresData.sleepQualityRating1To5Score,
            sleepScoreGarminKeyMetricsDuration = scoresData.sleepEfficiency1To100Score,
            sleepScoreGarminKeyMetricsRestlessness = scoresData.sleepGoalSeconds,
            sleepScoreGarminKeyMetricsLightSleep = scoresData.sleepContinuity1To5Score,
            sleepScoreGarminKeyMetricsStress = scoresData.sleepContinuity1To5Rating,

            maxHR = heartRateData.hrMaximumBpm,
            minHR = heartRateData.hrMinimumBpm,
            avgHR = heartRateData.hrAvgBpm,
            restingHR = heartRateData.hrRestingBpm,
            basalHR = heartRateData.hrBasalBpm,
            hrSamplesGroup = heartRateData.hrGranularData,

            avgHRV = heartRateData.hrvAvgRmssd,
            avgSDNN = heartRateData.hrvAvgSdnn,
            sdnnSamplesGroup = heartRateData.hrvSdnnGranularData,
            rmssdSamplesGroup = heartRateData.hrvRmssdGranularData,

            rangeHRVAvgValue = null,
            rangeHRVAvgDuration = null,
            rangeHRVAvgTime = null,

            temperatureSamplesGroup = temperatureData.temperatureGranularData,
            contactDeviation = null,

            breathMinValue = breathingData.breathsMinimumPerMin,
            breathAvgValue = breathingData.breathsAvgPerMin,
            breathMaxValue = breathingData.breathsMaximumPerMin,
            breathSamplesGroup = breathingData.breathingGranularData,

            snoreCount = breathingData.snoringEventsCount,
            snoreDuration = breathingData.snoringDurationTotalSeconds,
            snoreSamplesGroup = breathingData.snoringGranularData,

            spo2AvgValue = breathingData.saturationAvgPercentage,
            spo2MinDateTime = breathingData.saturationMinimumPercentage,
            spo2MaxDateTime = breathingData.saturationMaximumPercentage,
            spo2SamplesGroup = breathingData.saturationGranularData,
        )
    }
}
