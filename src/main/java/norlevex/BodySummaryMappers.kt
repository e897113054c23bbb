/*
 * Converts one day of collected body data into the server body summary for a given user, labelling
 * the source as Samsung Health. Scalar metrics are copied straight across. Each granular list is
 * rebuilt element by element into its server type, with each timestamp converted to a zoned
 * date-time and formatted as text. Lists that are absent or end up empty are both sent as null.
 * The single blood pressure reading becomes a one-element list. The constructor is filled by
 * position, so argument order alone decides which field gets which value.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MenstruationFlowGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MoodGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.BodySummarySvModel
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

/**
 * Many neighbouring arguments share a type, so swapping two lines still compiles but puts a value
 * in the wrong field; keep the order aligned with the BodySummarySvModel constructor. The metadata
 * date-time is formatted directly, while granular timestamps go through toZonedDateTime first.
 */
internal fun BodySummaryData.toBodySummarySvModel(userID: String): BodySummarySvModel =
    BodySummarySvModel(
        userID,
        metadata.dateTime.formatZonedDateTime(),
        "Samsung Health",
        bodyComposition.waistCircumferenceCm,
        bodyComposition.hipCircumferenceCm,
        bodyComposition.chestCircumferenceCm,
        bodyComposition.boneCompositionPercentage,
        bodyComposition.muscleCompositionPercentage,
        bodyComposition.waterCompositionPercentage,
        bodyComposition.weightKg,
        bodyComposition.heightCm,
        bodyComposition.bmi,

        bloodGlucose.bloodGlucoseDayAvgMgPerDl,
        bloodGlucose.bloodGlucoseGranularData?.map {
            // After mapping, ifEmpty replaces an empty result with null, so the server sees a
            // missing list and a list with no samples the same way; every granular list below
            // follows this rule.
            BloodGlucoseGranularDataSvModel(
                dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                bloodGlucoseMgPerDl = it.bloodGlucoseMgPerDl
            )
        }?.ifEmpty { null },
        bloodPressure.bloodPressureAvg?.let {
            // A present reading becomes a list of exactly one element; when bloodPressureAvg is null the
            // field stays null rather than becoming an empty list.
            listOf(BloodPressureObjectSvModel(it.systolicMmHg, it.diastolicMmHg))
        },
        bloodPressure.bloodPressureGranularData?.map {
            // Systolic and diastolic values are copied per sample without any averaging.
            BloodPressureGranularDataSvModel(
                it.dateTime.toZonedDateTime().formatZonedDateTime(),
                it.systolicMmHg,
                it.diastolicMmHg
            )
        }?.ifEmpty { null },
        hydration.waterTotalConsumptionMl,
        hydration.hydrationAmountGranularData?.map {
            // Amounts and levels are mapped into separate lists, each sample keeping its interval
            // duration in seconds beside the formatted timestamp.
            HydrationAmountGranularDataSvModel(
                dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                intervalDurationSeconds = it.intervalDurationSeconds,
                hydrationAmountMl = it.hydrationAmountMl
            )
        }?.ifEmpty { null },
        hydration.hydrationLevelGranularData?.map {
            HydrationLevelGranularDataSvModel(
                dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                intervalDurationSeconds = it.intervalDurationSeconds,
                hydrationLevelPercentage = it.hydrationLevelPercentage
            )
        }?.ifEmpty { null },
        heartRate.hrMaxBpm,
        heartRate.hrMinimumBpm,
        heartRate.hrAvgBpm,
        heartRate.hrRestingBpm,
        heartRate.hrGranularDataBpm?.map(HrGranularData::toHrGranularDataSvModel)?.ifEmpty { null },
        heartRate.hrvAvgRmssd,
        heartRate.hrvAvgSdnn,
        heartRate.hrvSdnnGranularData?.map(HrvSdnnGranularData::toHrvSdnnGranularDataSvModel)
            ?.ifEmpty { null },
        heartRate.hrvRmssdGranularData?.map(HrvRmssdGranularData::toHrvRmssdGranularDataSvModel)
            ?.ifEmpty { null },
        mood.moodMinimumScale,
        mood.moodAvgScale,
        mood.moodMaximumScale,
        mood.moodGranularData?.map {
            // Mood samples keep their interval duration and scale; the mood delta follows this
            // list rather than sitting with the other mood aggregates, because its constructor
            // slot comes after it.
            MoodGranularDataSvModel(
                dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                intervalDurationSeconds = it.intervalDurationSeconds,
                moodScale = it.moodScale
            )
        }?.ifEmpty { null },
        mood.moodDeltaScale,
        nutrition.foodIntake,
        nutrition.caloriesIntake,
        nutrition.proteinIntakeG,
        nutrition.sugarIntakeG,
        nutrition.fatIntakeG,
        nutrition.transFatIntakeG,
        nutrition.carbohydratesIntakeG,
        nutrition.fiberIntakeG,
        nutrition.alcoholIntakeG,
        nutrition.sodiumIntakeMg,
        nutrition.cholesterolIntakeMg,
        oxygenation.saturationAvgPercentage,
        oxygenation.saturationGranularData?.map(
            SaturationGranularData::toSaturationGranularDataSvModel
        )?.ifEmpty { null },
        oxygenation.vo2MaxMlPerMinPerKg,
        oxygenation.vo2GranularData?.map {
            // VO2 samples carry only a timestamp and a per-minute rate; the three nulls after
            // this list fill fixed positional slots that are always sent empty.
            Vo2GranularDataSvModel(
                dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                vo2MlPerMin = it.vo2MlPerMin
            )
        }?.ifEmpty { null },
        null,
        null,
        null,
        temperature.temperatureGranularData?.map {
            // Each sample keeps its measurement type, so readings of different types share one
            // list without losing that label.
            TemperatureGranularDataSvModel(
                dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                temperatureCelsius = it.temperatureCelsius,
                measurementType = it.measurementType
            )
        }?.ifEmpty { null },
        null,
        null,
        null,
        menstruation.cycleDay,
        menstruation.cycleLengthDays,
        menstruation.predictedCycleLengthDays,
        menstruation.currentPhase,
        menstruation.lengthOfCurrentPhaseDays,
        menstruation.daysUntilNextPhase,
        null,
        menstruation.menstruationFlowGranularData?.map {
            // Flow samples fill the final constructor argument.
            MenstruationFlowGranularDataSvModel(
                dateTime = it.dateTime.toZonedDateTime().formatZonedDateTime(),
                flowMl = it.flowMl
            )
        }?.ifEmpty { null }
    )
