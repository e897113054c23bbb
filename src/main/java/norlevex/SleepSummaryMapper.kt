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
        // contactDeviation are always null. fragmentationIndex takes the session count. The
        // overall, sleep, restfulness, efficiency and latency scores fill the
        // sleepScoreGarminKeyMetrics fields in that order.
        SHSleepSummary(
            enterDateTime = metadata.startTime,
            dataSource = "Samsung Health",
            isManual = metadata.isManual,
            startTime = durationData.startTime,
            endTime = durationData.endTime,
            calendarDate = durationData.date,
            sleepDuration = durationData.totalMinutes,
            durationAwakeSleep = durationData.awakeMinutes,
            durationRemSleep = durationData.remMinutes,
            durationLightSleep = durationData.lightMinutes,
            durationDeepSleep = durationData.deepMinutes,
            durationUnknownSleep = durationData.unknownMinutes,
            fragmentationIndex = durationData.sessionCount,

            sleepScoreGarminKeyMetrics = scoresData.overallScore,
            sleepScoreGarminKeyMetricsDuration = scoresData.sleepScore,
            sleepScoreGarminKeyMetricsRestlessness = scoresData.restfulnessScore,
            sleepScoreGarminKeyMetricsLightSleep = scoresData.efficiencyScore,
            sleepScoreGarminKeyMetricsStress = scoresData.latencyScore,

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
