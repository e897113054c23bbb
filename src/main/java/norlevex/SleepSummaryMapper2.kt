/*
 * Flattens a sleep summary DTO into the server-side sleep summary model. Values are read from the
 * DTO's header, record, sessionStats, heartRate, temperature and breathing parts, and times are
 * turned into formatted strings. Each granular list is mapped element by element, and an empty
 * list becomes null. A few fields are always null. Everything goes positionally into the
 * SleepSummarySvModel constructor, so the order of the locals in that call is what places each
 * value.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.granular.BreathingGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SnoringGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.SleepSummarySvModel

/**
 * userID is not read from the DTO; the caller's value becomes the model's first argument
 * unchanged.
 */
internal fun SleepSummaryDto.toSleepSummary(userID: String): SleepSummarySvModel {
    val sessionTime = header.timestamp.formatZonedDateTime()
    // Every summary built here reports this fixed source string, whatever device produced it.
    val dataSource = "Samsung Health"

    val startTime = record.startTime.formatZonedDateTime()
    val endTime = record.endTime.formatZonedDateTime()
    // The zone string comes from record.zoneId through ZoneFormatter, separately from the start
    // and end times formatted above.
    val formattedZoneOffset = ZoneFormatter.format(record.zoneId)

    val sleepScore = record.sleepScore
    val totalSleepMinutes = record.sleepDurationMinutes
    val awakeMinutes = record.awakeMinutes
    val remMinutes = record.remMinutes
    val lightMinutes = record.lightMinutes
    val deepMinutes = record.deepMinutes
    val timeToSleepMins = record.sleepLatencyMinutes

    val sleepEpisodesCount = sessionStats.sessionCount
    val avgDurationSleepEpisodesSeconds = sessionStats.averageDurationSeconds
    val longestSleepEpisodeSeconds = sessionStats.maxDurationSeconds
    val shortestSleepEpisodeSeconds = sessionStats.minDurationSeconds
    val totalDurationSleepEpisodesSeconds = sessionStats.totalDurationSeconds

    val hrMax = heartRate.hrMaximumBpm
    val hrMin = heartRate.hrMinimumBpm
    val hrAvg = heartRate.hrAvgBpm
    val hrResting = heartRate.hrRestingBpm
    val hrBasal = heartRate.hrBasalBpm

    // After ?.map, ?.ifEmpty { null } turns an empty result into null, so a missing list and an
    // empty list both reach the model as null. For example, 0 points give null and 3 points give 3
    // mapped entries.
    val hrGranularData = heartRate
        .hrGranularData
        ?.map { it.toHrGranularDataSvModel() }
        ?.ifEmpty { null }

    val hrvAvgRMSSDMs = heartRate.hrvAvgRmssd
    val hrvAvgSDNNMs = heartRate.hrvAvgSdnn

    val hrvRmssdGranularData = heartRate
        .hrvRmssdGranularData
        ?.map { it.toHrvRmssdGranularDataSvModel() }
        ?.ifEmpty { null }

    val hrvSdnnGranularData = heartRate
        .hrvSdnnGranularData
        ?.map { it.toHrvSdnnGranularDataSvModel() }
        ?.ifEmpty { null }

    // The three temperature aggregates are always null; only the granular temperature points below
    // are carried over.
    val avgMskTempr = null
    val maxMskTempr = null
    val minMskTempr = null

    // Each temperature point's dateTime goes through toZonedDateTime and then formatZonedDateTime,
    // so it ends up in the same string form as the session times.
    val tmpGranularData = temperature
        .temperatureGranularData
        ?.map { TemperatureGranularDataSvModel(it.dateTime.toZonedDateTime().formatZonedDateTime(), it.temperatureCelsius, it.measurementType) }
        ?.ifEmpty { null }

    val minBappPerMin = breathing.breathsMinimumPerMin
    val avgBappPerMin = breathing.breathsAvgPerMin
    val maxBappPerMin = breathing.breathsMaximumPerMin

    val bappGranularData = breathing
        .breathingGranularData
        ?.map { BreathingGranularDataSvModel(it.dateTime.toZonedDateTime().formatZonedDateTime(), it.breathsPerMin) }
        ?.ifEmpty { null }

    val snoringEvents = breathing.snoringEventsCount
    val snoringSecTot = breathing.snoringDurationTotalSeconds
    val snrGranularData = breathing
        .snoringGranularData
        ?.map { SnoringGranularDataSvModel(it.dateTime.toZonedDateTime().formatZonedDateTime(), it.intervalDurationSeconds, it.snoringEventsCount) }
        ?.ifEmpty { null }

    // saturationDetected is always null; only the saturation percentages and granular points are
    // filled.
    val saturationDetected = null

    val spo2Avg = breathing.saturationAvgPercentage
    val spo2Min = breathing.saturationMinimumPercentage
    val spo2Max = breathing.saturationMaximumPercentage
    val satGranularData = breathing
        .saturationGranularData
        ?.map { it.toSaturationGranularDataSvModel() }
        ?.ifEmpty { null }

    // The arguments are positional, so this order must match the constructor's parameter order.
    // Swapping two neighbours of the same type, such as hrMax and hrMin, would still compile and
    // silently put each value in the wrong field.
    return SleepSummarySvModel(
        userID,
        sessionTime,
        dataSource,
        startTime,
        endTime,
        formattedZoneOffset,
        sleepScore,
        totalSleepMinutes,
        awakeMinutes,
        remMinutes,
        lightMinutes,
        deepMinutes,
        timeToSleepMins,
        sleepEpisodesCount,
        avgDurationSleepEpisodesSeconds,
        longestSleepEpisodeSeconds,
        shortestSleepEpisodeSeconds,
        totalDurationSleepEpisodesSeconds,
        hrMax,
        hrMin,
        hrAvg,
        hrResting,
        hrBasal,
        hrGranularData,
        hrvAvgRMSSDMs,
        hrvAvgSDNNMs,
        hrvRmssdGranularData,
        hrvSdnnGranularData,
        avgMskTempr,
        maxMskTempr,
        minMskTempr,
        tmpGranularData,
        saturationDetected,
        minBappPerMin,
        avgBappPerMin,
        maxBappPerMin,
        bappGranularData,
        snoringEvents,
        snoringSecTot,
        snrGranularData,
        spo2Avg,
        spo2Min,
        spo2Max,
        satGranularData
    )
}
