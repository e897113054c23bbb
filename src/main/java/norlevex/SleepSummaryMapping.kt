/*
 * Flattens a sleep summary DTO into the server-side sleep summary model. Values are read from the
 * DTO's metadata, duration, scores, heart-rate, temperature and breathing parts, and times are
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
internal fun SleepSummaryDto.toSleepSummarySvModel(userID: String): SleepSummarySvModel {
    val sessionTime = metadata.dateTime.formatZonedDateTime()
    // Every summary built here reports this fixed source string, whatever device produced it.
    val dataSource = "Samsung Health"

    val startTime = durationData.sleepStartDateTime.formatZonedDateTime()
    val endTime = durationData.sleepEndDateTime.formatZonedDateTime()
    // The sleep date is a plain date, formatted apart from the start and end times above.
    val sleepDate = DateFormats.dateFormatter.format(durationData.sleepDate)

    val sleepDurationSeconds = durationData.sleepDurationSeconds
    val timeInBedSeconds = durationData.timeInBedSeconds
    val lightSeconds = durationData.lightSleepDurationSeconds
    val remSeconds = durationData.remSleepDurationSeconds
    val deepSeconds = durationData.deepSleepDurationSeconds
    val timeToFallAsleepSeconds = durationData.timeToFallAsleepSeconds
    val timeAwakeSeconds = durationData.timeAwakeDuringSleepSeconds

    val sleepQualityRating = scoresData.sleepQualityRating1To5Score
    val sleepEfficiencyScore = scoresData.sleepEfficiency1To100Score
    val sleepGoalSeconds = scoresData.sleepGoalSeconds
    val sleepContinuityScore = scoresData.sleepContinuity1To5Score
    val sleepContinuityRating = scoresData.sleepContinuity1To5Rating

    val hrMax = heartRateData.hrMaximumBpm
    val hrMin = heartRateData.hrMinimumBpm
    val hrAvg = heartRateData.hrAvgBpm
    val hrResting = heartRateData.hrRestingBpm
    val hrBasal = heartRateData.hrBasalBpm

    // After ?.map, ?.ifEmpty { null } turns an empty result into null, so a missing list and an
    // empty list both reach the model as null. For example, 0 points give null and 3 points give 3
    // mapped entries.
    val hrGranularData = heartRateData
        .hrGranularData
        ?.map { it.toHrGranularDataSvModel() }
        ?.ifEmpty { null }

    val hrvAvgRMSSDMs = heartRateData.hrvAvgRmssd
    val hrvAvgSDNNMs = heartRateData.hrvAvgSdnn

    val hrvRmssdGranularData = heartRateData
        .hrvRmssdGranularData
        ?.map { it.toHrvRmssdGranularDataSvModel() }
        ?.ifEmpty { null }

    val hrvSdnnGranularData = heartRateData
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
    val tmpGranularData = temperatureData
        .temperatureGranularData
        ?.map { TemperatureGranularDataSvModel(it.dateTime.toZonedDateTime().formatZonedDateTime(), it.temperatureCelsius, it.measurementType) }
        ?.ifEmpty { null }

    val minBappPerMin = breathingData.breathsMinimumPerMin
    val avgBappPerMin = breathingData.breathsAvgPerMin
    val maxBappPerMin = breathingData.breathsMaximumPerMin

    val bappGranularData = breathingData
        .breathingGranularData
        ?.map { BreathingGranularDataSvModel(it.dateTime.toZonedDateTime().formatZonedDateTime(), it.breathsPerMin) }
        ?.ifEmpty { null }

    val snoringEvents = breathingData.snoringEventsCount
    val snoringSecTot = breathingData.snoringDurationTotalSeconds
    val snrGranularData = breathingData
        .snoringGranularData
        ?.map { SnoringGranularDataSvModel(it.dateTime.toZonedDateTime().formatZonedDateTime(), it.intervalDurationSeconds, it.snoringEventsCountNumber) }
        ?.ifEmpty { null }

    // saturationDetected is always null; only the saturation percentages and granular points are
    // filled.
    val saturationDetected = null

    val spo2Avg = breathingData.saturationAvgPercentage
    val spo2Min = breathingData.saturationMinimumPercentage
    val spo2Max = breathingData.saturationMaximumPercentage
    val satGranularData = breathingData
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
        sleepDate,
        sleepDurationSeconds,
        timeInBedSeconds,
        lightSeconds,
        remSeconds,
        deepSeconds,
        timeToFallAsleepSeconds,
        timeAwakeSeconds,
        sleepQualityRating,
        sleepEfficiencyScore,
        sleepGoalSeconds,
        sleepContinuityScore,
        sleepContinuityRating,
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
